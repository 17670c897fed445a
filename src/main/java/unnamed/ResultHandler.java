/*
 * Callback interface with one method, which is handed a DiagnosticTimer task.
 */
package unnamed;

public interface ResultHandler {
    void handle(DiagnosticTimer task);
}
