package unnamed;

public interface ChangeHandler2 
{
	/**
	 * Called with the identifier of the affected screen.
	 */
	public void onChange(ScreenIdentifier id);
}
