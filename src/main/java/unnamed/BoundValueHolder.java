package unnamed;

import wmt.common.framework.ConnectionManager;

/**
 * A value holder bound to the value of a port.
 */
public final class BoundValueHolder implements RadioLink, ArrayValue, PropertyNotifier {

	private final VlanPort source;

	private final ListenerRegistry context;

	final CallbackList valueHolder;

	/**
	 * The radio state holds the current value, the pending value and the errors of the last
	 * update.
	 */
	final RadioState stateHolder = new RadioState(new RefreshAction3(this));
	private static boolean assertionsDisabled;

	/**
	 * Default constructor.
	 * @param source The model to watch.
	 * @param connectionManager The connection type.
	 * @param context The settings provider.
	 */
	public BoundValueHolder(VlanPort source, ConnectionManager connectionManager, ListenerRegistry context) {
		this.context = context;
		this.source = source;
		// The node panel watches the port and forwards its changes to this holder.
		this.valueHolder = new CallbackList(new NodeModelPanel(source, new ForwardingListener(this), connectionManager));
	}

	/**
	 * Checks whether the value has been modified but not committed.
	 * @return Returns true if the value has been modified but not committed.
	 */
	public final boolean isReady() {
		return this.stateHolder.isRadioChanged();
	}

	/**
	 * Gets the errors from the last update.
	 * @return The error list.
	 */
	public final ValidationErrors getSnapshot() {
		return this.stateHolder.getState();
	}

	/**
	 * Commits the pending radio value.
	 */
	public final void clear() {
		this.stateHolder.commitRadio();
	}

	/**
	 * Applies the value via the given radio.
	 * @param scheduler The radio.
	 */
	public final void setHandler(EventScheduler scheduler) {

		// Schedules only when a pending change exists. The task is given the value captured now,
		// not the value at the time it runs.
		if (this.stateHolder.isRadioChanged()) {
			Object value = this.stateHolder.getValue();
			scheduler.schedule(this.source, value, new AssignTask(this, value));
		}
	}

	public final void start() {
		// Resets the radio state for a new edit.
		this.stateHolder.reset();
	}

	/**
	 * Gets the model.
	 * @return The model.
	 */
	public final Togglable getModel() {
		return this.valueHolder.getOwner();
	}

	/**
	 * Sets the value to be committed.
	 * @param value The new value.
	 */
	public final void setValue(Object value) {
		this.stateHolder.setRadioValue(value);
	}

	/**
	 * Gets the pending value.
	 * @return The pending value.
	 * @see #setValue(Object)
	 */
	public final Object peekValue() {
		return this.stateHolder.getRadioValue();
	}

	/**
	 * Gets the port being monitored by this holder.
	 * @return The port.
	 * @see VlanPort
	 */
	public final VlanPort getSource() {
		return this.source;
	}

	/**
	 * Gets the current value, if {@link #isActive4()} is true.
	 * @return The value.
	 */
	public final Object getValues() {
		return this.stateHolder.getValue();
	}

	/**
	 * Sets the current value and triggers events.
	 * @param value The updated value.
	 * @return Returns true if the value changed.
	 */
	public final boolean setValues(Object value) {
		return this.stateHolder.setValue(value);
	}

	/**
	 * Adds a listener.
	 * @param listener The listener.
	 */
	public final void onAdded(Callback2 listener) {
		this.valueHolder.add(listener);
	}

	/**
	 * Removes a listener.
	 * @param listener The listener.
	 */
	public final void onRemoved(Callback2 listener) {
		this.valueHolder.addLast(listener);
	}

	/**
	 * Sets an object to be dispatched when this object's status changes.
	 * @param listener The object to be dispatched.
	 */
	public final void onChanged(Callback2 listener) {
		this.valueHolder.remove(listener);
	}

	/**
	 * Sets the object to be dispatched when this holder is updated.
	 * @param listener The object to be run when this holder is updated.
	 */
	public final void addListener(Callback2 listener) {
		this.valueHolder.setClearHandler(listener);
	}

	/**
	 * Checks whether the value is written to the inactive configuration, as a table's value
	 * (SharedPropertyStore) is when not synchronous: the commit's switch makes it the running one.
	 * @return Returns true if the value waits for the commit.
	 */
	public final boolean isActive5() {
		return !this.source.isReversed();
	}

	/**
	 * Checks whether listeners exist.
	 * @return Returns true if listeners exist.
	 */
	public final boolean isActive() {
		return this.valueHolder.isNonEmpty();
	}

	/**
	 * Checks whether the value has been set.
	 * @return Returns true if the value has been set.
	 */
	public final boolean isActive4() {
		return this.stateHolder.hasValue();
	}

	public final void handle(final String text) {
		return;
	}

	public final Object[] getChildren() {
		return null;
	}

	/**
	 * Generate the output for object
	 */
	public final String toString() {
		return this.getClass().getName() + ": " + this.source.getDefinition().getLabel() + " " + this.valueHolder;
	}

	/**
	 * Updates the port.
	 */
	public final void refresh() {
		// Refreshing needs a loaded configuration. The current value is first made the pending
		// value, then sent to the port and run at once.
		if (!assertionsDisabled && this.source.isReadOnly()) {
			throw new AssertionError();
		} else {
			Object value = this.getValues();
			this.stateHolder.setRadioValue(value);

			EventScheduler scheduler;
			(scheduler = this.context.createView(new StopAction(this))).schedule(this.source, this.getValues(), new ValueHolderCallback(this));
			scheduler.runAll();

			return;
		}
	}

	public final String getLabel() {
		return this.source.toString();
	}

	/**
	 * Clears the pending value and records the given errors.
	 * @param holder The holder.
	 * @param errors The errors.
	 */
	static void reportErrors(BoundValueHolder holder, ValidationErrors errors) {
		// The pending value is cleared before the errors are stored, so isReady reflects the
		// cleared value while getSnapshot shows the errors.
		holder.setValue(null);
		holder.stateHolder.setState(errors);
	}

	static {
		assertionsDisabled = !BoundValueHolder.class.desiredAssertionStatus();
	}
}
