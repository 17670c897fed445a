/*
 * Passes every DiagnosticTimer result to NamedValueHolder.markChanged for its holder, whichever
 * timer sent it.
 */
package unnamed;

final class RefreshOnChangeListener implements ResultHandler {
    private NamedValueHolder target;

    RefreshOnChangeListener(NamedValueHolder target) {
        this.target = target;
    }

    public final void handle(DiagnosticTimer timer) {
        NamedValueHolder.markChanged(target, true);
    }
}
