/*
 * Calls RetryingNotifier.notifyRetry on the task's owner first and only then clears that owner's
 * dispatching flag.
 */
package unnamed;

final class ResetTaskRunnable implements Runnable {

	private RetryTimerTask owner;

	ResetTaskRunnable(RetryTimerTask aOwner) {
		owner = aOwner;
	}

	public final void run() {
		RetryingNotifier.notifyRetry(owner.owner);
		RetryingNotifier.setDispatching(owner.owner, false);
	}
}
