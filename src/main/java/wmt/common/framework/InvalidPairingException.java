/*
 * A PairingException that carries the StringBuffer report it was built with. getResult returns
 * that same buffer, so any later appends to it show through.
 */
package wmt.common.framework;

/**
 * A pairing whose protection type the two cards do not allow.
 */
public final class InvalidPairingException extends PairingException {
    private final StringBuffer report;

    public InvalidPairingException(String message, StringBuffer report) {
        super(message);
        this.report = report;
    }

    /** The report line that names the pair and its type. */
    public final Object getResult() {
        return report;
    }
}
