/*
 * Mutable holder of a property's label, flags and default value.
 */
package unnamed;

final class PropertySpec {
	public String label;

	public boolean required;

	public boolean readOnly;

	public PropertyValue defaultValue;
}
