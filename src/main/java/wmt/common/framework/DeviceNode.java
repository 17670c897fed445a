/*
 * A logical component that answers port-related queries through one ComponentFacade, built over a
 * port looked up from the model during construction. The single-section constructor wraps its
 * section in a one-element array and hands off to the array constructor. The facade is registered
 * when dependants are ready and unregistered when the component stops, so its use follows the
 * component's lifecycle.
 */
package wmt.common.framework;

import java.util.Set;

import unnamed.ChannelFactory;
import unnamed.ModelId;
import unnamed.ModelSource;
import unnamed.Port;
import unnamed.ServerType;

/**
 * Represents a logical component bound to a port in the model.
 */

public class DeviceNode extends LogicalComponent implements CombinedListener, StateListener {
	// Facade for single port binding.
	final ComponentFacade binder;
	
	
	public DeviceNode(
		String name,
		ExecutionHook type,
		PhysicalComponent section,
		ChannelFactory channelFactory,
		ModelSource resources)
	{
		this(name, type, new PhysicalComponent[] {section}, channelFactory, resources);
	}
	
	
	public DeviceNode(
		String name,
		ExecutionHook type,
		PhysicalComponent[] sections,
		ChannelFactory channelFactory,
		ModelSource resources)
	{
		super(
			name,
			type,
			sections,
			channelFactory,
			resources
		);

		// Load port binders.
		Port port = (Port) lookup(ModelId.tributaryPortModel, ServerType.LOCAL_ONLY, true);
		
		assert port != null;
	
		// The port becomes a dependant of this component before the facade is built over it.
		addDependant(port, true);
		
		binder = new ComponentFacade(this, port);
	}
	
	
	public final CapacityType getFirstRange() {
		return binder.getDefinition();
	}
	
	
	public final CapacityType getSecondRange() {
		return binder.getParent();
	}
	
	
	public final CapacityType getThirdRange() {
		return binder.getSubject();
	}
	
	
	/**
	 * One Connection2 is produced per facade column, in column order; an empty column array gives
	 * an empty result.
	 */
	public final Connection2[] getRanges() {
		ConnectionType[] columns = binder.getColumns();
		
		Connection2[] containers = new Connection2[columns.length];
		
		// Build containers for each column.
		for (int i = 0; i < containers.length; i++) {
			containers[i] = getRange(columns[i]);
		}
		
		return containers;
	}
	
	
	/**
	 * Each call creates a new connectable and view, so two calls for the same column return
	 * distinct objects.
	 */
	public final Connection2 getRange(ConnectionType column) {
		return new ComponentConnectable(column, this, new ServiceView(this, column));
	}
	
	
	public String describeAt(ConnectionType typeData) {
		// The binder is not set yet while the super constructor runs.
		if (binder == null) return super.describeAt(typeData);
		
		return binder.getName();
	}
	
	
	public final ProtectionType[] getItems() {
		return binder.getActions();
	}
	
	
	public final Set getChildren2() {
		return binder.getTags();
	}
	
	
	/**
	 * The facade registers before the superclass handles readiness.
	 */
	protected void onDependantsReady() {
		binder.register();
		
		super.onDependantsReady();
	}
	
	
	/**
	 * The facade unregisters before the superclass handles the stop.
	 */
	protected void onStopped() {
		binder.unregister();
		
		super.onStopped();
	}
	
	
	/**
	 * The given attributes are not read; every change just triggers an update notification.
	 */
	public void onChange(Attributes2 params) {
		notifyUpdate();
	}
	
	
	public final void onUpdate(Configurable diffs) {
		// Read status data.
		binder.getDefinition();
		
		getRange(ConnectionType.STANDARD).getCapacity();
		
		super.onUpdate(diffs);
	}
}
