/*
 * A checked exception carrying no message or cause.
 */
package unnamed;

public final class SetupException extends Exception {
    public SetupException(DiagnosticTimerDialog model) {
        super();
    }
}
