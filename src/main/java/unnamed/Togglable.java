/*
 * Declares init and dispose plus visibility and lock switches.
 */
package unnamed;

public interface Togglable
{
	public abstract void init();

	public abstract void setVisible(boolean flag);

	public abstract void dispose();

	public abstract void setLocked(boolean flag);
}
