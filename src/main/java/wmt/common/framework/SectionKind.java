/*
 * Enumeration of three section kinds, each with a display name and a numeric code of 1, 2 or 3;
 * fromInt resolves a code through CodedEnum.fromCode.
 */
package wmt.common.framework;

import unnamed.CodedEnum;

/**
 * Section kinds, looked up by their numeric code.
 */
@SuppressWarnings("serial")
public final class SectionKind extends CodedEnum {
  public static final SectionKind TRIBUTARY = new SectionKind("Tributary", 1);

  public static final SectionKind AUXILIARY = new SectionKind("Auxiliary", 2);

  public static final SectionKind WAYSIDE = new SectionKind("Wayside", 3);
	
	private static Class componentType;

	static {
		// Each filter is constructed once when this class loads; the instances are not kept here.
		new StateFilter();
		new SelectionFilter();
		new BoundaryFilter();
		new AcceptAllFilter();
	}
	
	/**
	 * True for AUXILIARY and WAYSIDE, false only for TRIBUTARY.
	 */
	public final boolean isNotTributary() {
		if (this != TRIBUTARY) {
			return true;
		} else {
			return false;
		}
	}

  private SectionKind(String s, int i) {
    super(s, i);
  }

	public static SectionKind fromInt(int code) {
		// The class object is looked up once and cached in a static field before each lookup.
		Class componentType = SectionKind.componentType;
		if (componentType == null) {
			componentType = new SectionKind[0].getClass().getComponentType();
			SectionKind.componentType = componentType;
		}
		return (SectionKind) fromCode(componentType, code);
	}
}
