/*
 * Immutable pair of a name and an arbitrary object value, both fixed in the constructor.
 */
package wmt.common.framework;

final class NamedValue {
	
	private final Object value;
	private final String name;
	
	public NamedValue(final Attributes2 map, final String name, final Object value) {
		this.name = name;
		this.value = value;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final Object getValue() {
		return this.value;
	}
	
}
