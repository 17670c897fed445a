/*
 * Reads owner.callback on each call, so getItems2 reaches whatever callback the SensorTask holds
 * at that moment.
 */
package unnamed;

final class ReleaseListener implements Callback2 {
    private SensorTask owner;

    private ReleaseListener(SensorTask task, byte marker) {
        owner = task;
    }

    public final void getItems2() {
        owner.callback.getItems2();
    }

    ReleaseListener(SensorTask task) {
        this(task, (byte) 0);
    }
}
