/*
 * Copies the mode source's value into the StatefulPort's mode field and refreshes the port,
 * reading and writing the port's fields directly.
 */
package unnamed;

final class PortModeUpdater implements Callback2 {

    private StatefulPort owner;

    PortModeUpdater(final StatefulPort statefulPort) {
        owner = statefulPort;
    }

    public final void getItems2() {
        // Acts only while the source is active: stores its value, re-registers the listener, then
        // refreshes.
        if (owner.modeSource.isActive4()) {
            // The source's value must be a ModemCapacity, or this cast throws.
            owner.mode = (ModemCapacity) owner.modeSource.getValues();
            owner.modeSource.onChanged(owner.modeListener);
            owner.notifyUpdate();
        }
    }
}
