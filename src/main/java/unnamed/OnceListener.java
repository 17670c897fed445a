/*
 * State listener that runs execute at most once: on the first change for which canRun is true, it
 * unregisters from the reporter, marks itself done and executes. trigger uses up that single run
 * without executing, so later changes do nothing.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

public abstract class OnceListener implements StateListener {
	
	private ActivityReporter source;
	
	private boolean done;
	
	public OnceListener(final ActivityReporter source) {
		this.done = false;
		Preconditions.checkNotNull(source);
		this.source = source;
		this.source.addListener(this);
	}
	
	public final void onChange(final Attributes2 c) {
		if (this.canRun()) {
			if (this.tryRun()) {
				this.execute();
			}
		}
	}
	
	public final void trigger() {
		this.tryRun();
	}
	
	/**
	 * Synchronized so that only one caller ever gets true, even when callers run concurrently.
	 */
	private synchronized boolean tryRun() {
		if (this.done) {
			return false;
		}
		this.source.removeListener(this);
		this.done = true;
		return true;
	}
	
	protected abstract boolean canRun();
	
	protected abstract void execute();
}
