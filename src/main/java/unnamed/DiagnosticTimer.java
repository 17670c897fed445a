/*
 * Holds an on/off diagnostic timer as a duration, where -1 means active and 0 inactive; these are
 * the only values fromDuration accepts. A change of duration calls the single ResultHandler
 * listener, if notify is set, and then fires the observer list through a TimerChangeNotifier.
 * Setting the same duration does nothing.
 */
package unnamed;

public final class DiagnosticTimer {
    private int duration;
    private ResultHandler listener = null;
    private final ListenerList observers;
    private final TimerChangeNotifier observerHandler;

    public DiagnosticTimer() {
        this(0);
    }

    private DiagnosticTimer(int duration) {
        this.observers = new ListenerList();
        this.observerHandler = new TimerChangeNotifier(this);
        this.duration = duration;
    }

    public final void setActive(boolean active) {
        setActiveNotify(active, true);
    }

    private void setActiveNotify(boolean active, boolean notify) {
        if (active) {
            setDuration(-1, notify);
        } else {
            setDuration(0, notify);
        }
    }

    private void setDuration(int duration, boolean notify) {
        if (duration != this.duration) {
            this.duration = duration;
            // The notify flag gates only the listener; observers are fired on every real change.
            if ((notify) && (this.listener != null)) {
                this.listener.handle(this);
            }
            this.observers.fire(this.observerHandler);
        }
    }

    public final boolean isActive() {
        // -1 counts as active, as would any other non-zero value.
        return this.duration != 0;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setListener(ResultHandler listener) {
        this.listener = listener;
    }

    public final String toString() {
        return "DiagnosticControlTimer[" + this.duration + "]";
    }

    /**
     * Example: fromDuration(5) throws UnsupportedValueException.
     */
    public static DiagnosticTimer fromDuration(int duration) {
        switch (duration) {
            case -1:{
                return new DiagnosticTimer(-1);
            }
            case 0:{
                return new DiagnosticTimer(0);
            }
            default:{
                throw new UnsupportedValueException("Duration '" + duration + "' not currently supported");
            }
        }
    }

    public final void addObserver(EventCallback g) {
        this.observers.add(g);
    }

    public final void clear(boolean notify) {
        // Clearing sets the duration to 0 without calling the listener; observers still fire if
        // the timer was active.
        setActiveNotify(false, false);
    }
}
