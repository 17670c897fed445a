/*
 * Turns a sub-step's progress into an overall percentage. It stores offset plus n in the owner's
 * retryCount, then passes 100 times that over total to the wrapped listener.
 */
package wmt.common.app;

final class ProgressTracker implements ProgressListener {
    private int offset;
    private ProgressListener listener;
    private int total;
    private VersionUpdater owner;

    ProgressTracker(final VersionUpdater owner, final int offset, final ProgressListener listener, final int total) {
        this.owner = owner;
        this.offset = offset;
        this.listener = listener;
        this.total = total;
    }

    @Override
    public final void onProgress(final int n) {
        this.owner.retryCount = this.offset + n;
        // The long arithmetic avoids int overflow. For example, offset 50, n 25 and total 200 give
        // 37. A total of 0 throws ArithmeticException.
        this.listener.onProgress((int) (100L * this.owner.retryCount / this.total));
    }

    @Override
    public final void onMessage(final String s) {
    }
}
