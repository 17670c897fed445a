package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ValidationException;

public abstract class TimedComponent extends LifecycleComponent implements Refreshable {
	private boolean running = false;
	private boolean ready = true;
	private boolean executing = false;
	private int rate = 0;
	private final List listeners2 = new ArrayList();
	private boolean active = false;
	private boolean done = false;
	private boolean pending = false;
	boolean restarting = false;
	private final ErrorMonitor context = new ErrorMonitor(this);

	public TimedComponent(Descriptor descriptor) {
		super(descriptor);
		emit(new ControllerHandle(this));
	}

	public boolean isActive6() {
		return super.isActive6();
	}

	/**
	 * True while running but not yet ready, or once finish has been called; callers treat true as
	 * "already started, skip".
	 */
	public final synchronized boolean reset() {
		if ((running && !ready) || done)
			return true;
		else
			return false;
	}

	/**
	 * Enabling always marks the state as pending, so the next dependants-ready pass clears the
	 * running flag first.
	 */
	public final synchronized void setEnabled(boolean enabled) {
		setState(enabled, true);
	}

	public final synchronized void setState(boolean activeValue,
			boolean pendingValue) {
		// onActiveChanged fires only when either flag actually changes; repeating the same pair is
		// a no-op.
		if (activeValue != active || pending != pendingValue) {
			active = activeValue;
			pending = pendingValue;
			onActiveChanged(active);
		}
	}

	public final synchronized boolean onOk() {
		return active;
	}

	/**
	 * The argument is ignored; once set, done is never cleared here, so reset() stays true from
	 * then on.
	 */
	public final synchronized void finish(boolean flag) {
		done = true;
	}

	/**
	 * Order matters: the pending flag clears running before reset() is read, so a pending enable
	 * restarts from scratch.
	 */
	protected void onDependantsReady() {
		if (pending) {
			clearRunning();
		}

		if (reset()) {
			onStart();
			dispatch();
		}

		boolean runs = hasAllDependantsAvailable();
		if (runs) {
			beginExecution();
		} else {
			reset2();
		}

		// A finished component, or one that has nothing to run (such as the switch states of a
		// protection that does not switch), has no first data to wait for: it is available once
		// its dependants are.
		if ((done || !runs) && !isConnected()) {
			markAvailable();
		}
	}

	protected void onShutdown() {
		clearRunning();
	}

	protected final void onStopped() {
		detachChildren();
		endExecution();
	}

	public final wmt.radiodist.sensormodels.ResultHandler getFirstRange() {
		return context;
	}

	/**
	 * Checks and sets running/ready in two separate locked blocks, so two threads can both pass
	 * the check before either sets the flags.
	 */
	private void reset2() {
		boolean skip = true;
		synchronized (this) {
			skip = reset();
		}

		if (skip) {
			return;
		}

		synchronized (this) {
			running = true;
			ready = false;
		}

		// If the component reports active, any execution in progress is ended before listeners are
		// restarted.
		if (onOk()) {
			endExecution();
		}

		onStart();
		dispatch();
	}

	protected void onStart() {
		setBatching(true);
		attachChildren();
	}

	public final void releaseDependants() {
		dispatch();
	}

	public final void notifyManager() {
		reset2();
	}

	/**
	 * A run has its first data: it is ready from now on, and a started component not yet
	 * available becomes available to the services that depend on it (a run that a refresh began
	 * while nothing listened leaves it unavailable, so the first listener hears of its data).
	 */
	protected final void markUpdated() {
		synchronized (this) {
			ready = true;
		}
		if (!isStopped() && !isConnected()) {
			markAvailable();
		}
	}

	protected final void clearRunning() {
		synchronized (this) {
			running = false;
		}
	}

	public final void setRate(int rate) {
		// Only negative rates are rejected; zero is accepted.
		if (rate <= 0 && rate != 0)
			throw new ValidationException("rate invalid");
		synchronized (this) {
			this.rate = rate;
		}
		// Called outside the lock, so subclasses see the new rate without this object held.
		onRateChanged(rate);
	}

	public final synchronized int getRate() {
		return rate;
	}

	protected boolean hasAllDependantsAvailable() {
		return true;
	}

	protected abstract void doStart();

	protected abstract void describe();

	public final synchronized boolean clearRegistrations() {
		return executing;
	}

	protected abstract void onRateChanged(int rate);

	protected abstract void onActiveChanged(boolean active);

	/**
	 * Guarded by the executing flag so doStart runs at most once until endExecution clears it.
	 */
	private void beginExecution() {
		if (!clearRegistrations()) {
			restarting = false;
			synchronized (this) {
				executing = true;
			}
			doStart();
		}
	}

	/**
	 * describe runs before executing is cleared, so a concurrent beginExecution still sees the old
	 * run as active.
	 */
	private void endExecution() {
		if (clearRegistrations()) {
			describe();
			synchronized (this) {
				executing = false;
			}
		}
	}

	/**
	 * The size is read under the lock but iteration is not; the list must not change while it is
	 * iterated.
	 */
	private void dispatch() {
		boolean hasListeners;
		synchronized (this) {
			hasListeners = listeners2.size() > 0;
		}

		if (hasListeners) {
			// notifyListeners is called once per registered entry; the entry itself is not passed
			// on.
			for (Iterator iter = listeners2.iterator(); iter.hasNext();) {
				final Object o = iter.next();
				notifyUpdate();
			}
		} else {
			setBatching(false);
			notifyUpdate();
		}
	}

	/**
	 * Restarts the run under way; a component that runs nothing (stopped, or not yet begun) is left
	 * alone, so its next start begins a run of its own.
	 */
	public final void refresh() {
		if (clearRegistrations()) {
			describe();
			doStart();
		}
	}

	/**
	 * A restart begun or undone through the manager's lifecycle command is told to listeners.
	 */
	static void notifyRestart(TimedComponent component) {
		component.notifyUpdate();
	}

	static void clearRestart(TimedComponent component) {
		component.restarting = false;
		component.notifyUpdate();
	}

	/**
	 * The error monitor's retry: the failed run ends, then a new one begins.
	 */
	static void startTimer(TimedComponent component) {
		component.endExecution();
	}

	static void stopTimer(TimedComponent component) {
		component.beginExecution();
	}

	public final void dispatchEvent(int kind, ComponentErrorHandler handler) {
		// The kind argument is ignored; every handler is registered under 32.
		context.registerHandler(32, handler);
	}
}
