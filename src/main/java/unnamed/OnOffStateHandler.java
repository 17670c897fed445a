/*
 * Ignores what the event carries and calls the static DiagnosticControlTimerView.applyButtonState
 * with the view this handler was built for.
 */
package unnamed;

/**
 * Passes the state the user set on the timer view's on/off buttons to its controller.
 */
final class OnOffStateHandler implements ValueListener4 {
    private final DiagnosticControlTimerView view;

    OnOffStateHandler(DiagnosticControlTimerView view) {
        this.view = view;
    }

    public final void onChange(ConfigChangeEvent event) {
        DiagnosticControlTimerView.applyButtonState(view);
    }
}
