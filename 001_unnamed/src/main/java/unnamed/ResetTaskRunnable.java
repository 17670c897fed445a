package unnamed;

final class ResetTaskRunnable implements Runnable {

	private RefreshTask2 owner;

	ResetTaskRunnable(RefreshTask2 aOwner) {
		owner = aOwner;
	}

	/**
	 * The second call passes false to the owner.
	 */
	public final void run() {
		RetryingNotifier.access$700(owner.owner);
		RetryingNotifier.access$800(owner.owner, false);
	}
}
