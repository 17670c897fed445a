/*
 * Extends IllegalArgumentException, so a catch of that type also catches this one.
 */
package unnamed;

/**
 * A value read from the terminal that the program has no meaning for.
 */
public final class UnsupportedValueException extends IllegalArgumentException
{
    public UnsupportedValueException(String message)
    {
        super(message);
    }
}
