/*
 * Immutable string holder whose toString returns the wrapped value, asserted non-null.
 */
package wmt.common.framework;

public final class Token {
    private final String value;

    Token(String value) {
        assert value != null;
        this.value = value;
    }


    public final String toString() {
        return value;
    }
}
