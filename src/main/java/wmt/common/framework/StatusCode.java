/*
 * Defines nine named codes with values 1 through 9, all created once in the static initializer;
 * only three are held as constants. forValue resolves the class on first use, caches it, and looks
 * the code up by value, so forValue(7) returns GENERAL_ERROR.
 */
package wmt.common.framework;

import unnamed.CodedEnum;

/**
 * The StatusCode class keeps status codes.
 */

public final class StatusCode extends CodedEnum {
	public static final StatusCode OK;
	
	public static final StatusCode GENERAL_ERROR;
	
	public static final StatusCode LOCKED;
	
	private static Class enumClass;
	

	// Creates the codes in order of their values.
	static {
		new StatusCode("Checking", 1);
		
		OK = new StatusCode("OK", 2);
		
		new StatusCode("Ignored", 3);
		
		new StatusCode("Duplicated", 4);
		
		new StatusCode("Out of Time Slots", 5);
		
		new StatusCode("Out of Ports", 6);
		
		GENERAL_ERROR = new StatusCode("General Error", 7);
		
		new StatusCode("Automatic", 8);
		
		LOCKED = new StatusCode("Locked", 9);
	}
	
	
	/**
	 * Being private, no codes beyond these nine can be created.
	 */
	private StatusCode(String name, int value) {
		super(name, value);
	}
	
	
	public static StatusCode forValue(int value) {
		Class enumClass = StatusCode.enumClass;
		
		if (enumClass == null) {
			enumClass = new StatusCode[0].getClass().getComponentType();
			
			StatusCode.enumClass = enumClass;
		}
		return (StatusCode) fromCode(enumClass, value);
	}
}
