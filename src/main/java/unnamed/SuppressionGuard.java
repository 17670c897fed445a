/*
 * Callback that counts one more completion on the scheduler, then has it check whether all are
 * done.
 */
package unnamed;

final class SuppressionGuard implements Callback2 {
	private EventScheduler owner;

	SuppressionGuard(EventScheduler scheduler) {
		this.owner = scheduler;
	}

	public final void getItems2() {
		++this.owner.completedCount;
		this.owner.checkCompletion();
	}
}
