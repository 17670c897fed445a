package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.app.SetDiffApplier;
import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ItemEventMulticaster;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.ServiceEvent;
import wmt.common.framework.TerminalModule;
import wmt.common.framework.TimedControl;

/**
 * Rebuilds the component registry from the selector and resolver, tracks changes to the protection
 * pair set, and reports how many components are active.
 */
public final class SelectionPanel extends LifecycleComponent implements
		CompositeListener3, ModelList {
	private final ComponentRegistry itemStore;
	private final ProtectionPlanner resolver;
	private final ProtectionPairManager sourceSet;
	/**
	 * selector, sourceSet and resolver must not be null; all three are registered as dependants.
	 */
	private final ComponentSetView selector;

	private final Set compositeListeners;
	private final Set lastSelection;
	Set previousSet;
	final ItemEventMulticaster eventSupport;		

	private final TaskRegistry refresher;
	private final WriteStatusForwarder sourceListener;
	private int lastIndex;
	int generation; 

	private int totalCount;

	/**
	 * The warnings that the subscription of the components left, sorted; updateList passes them
	 * on with the panel's next notification.
	 */
	private final Set warnings = new TreeSet();

	public SelectionPanel(Descriptor desc, ComponentSetView selector,
			ProtectionPairManager sourceSet, ProtectionPlanner resolver) {
		super(desc);
		this.itemStore = new ComponentRegistry();
		this.compositeListeners = new HashSet();
		this.lastSelection = new HashSet();
		this.previousSet = null;
		this.eventSupport = new ItemEventMulticaster();
		this.refresher = new TaskRegistry(new EventCounterListener(this));
		this.sourceListener = new WriteStatusForwarder(this);
		// A value of -1 means nothing has been built yet, so the first call to onDependantsReady
		// always rebuilds.
		this.lastIndex = -1;
		this.generation = 0;
		this.totalCount = 0;		
		Preconditions.checkAllNotNull(selector, sourceSet, resolver);
		this.selector = selector;
		this.sourceSet = sourceSet;
		this.resolver = resolver;
		addDependant(this.selector);
		addDependant(this.sourceSet);
		addDependant(this.resolver);
		disableEvents(false);
	}

	/**
	 * Registers a listener for the status events fired by this panel.
	 * 
	 * @param listener
	 *            the listener to be added.
	 */
	public final void addListener(ServiceEventListener listener) {
		this.eventSupport.addListener(listener);
	}		

	/**
	 * Removes a previously registered listener.
	 * 
	 * @param listener
	 *            the listener to be removed.
	 */
	public final void removeListener(ServiceEventListener listener) {
		this.eventSupport.removeListener(listener);
	}

	public final void addCompositeListener(TransferCallback listener) {
		Preconditions.checkNotNull(listener);
		this.compositeListeners.add(listener);
	}

	/*
	 * Returns all components held by the registry.
	 */
	public final Element2[] getItems2() {
		// These getters wait for any thread that holds the lock before reading the registry.
		this.waitForLock();
		return this.itemStore.getComponents();
	}

	/*
	 * Returns the component having the specified identifier.
	 */
	public final Element2 setMessage(String id) {
		this.waitForLock();
		return this.itemStore.findComponent(id);
	}

	public final TimedControl[] getText() {
		this.waitForLock();
		return this.itemStore.getCircuitComponents();
	}

	public final TerminalModule[] getComboBoxModel() {
		this.waitForLock();
		return this.itemStore.getRemovableComponents();
	}

	/*
	 * Returns how many times the component list has been rebuilt.
	 */
	public final int getFirstRange() {
		return this.generation;
	}

	public final Element2 getChannelById(ContextId id) {
		return this.itemStore.findLogicalComponent(id);
	}

	protected final void onDependantsReady() {
		// The registry is rebuilt when the selector's index changes or when the set of pairs
		// differs from the one last seen.
		boolean rebuild = (this.lastIndex != this.selector.getComboBoxModel());
		Set items = this.getItems();
		boolean selectionChanged = !items.equals(this.lastSelection);
		if (!selectionChanged) {
			selectionChanged = false;
		} else {
			this.lastSelection.clear();
			this.lastSelection.addAll(items);
			selectionChanged = true;
		}
		Set selection = this.getItems();
		if (rebuild || selectionChanged) {
			ProtectionPlan list = this.resolver.plan(this.selector.getItems2());
			Element2[] array = list.getItems();
			this.lastIndex = this.selector.getComboBoxModel();
			if (list.getName() != null) {
				this.addWarnings(new String[] { list.getName(), "" });
			}

			int count = 0;

			while (count < array.length) {
				Element2 component = array[count];
				// Every new component forwards its events to this panel.
				component.addListener2(this.sourceListener);
				++count;
			}

			// Replace the registry contents with the resolved components.
			ArrayList fromFactory = new ArrayList(Arrays.asList(array));
			this.itemStore.setComponents(fromFactory);
			// Counts rebuilds; getFirstRange exposes this number.
			++this.generation;
			this.notifyUpdate();
		}

		Set cur = this.getItems();
		// If the pairs changed during the rebuild, the cached selection is cleared so the next
		// call rebuilds again.
		if (!selection.equals(cur)) {
			this.lastSelection.clear();
		}

		// Set once as the starting point for later diffs and cleared again on shutdown.
		if (this.previousSet == null) {
			this.previousSet = new HashSet(cur);
		}

		// Must be set before the percentage is fired, because it is the divisor.
		this.totalCount = this.getItems2().length;
		this.releaseDependants();
		this.refresher.execute(this.getItems2(), new SelectionPanelForwarder(this));
	}

	protected final void onShutdown() {
		this.lastIndex = -1;
		this.lastSelection.clear();
		this.previousSet = null;
		super.onShutdown();
		this.releaseDependants();
	}

	protected final void onStopped() {
		this.refresher.cancel();
		super.onStopped();
		this.releaseDependants();
	}

	/*
	 * Returns copies of the ProtectionPair objects as a sorted set.
	 */
	final Set getItems() {
		// Copies are held in a sorted set, so callers can compare and keep them without touching
		// the live pairs.
		TreeSet result = new TreeSet(new SortKeyComparator());
		Iterator pairs = this.sourceSet.iterator();
		while(pairs.hasNext()) {
			ProtectionPair pair = (ProtectionPair) pairs.next();
			result.add(pair.clone());
		}
		return result;
	}

	private void notifyChanges(Set current, Set next) {
		// Each listener gets the difference between the two sets; nothing is sent when both are
		// empty.
		if (current.size() != 0 || next.size() != 0) {
			Iterator itr = compositeListeners.iterator();
			while (itr.hasNext()) {
				TransferCallback listener = (TransferCallback) itr.next();
				SetDiffApplier applier = new SetDiffApplier(next, current);
				applier.apply(listener);
			}

		}
	}

	/*
	 * Waits until no other thread holds this object's lock.
	 */
	private void waitForLock() {
		// An empty synchronized block, so the method returns only once the lock is free.
		synchronized (this) {
		}
	}

	/*
	 * Fires the percentage of active components.
	 */
	final void releaseDependants() {
		Element2[] items = itemStore.getComponents();
		int registered = 0;

		for(int i = 0; i < items.length; ++i) {
			if (items[i].isServiceStarted()) {
				++registered;
			}
		}

		// For example, 3 active out of 4 gives 75; when total is 0 the float division gives NaN or
		// infinity before the int cast.
		int total = totalCount;
		eventSupport.fire(new ServiceEvent(this, ServiceEventType.COMPONENT_LOADED, 
								new Integer((int)(((float)registered/(float)total)*100f))));				
	}

	/**
	 * Reports the changes since the previous snapshot, then replaces the snapshot with the current
	 * pairs.
	 */
	static void reportChangesSinceSnapshot(SelectionPanel panel) {
		Set current = panel.getItems();
		assert panel.previousSet != null;
		panel.notifyChanges(current, panel.previousSet);
		panel.previousSet.clear();
		panel.previousSet.addAll(current);
	}

	/**
	 * Reports the pairs changed since the last snapshot to the composite listeners; once the panel
	 * is shut down it holds no snapshot, and a subscription that ends then reports nothing.
	 */
	final void deselectAll() {
		if (this.previousSet != null) {
			reportChangesSinceSnapshot(this);
		}
	}

	/**
	 * The components' subscription succeeded without warnings: the panel is ready.
	 */
	final void removeAll() {
		this.warnings.clear();
		access$800(this);
	}

	final void addAll(String[] messages) {
		this.warnings.addAll(Arrays.asList(messages));
	}

	/**
	 * The components' subscription failed: the panel fails with the messages it reported.
	 */
	final void removeSomeOf(String[] messages) {
		this.warnings.removeAll(Arrays.asList(messages));
		access$1200(this, messages);
	}

	/**
	 * Passes the warnings on, ended by the blank line that warnings end with; the components'
	 * subscription succeeded with them, so the panel is ready.
	 */
	final void updateList() {
		this.warnings.remove("");
		if (!this.warnings.isEmpty()) {
			ArrayList lines = new ArrayList(this.warnings);
			lines.add("");
			this.addWarnings((String[]) lines.toArray(new String[lines.size()]));
		}
		access$1100(this);
	}

	static void access$800(SelectionPanel panel) {
		panel.superOnDependantsReady();
	}

	static void access$1100(SelectionPanel panel) {
		panel.superOnDependantsReady();
	}

	static void access$1200(SelectionPanel panel, String[] messages) {
		panel.superAddErrors(messages);
	}

	private void superOnDependantsReady() {
		super.onDependantsReady();
	}

	private void superAddErrors(String[] messages) {
		super.setDetailLines(messages);
	}

}
