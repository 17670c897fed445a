/*
 * Adds a setter that enables or disables a NamedValue2.
 */
package unnamed;

public interface Enableable extends NamedValue2
{
	public abstract void setEnabled(boolean flag);
}
