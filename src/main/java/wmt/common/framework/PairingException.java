/*
 * A checked, abstract exception: each subclass supplies getResult, which describes why a
 * protection pairing cannot be built.
 */
package wmt.common.framework;

/**
 * A protection pairing that cannot be built; the result describes it.
 */
public abstract class PairingException extends Exception {
    protected PairingException(String message) {
        super(message);
    }

    public abstract Object getResult();
}
