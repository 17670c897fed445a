/*
 * Checked exception for data errors, built with or without a message.
 */
package unnamed;

public final class DataException extends Exception
{

	public DataException()
	{
	}

	public DataException(String msg)
	{
		super(msg);
	}

}
