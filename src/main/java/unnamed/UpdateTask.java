/*
 * A Runnable that, when run, revalidates and repaints the PortSettingsPanel given at construction
 * through WindowUtils.
 */
package unnamed;

/**
 * Lays the port settings panel out again once the channel fields have been shown or hidden.
 */
final class UpdateTask implements Runnable {
    private PortSettingsPanel owner;

    UpdateTask(PortSettingsPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        WindowUtils.revalidateAndRepaint(this.owner);
    }
}
