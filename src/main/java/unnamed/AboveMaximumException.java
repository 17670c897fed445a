/*
 * A plain IllegalArgumentException subclass, built with or without a detail message; it adds no
 * state.
 */
package unnamed;

/**
 * Unchecked; thrown for invalid values.
 */
public final class AboveMaximumException extends java.lang.IllegalArgumentException  {
    public AboveMaximumException() {
    }
    
    public AboveMaximumException(String detail) {
        super(detail);
    }
}
