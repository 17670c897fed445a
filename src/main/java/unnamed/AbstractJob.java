package unnamed;

import wmt.common.framework.IndexedItem;
import wmt.common.framework.ResultEventListener;
import wmt.common.framework.Status;
import wmt.common.framework.StatusListenerSupport;

/**
 * Base class for named jobs that report their status to listeners.
 */
public abstract class AbstractJob implements IndexedItem {

	/**
	 * Never null once constructed; it is passed to listeners with every status event.
	 */
	private String name = null;
	private StatusListenerSupport listeners;
	private int state = 0;

	/**
	 * Default constructor.
	 * @param name The name of the command.
	 */
	public AbstractJob(String name) {
		
		// A null name is rejected here so that getLabel and every fired event always carry a name.
		if (name == null) {
			throw new NullPointerException();
		}
		
		this.name = name;
		
		this.listeners = new StatusListenerSupport();
	}

	/**
	 * Adds a listener to this object.
	 * @param listener The listener.
	 */
	public final void addListener(ResultEventListener listener) {
		listeners.addListener(listener);
	}

	/**
	 * Removes a listener from this object.
	 * @param listener The listener.
	 */
	public final void removeListener(ResultEventListener listener) {
		listeners.removeListener(listener);
	}

	/**
	 * Gets the name of this command.
	 * @return The command name.
	 */
	public final String getLabel() {
		return name;
	}

	/**
	 * Chooses the action to perform based on the given state.
	 * @param index The action number.
	 * @see #getIndex()
	 */
	public final void setIndex(int index) {
		
		AbstractJob job;
		// Only an idle job (state 0) may be started or resumed; a second call before reset or a
		// status event throws.
		if ((job = this).state != 0) {
			throw new IllegalStateException();
		}
		
		switch (index) {
		// Index 0 leaves the job idle and runs no hook.
		case 0:
			return;
		case 1:
			// The state is set before the hook runs, so a hook that calls getIndex sees the new
			// state, and a nested setIndex call throws.
			job.state = 1;
			job.onStart();
			break;
		case 2:
			job.state = 2;
			job.onResume();
			break;
		default:
			throw new IllegalArgumentException();
		}

		return;
	}

	/**
	 * Gets the action to perform.
	 * @return The action number.
	 * @see #setIndex(int)
	 * @see #reset()
	 */
	public final int getIndex() {
		return state;
	}

	/**
	 * Resets the model to the stopped state.  This will trigger cleanup.
	 */
	public final void reset() {
		// onStop runs while the old state is still visible; the job returns to 0 only after
		// cleanup, even if it was already idle.
		onStop();
		state = 0;
	}

	/**
	 * Runs initialization operations for the current state.
	 */
	protected abstract void onStart();

	/**
	 * Runs the operations for state 2.
	 */
	protected abstract void onResume();

	/**
	 * Runs cleanup operations when the job is reset.
	 */
	protected abstract void onStop();

	/**
	 * Sends an update event indicating success.
	 */
	protected final void sendSimple() {
		dispatch(Status.SUCCESS, null);
	}

	/**
	 * Sends an update event indicating successful execution with warnings.
	 * @param messages The warning messages.
	 */
	protected final void sendBatch(String[] messages) {
		dispatch(Status.WARNING, messages);
	}

	/**
	 * Sends an update event indicating failure.
	 * @param messages The error messages.
	 */
	protected final void sendQuery(String[] messages) {
		dispatch(Status.FAILURE, messages);
	}

	/**
	 * Sends an update event indicating no response.
	 * @param messages The error messages.
	 */
	protected void sendUpdate(String[] messages) {
		dispatch(Status.NOT_RESPONDING, messages);
	}

	/**
	 * Sends an event.
	 * @param status The status.
	 * @param messages The messages.
	 */
	private void dispatch(Status status, String[] messages) {
		AbstractJob job = this;
		// Every status event ends the run: the job is idle again before listeners are notified, so
		// a listener may call setIndex at once.
		job.state = 0;

		final String[] messageList = messages;
		final Status eventStatus = status;
		job = this;

		job.listeners.fire(job, job.name, eventStatus, messageList);
	}
}
