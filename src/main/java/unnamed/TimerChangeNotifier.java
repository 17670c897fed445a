/*
 * Visitor applied to each listener in turn: it casts the listener to EventCallback and calls
 * onEvent, so a listener of any other type fails with ClassCastException.
 */
package unnamed;

/**
 * Tells each observer of a diagnostic timer that its duration has changed.
 */
final class TimerChangeNotifier implements ListenerVisitor
{
    private final DiagnosticTimer timer;

    TimerChangeNotifier(DiagnosticTimer timer)
    {
        this.timer = timer;
    }

    public final void accept(Object listener)
    {
        ((EventCallback) listener).onEvent();
    }
}
