/*
 * Runnable that calls disconnectAll on the ConnectionManager given at construction each time it
 * runs.
 */
package wmt.common.framework;

final class FrameworkTask implements Runnable {
	private ConnectionManager task;
	
	FrameworkTask(final ConnectionManager worker) {
		this.task = worker;
	}
	
	public final void run() {
		this.task.disconnectAll();
	}
	
}
