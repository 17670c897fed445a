/*
 * Reacts to each handled event by calling getItems2 on the target callback.
 */
package unnamed;

final class CallbackAdapter implements ConfigListener {
    private Callback2 target;
    
    CallbackAdapter(ScheduledTask owner, Callback2 target) {
        this.target = target;
    }

    public final void handleEvent(IndexedEvent x) {
        target.getItems2();
    }
}
