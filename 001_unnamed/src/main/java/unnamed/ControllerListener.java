package unnamed;

/**
 * Shows a change of the timer view's controller on its on/off button.
 */
final class ControllerListener implements ResultHandler {
    private final DiagnosticControlTimerView view;

    ControllerListener(DiagnosticControlTimerView view) {
        this.view = view;
    }

    public final void handle(DiagnosticTimer task) {
        DiagnosticControlTimerView.access$800(view);
    }
}
