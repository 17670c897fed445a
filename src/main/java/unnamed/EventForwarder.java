/*
 * On each configuration change event, runs a RefreshTrigger over every entry of the owning
 * TimerView's startListeners.
 */
package unnamed;

final class EventForwarder implements ValueListener4 {

    private TimerView owner;

    EventForwarder(TimerView owner) {
        this.owner = owner;
    }

    public final void onChange(ConfigChangeEvent event) {
        owner.startListeners.forEach(new RefreshTrigger());
    }

}
