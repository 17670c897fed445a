package wmt.common.framework;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.DiagnosticTimerDialog;
import unnamed.Preconditions;
import unnamed.SetupException;
import unnamed.TimerView;

/**
 * StatefulController bridges a control's active and applied states with the view that shows them.
 */
public final class StatefulController {
	// Holds listeners to be notified of changes.
	private final Set listeners = new HashSet();
	
	// Holds listeners for changes of the displayed state.
	private final Set changeListeners = new HashSet();
	
	// The control whose state is managed.
	final ControlId control;
	
	// A listener on the system that notifies us of state changes.
	private final ResponseHandler stateListener = new ResponseHandler(this);
	
	// true if the active state was modified and not yet applied.
	private boolean applying = false; 
	
	// The view showing the states.
	final TimerView view;
	
	// The active state that has not been applied yet.
	private ControlTimerState activeState = ControlTimerState.INVALID;
	
	// The applied state.
	ControlTimerState savedState = ControlTimerState.INVALID;
	
	// The last state we set for change event creation.
	private ControlTimerState lastState = ControlTimerState.INVALID;
	
	// The value that clears the state.
	private final Object emptyValue;
	
	
	/**
	 * StatefulController constructor. This builds a model that bridges the element and the view.
	 * The view displays the applied and active state, and is used to set the active state.
	 * @param element The element that is to be monitored.
	 * @param controlId Identity of the controlled item.
	 */
	public StatefulController(ElementHandler element, ControlId controlId, Object[] values, Object emptyValue) {
		// Every argument, including the empty value, is checked before any field is set, so a
		// rejected call leaves no half-built controller.
		Preconditions.check(element, controlId, values, emptyValue);
		
		// Initialize control.
		this.control = controlId;
		this.emptyValue = emptyValue;
		
		// The view receives the same empty value that setValue compares against by reference, so
		// both sides agree on what clears the state.
		this.view = new TimerView(values, this.emptyValue);
		
		view.addStartListener(new ResetAction(this));
		view.addStopListener(new RefreshAction(this));

		// Instruct model.
		element.handle(stateListener, control);
		
		// The states start as INVALID, so this first refresh shows the view's reading and reset
		// placeholders until the system reports.
		refreshView();
	}
	
	public static StatefulController create(
		ElementHandler element,
		ControlId controlId)
	{
		// A single selectable value of ON with OFF as the clearing value gives the simple
		// two-state timer.
		return new StatefulController(element, controlId, new Object[]{ControlTimerState.ON}, ControlTimerState.OFF);
	}
	
	
	/**
	 * Returns the component that shows this controller.
	 * @return UI component of this controller.
	 */
	public final Component getComponent() {
		return view;
	}
	
	
	/**
	 * Indicates if the active state has been modified but not applied.
	 * @return True if the active state has been modified but not applied.
	 */
	public final synchronized boolean isApplying() {
		return applying;
	}
	
	
	/**
	 * Sets the is changed flag.
	 */
	private synchronized void setApplying(boolean isChanged) {
		this.applying = isChanged;
	}
	
	
	/**
	 * Reset the view to the last saved state.
	 */
	public final void reset() {
		setApplying(false);
		refreshView();
	}
	
	
	/**
	 * Stores the active state as the applied state.
	 */
	public final synchronized void apply() {
		// The saved state now refers to the same object as the active state, so later reads of
		// either see one value until the next edit.
		savedState = activeState;
		
		setApplying(false);
		
		// Only the user label is hidden here; the view is not refreshed and no listeners are
		// notified by apply.
		view.hideUserLabel();
	}
	
	
	/**
	 * Adds a listener to notify when the value in this component
	 * is changed.
	 */
	public final void addListener(StatefulControllerListener handler) {
		// Null handlers are ignored rather than stored, so notifyListeners never calls through
		// null.
		if (handler == null) return;
		listeners.add(handler);
	}
	
	
	/**
	 * Notifies the listeners of a change in the value.
	 */
	private void notifyListeners() {  
		// The listeners are held in a HashSet, so the notification order is unspecified and a
		// handler added twice is notified once.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			final StatefulControllerListener handler = (StatefulControllerListener) i.next();
			handler.handle(this);
		}
	}
	
	
	/**
	 * Clears the value of the view and remote system.
	 */
	public final void clearValue() {
		setValue(emptyValue);
	}
	
	
	/**
	 * Prompts for a new duration and keeps the value of the active state.
	 */
	public final void loadState() {
		// If the prompt throws, the active state and the applying flag stay as they were and only
		// the view is redrawn.
		try {
			DiagnosticTimerDialog dlg = new DiagnosticTimerDialog();
			
			// Only the duration is replaced; the state value carries over from the previous active
			// state.
			activeState = new ControlTimerState(control, dlg.promptDuration(), activeState.getState());
			
			dlg.closeDialog();
		} catch (SetupException e) {
			refreshView();

			return;
		}
		
		// The flag is raised only after the new state exists, so the catch path needs no rollback.
		setApplying(true);
		
		fireIfChanged();
		refreshView();

		notifyListeners();
	}
	
	
	/**
	 * Sets the active state to the given value.
	 */
	public final void setValue(Object newValue) {		
		// If any thing but the empty value.
		if (newValue != emptyValue) {
			
			// The flag is raised before the dialog is opened, so its prior value is kept here for
			// restoring if setup fails.
			boolean temp = applying;
			
			try {
				// Indicate the local state is different from the applied state.
				setApplying(true);
				DiagnosticTimerDialog dlg = new DiagnosticTimerDialog();
				
				activeState = new ControlTimerState(control, dlg.getDuration(), newValue);
				
				dlg.closeDialog();
			} catch (SetupException e) {
				setApplying(temp);

				
				refreshView();
			
				return;
			}
		} else {
			// Otherwise, clear the state.
			activeState = new ControlTimerState(control, 0, emptyValue);
			
			setApplying(true);
		}

		// Fire off an event if the state was changed.
		fireIfChanged();
		
		
		// Listeners are compared and fired first, so the view is drawn after lastState has moved
		// on.
		refreshView();

		notifyListeners();
	}
	

	/**
	 * Notifies the change listeners if the current state differs from the last one.
	 */
	final void fireIfChanged() {
		// The state compared is the one the user currently sees: the pending state while applying,
		// otherwise the saved one.
		ControlTimerState localState = isApplying() ? activeState : savedState;
		
		// No change so stop here.
		if (localState.sameStateAs(lastState)) {
			return;
		} else {
			// Otherwise, set new state and inform listeners.
			lastState = localState;
		}
		
		// Fire change events on all listeners.
		Iterator iter = changeListeners.iterator();
		
		while (iter.hasNext()) {
			DisplayedStateListener listener =  (DisplayedStateListener) iter.next();
			listener.changed();
		}
	}
	
	
	/**
	 * Indicates if the current state is zero.
	 * @return True if the current state is zero.
	 */
	public final boolean isDefault() {
		if (isApplying()) {
			return activeState.isZero();
		} else {
			return savedState.isZero();
		}
	}
	
	
	/**
	 * Add listener to be called when the state is changed.
	 * @param listener
	 */
	public final void addChangeListener(DisplayedStateListener listener) {     
		changeListeners.add(listener);
	}
	
	
	/**
	 * Gets the current state. If there is an unapplied state then it is returned, otherwise
	 * the applied state is returned.
	 */
	public final ControlTimerState getCurrentState() {
		if (isApplying()) {
			return activeState;
		} else {
			return savedState;
		}
	}
	
	
	/**
	 * Refreshes the view.
	 */
	public final void refreshView() {
		// Extract a copy of the current state.
		ControlTimerState serverCopy = getCurrentState();
		
		// Display particular fields.
		if (serverCopy.isZero() || serverCopy == ControlTimerState.INVALID) {
			view.resetValue();
		} else {
			// Use the state value.
			view.setValue(serverCopy.getState());
		}
		
		// Extract a copy of the local state.
		ControlTimerState localCopy = activeState;
		
		// An INVALID active state is treated as having no pending edit, even when the applying
		// flag is set.
		if (isApplying() && localCopy != ControlTimerState.INVALID) {
			if (localCopy.isZero()) {
				view.setValue(localCopy.getFormatted());
			} else {
				// Use the state value.
				view.showWarning(localCopy.isAlwaysOn(), localCopy.getFormatted(), localCopy.getHumanReadable());
			}
		} else {
			view.clearUser();
		}
		
		// Extract a copy of the applied state.
		serverCopy = savedState;

		// INVALID is compared by reference, so only the shared INVALID instance counts as unknown.
		if (serverCopy == ControlTimerState.INVALID)
		{
			view.showReading();
		}
		else
		{
			// Display particular fields.
			if (serverCopy.isZero())
				view.hideReading();
			else
				view.showState(serverCopy.isAlwaysOn(), serverCopy.getFormatted(), serverCopy.getHumanReadable());
		}
	}
}
