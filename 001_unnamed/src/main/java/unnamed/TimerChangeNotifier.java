package unnamed;

/**
 * Tells each observer of a diagnostic timer that the timer changed.
 */
final class TimerChangeNotifier implements ValueListener3 {
    private final DiagnosticTimer timer;

    TimerChangeNotifier(DiagnosticTimer timer) {
        this.timer = timer;
    }

    public final void accept(Object observer) {
        ((EventCallback) observer).onEvent();
    }
}
