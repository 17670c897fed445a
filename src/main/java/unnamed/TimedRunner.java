/*
 * Starts a WaitingThread built from this runner and waits up to timeoutMillis on doneFlag, which
 * is both the lock waited on and the completion flag checked afterwards. If the flag is still
 * false, the thread is interrupted, given one join period, stopped if still alive, and isTimedOut
 * then reports true.
 */
package unnamed;

public final class TimedRunner {
	private final int timeoutMillis;
	private boolean timedOut = false;
	private int joinTimeoutMillis = 1000;
	final Runnable task;

	final boolean[] doneFlag = new boolean[]{ false };
	private final String threadName;

	public TimedRunner(String name, Runnable task, int timeoutMillis) {
		this.threadName = name;
		this.task = task;
		this.timeoutMillis = timeoutMillis;
	}

	public boolean isTimedOut() {
		return timedOut;
	}

	public void runWithTimeout() {
		assert !doneFlag[0];

		Thread waiter = new WaitingThread(this, threadName);

		synchronized (doneFlag) {
			waiter.start();

			try {
				// A timeout of 0 makes wait block until notified; an early return through
				// interruption still falls through to the flag check.
				doneFlag.wait(timeoutMillis);
			} catch (InterruptedException ignored) { }

			if (!doneFlag[0]) {
				waiter.interrupt();
				try {
					// give the runnable just a little bit of time to finish nicely...
					waiter.join(joinTimeoutMillis);

					if (waiter.isAlive()) {
						//noinspection deprecation
						waiter.stop();
						waiter.join(joinTimeoutMillis);
					}
				} catch (InterruptedException ignore) {
				}

				timedOut = true;
			}
		}
	}
}
