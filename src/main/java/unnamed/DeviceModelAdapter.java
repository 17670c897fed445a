package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Connection2;
import wmt.common.framework.Displayable;
import wmt.common.framework.ModuleStatus;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

/**
 * Adapts the status and sensor models to a terminal source.
 */
public final class DeviceModelAdapter implements TerminalSource {

	private final StatusIndicatorModel provider;
	private final RadioSensorDataModel sensorModel;
	private final DeviceInfoProvider factory;

	/**
	 * Constructor.
	 * @param provider The status provider.
	 * @param sensorModel The sensor model.
	 * @param modeComponent The mode component.
	 */
	public DeviceModelAdapter(StatusIndicatorModel provider, RadioSensorDataModel sensorModel, ModeComponent modeComponent) {
		// The provider and the sensor model are checked; modeComponent is not.
		Preconditions.checkAll(provider, sensorModel);

		this.provider = provider;
		this.sensorModel = sensorModel;
		this.factory = new DeviceInfoProvider(modeComponent);
	}

	/**
	 * Gets the status of the node at the given location.
	 * @param node The node.
	 * @return The status.
	 */
	public final AlarmSeverity resolveConfig(Component2 node) {
		// Unexpected components are always reported as MAJOR, whether or not the provider is
		// loaded.
		if (node instanceof UnexpectedLogicalComponent) {
			return AlarmSeverity.MAJOR;
		}
		// Until the provider loads, the severity is INDETERMINATE rather than a guess.
		if (!this.provider.isLoaded()) {
			return AlarmSeverity.INDETERMINATE;
		}
		return this.provider.getSeverityValue(node);
	}

	/**
	 * Checks whether alarms are being received from the location.
	 * @param node The node.
	 * @return Returns true if the location is receiving alarms.
	 */
	public final boolean isActive(Component2 node) {
		// Before loading, every node is reported as active; otherwise the answer is whether the
		// node has an unavailable sensor.
		if (!this.provider.isLoaded()) {
			return true;
		}
		return this.provider.hasUnavailableSensor(node);
	}

	/**
	 * Lists the displayable alarms for the given node.
	 * @param node The node.
	 * @return The alarms.
	 */
	public final Displayable[] listChannels(Component2 node) {
		if (!this.provider.isLoaded()) {
			return new Displayable[0];
		}
		// A runtime failure in the provider gives an empty list, so callers never receive null
		// here.
		try {
			return this.provider.getStatusIndicators(node);
		} catch (RuntimeException e) {
			return new Displayable[0];
		}
	}

	/**
	 * Gets the card type of the node at the given location.
	 * @param node The node.
	 * @return The card type.
	 */
	public final CardType getStatus(Component2 node) {
		// An unloaded model, a node without a location, or a location without a sensor all give
		// CardType.NONE.
		if (!this.sensorModel.isLoaded()) {
			return CardType.NONE;
		}

		PhysicalLocation location;
		PhysicalComponent sensor;

		if ((location = node.getModeType()) != null && (sensor = this.sensorModel.getSensor(location)) != null) {
			return sensor.getType();
		}
		return CardType.NONE;
	}

	/**
	 * Gets the value of the attribute at the given location.
	 * @param node The node.
	 * @return The attribute value.
	 */
	public final StatusKind getNode(Component2 node) {
		// Only the loaded check is made here; the location is passed on even when it is null.
		if (!this.sensorModel.isLoaded()) {
			return StatusKind.UNKNOWN;
		}
		return this.sensorModel.getValue(node.getModeType());
	}

	/**
	 * Creates a device factory for the given item.
	 * @param connection The item.
	 * @return The factory.
	 */
	public final ModuleStatus getFilter(Connection2 connection) {
		return this.factory.getFilter(connection);
	}
}
