package unnamed;

/**
 * Unchecked; thrown for invalid values.
 */
public final class InvalidValueException2 extends java.lang.IllegalArgumentException  {
    public InvalidValueException2() {
    }
    
    public InvalidValueException2(String detail) {
        super(detail);
    }
}
