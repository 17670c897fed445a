/*
 * Runnable that waits about one second, ignoring an interruption or any other exception, and then
 * calls checkVersion on the target.
 */
package wmt.common.app;

final class DelayedInvoker implements Runnable {
    private RadioVersionReaderInternal target;

    DelayedInvoker(final RadioVersionReaderInternal target) {
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
        } catch (Exception ex) {
        }
        this.target.checkVersion();
    }
}
