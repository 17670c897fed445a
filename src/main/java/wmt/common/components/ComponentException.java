package wmt.common.components;

/**
 * Checked exception carrying a message.
 */
public final class ComponentException 
extends Exception
{

	/**
	 * Create one.
	 * @param text1 The message.
	 */
	public ComponentException (String text1)
	{
		// The message is passed to Exception, which returns it from getMessage.
		super (text1);
	}
	
}
