/*
 * Lookup interface: getKeys lists the Source keys, and getValue returns the value for one of them.
 */
package unnamed;

public interface ValueSource3 {
	public Object getValue(Source source);
	
	public Source[] getKeys();
}
