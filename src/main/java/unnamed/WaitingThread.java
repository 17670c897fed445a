/*
 * Runs the owner's task, then sets doneFlag[0] under the flag's own lock and wakes every thread
 * waiting on it.
 */
package unnamed;

/**
 * Runs a TimedRunner's task and tells the runner, waiting on its done flag, when it has ended.
 */
final class WaitingThread extends Thread {
	private final TimedRunner owner;

	WaitingThread(TimedRunner owner, String name) {
		super(name);
		this.owner = owner;
	}

	public final void run() {
		owner.task.run();
		synchronized (owner.doneFlag) {
			owner.doneFlag[0] = true;
			owner.doneFlag.notifyAll();
		}
	}
}
