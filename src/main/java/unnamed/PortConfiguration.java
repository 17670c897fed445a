package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventSource;
import wmt.common.framework.ProtectionType;

/**
 * Component to model and manage the configuration of a number of ports.
 * The ports are addressed by their index; their number is set with
 * {@link #resetPorts(int)}.
 */
public final class PortConfiguration extends BaseController implements SensorBinding {
	/**
	 * Constructs a <code>PortConfiguration</code> component.
	 */
	public PortConfiguration(final Descriptor prefix, final AuxPortCapabilities rates,
	        final ChannelModel portModes, final ProtectionPairManager config) {
		super(prefix);

		// Checked before the models are stored or registered as members.
		Preconditions.checkPair(rates, portModes);

		this.rateModel = rates;
		this.portTypeModel = portModes;
		this.configModel = config;

		addDependant((wmt.common.framework.ConnectionHandler) this.rateModel);
		addDependant((wmt.common.framework.ConnectionHandler) this.portTypeModel);
		addDependant((wmt.common.framework.ConnectionHandler) this.configModel);
		// Only port type model events are received; onEvent relies on this.
		listenTo((wmt.common.framework.ActivityReporter) this.portTypeModel);

		rateFormat = new DecimalFormat();
		// Whole numbers with a unit suffix, e.g. 9600 formats as "9600 bps".
		rateFormat.applyPattern("#0 bps");
		rateFormat.setMaximumFractionDigits(0);
		rateFormat.setMinimumFractionDigits(0);
	}

	/**
	 * Event handler. A change of the port type model triggers a notification.
	 *
	 * @param e  The incoming event.
	 */
	protected final void onEvent(Attributes2 e) {
		if (e.getSource() == portTypeModel) {
			// Passes false here, unlike port property changes, which pass true.
			notifyWith(false);
		}
	}

	/**
	 * Sets the title of the referenced port.
	 *
	 */
	public final void setPortLabel(final int port, final String label) {
		updateState(getPort(port).setTitle(label));
	}

	/**
	 * Returns the label of the port.
	 *
	 */
	public final String getPortLabel(final int port) {
		return getPort(port).getTitle();
	}

	/**
	 * Sets the type (operating mode) of the referenced port either ASYNC
	 * or SYNC.
	 *
	 */
	public final void setPortType(final int port, final ExecutionMode type) {
		// Rejected before the port changes, so the state stays unchanged on failure.
		if (portTypeModel.getMode(port) == ViewMode.NMS && type == ExecutionMode.ASYNC) {
			throw new IllegalStateException("Cannot set port type to ASYNC on an NMS Aux");
		}
		updateState(getPort(port).setType(type));
	}

	/**
	 * Retrieves the type of the port
	 *
	 */
	public final ExecutionMode getPortType(final int port) {
		return getPort(port).getType();
	}

	/**
	 * Sets the enable state of the referenced port.
	 *
	 */
	public final void setPortEnabled(final int port, final boolean enabled) {
		updateState(getPort(port).setEnabled(enabled));
	}

	/**
	 * Retrieves the enable status of the port configuration.
	 *
	 */
	public final boolean isPortEnabled(final int port) {
		return getPort(port).isEnabled();
	}

	/**
	 * Returns whether the given rate is an allowed rate in configuration
	 * for a particular port.
	 *
	 */
	public final boolean isValidRate(final int port, final int rate) {
		// If there are no given rates, only rate zero is allowed.
		if (getRates().length == 0) {
			// With no rate entries only zero passes, e.g. rate 0 is valid and 1200 is not.
			return rate == 0;
		}
		// Otherwise the rate must lie between zero and the limit of the
		// port's rate entry.
		final int maxRate = getPortRateEntry(port).getPriority();
		// Inclusive range: with a limit of 19200, both 0 and 19200 pass.
		return rate >= 0 && rate <= maxRate;
	}

	/**
	 * Sets the bit rate for the referenced port.
	 *
	 */
	public final void setPortRate(final int port, final int rate) {
		if (!isValidRate(port, rate)) {
			throw new IllegalArgumentException("Invalid port rate " + rate + " for port " + port + " !");
		}
		updateState(getPort(port).setRate(rate));
	}

	/**
	 * Returns the current bit rate of the referenced port.
	 *
	 */
	public final int getPortBitRate(final int port) {
		return getPort(port).getBitRate();
	}

	/**
	 * Returns the setting of the referenced port.
	 *
	 */
	public final PortSetting getPortSetting(final int port) {
		return getPort(port).getSetting();
	}

	/**
	 * Sets the setting of the referenced port.
	 *
	 */
	public final void setPortSetting(final int port, final PortSetting setting) {
		updateState(getPort(port).setSetting(setting));
	}

	/**
	 * Returns the profile setting of the referenced port.
	 */
	public final EdgeType getPortProfile(final int port) {
		return getPort(port).getProfile();
	}

	/**
	 * Sets the profile setting of the referenced port.
	 */
	public final void setPortProfile(final int port, final EdgeType setting) {
		updateState(getPort(port).setProfile(setting));
	}

	/**
	 * Returns the limit setting for the referenced port.
	 */
	public final EdgeType getPortLimit(final int port) {
		return getPort(port).getLimit();
	}

	/**
	 * Sets the limit setting for the referenced port.
	 */
	public final void setPortLimit(final int port, final EdgeType setting) {
		updateState(getPort(port).setLimit(setting));
	}

	public final SerialInterfaceType getPortFilter(final int port) {
		return getPort(port).getFilter();
	}

	public final void setPortFilter(final int port, final SerialInterfaceType filter) {
		updateState(getPort(port).setFilter(filter));
	}

	/**
	 * Sets the active state of the referenced port. The port is always
	 * set inactive, whatever the given value.
	 *
	 */
	public final void setPortActive(final int port, final boolean active) {
		// Ignores the active argument; the port is always made invisible.
		updateState(getPort(port).setVisible(false));
	}

	/**
	 * Sets the number of ports this component takes responsibility over and
	 * initializes the resource.
	 *
	 */
	public final void resetPorts(int ports) {
		// Replaces all earlier port settings; every port restarts from defaults.
		this.ports = new ViewSettings[ports];
		for (int i = 0; i < this.ports.length; i++) {
			final ViewSettings port = new ViewSettings();
			final DataInterval[] rates = rateModel.getItems2();
			if (rates.length > 0) {
				port.setType(ExecutionMode.ASYNC);
				// Ports start ASYNC on the first rate entry; isValidRate and getAllowedBitRates
				// read it.
				port.setRateEntry(rates[0]);
			} else {
				// Without rate entries the port is synchronous.
				port.setType(ExecutionMode.SYNC);
			}
			this.ports[i] = port;
		}
	}

	/**
	 * Returns the number of managed ports for this configuration.
	 *
	 */
	public final int getItems2() {
		// In hot standby or space non-protected mode, the number of items is zero.
		if (configModel.getUnitProtectionType().equals(ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED)) {
			// Reports zero here even when ports are allocated; ports.length is used otherwise.
			return 0;
		}
		// Otherwise the number of items is indicated by the given number of ports.
		return ports.length;
	}

	/**
	 * Returns the available tributary rate entries.
	 *
	 */
	public final DataInterval[] getRates() {
		return rateModel.getItems2();
	}

	/**
	 * Sets the tributary rate entry on the referenced port.
	 *
	 */
	public final void setPortRateEntry(final int port, final DataInterval rateEntry) {
		// Only entries from the current rate list are accepted, compared by equals.
		if (!Arrays.asList(getRates()).contains(rateEntry)) {
			throw new IllegalArgumentException("Setting " + rateEntry + " is not possible!");
		}
		updateState(getPort(port).setRateEntry(rateEntry));
	}

	/**
	 * Sets the tributary rate entry on the referenced port.
	 *
	 */
	public final void configurePortRate(int port, int start, int stop, ParityMode parity) {
		// The found entry must still be in getRates, or setPortRateEntry throws.
		DataInterval rateData = rateModel.findCapability(start, stop, parity);
		setPortRateEntry(port, rateData);
	}

	/**
	 * Gets the tributary rate entry on the referenced port.
	 *
	 */
	public final DataInterval getPortRateEntry(final int port) {
		return getPort(port).getRateEntry();
	}

	/**
	 * Returns the current port bit rate in text. For SYNC ports the rate
	 * 64000 is returned.
	 */
	public final String getPortRateText(final int port) {
		// SYNC ports always show 64000 bps regardless of the stored rate.
		final int rate = getPortType(port) == ExecutionMode.SYNC ? 64000 : getPortBitRate(port);
		return rateFormat.format(rate);
	}

	/**
	 * Returns the bit rates from 1200 to 64000 that do not exceed the
	 * limit of the current port rate entry.
	 */
	public final int[] getAllowedBitRates(int index) {
		// Without rate entries no bit rate is allowed.
		if (getRates().length == 0) {
			return new int[0];
		}
		// The rate entry of the port gives the highest allowed rate.
		final int maxRate = this.getPortRateEntry(index).getPriority();

		final List allowed = new ArrayList();
		allowed.add(new Integer(1200));
		allowed.add(new Integer(2400));
		allowed.add(new Integer(4800));
		allowed.add(new Integer(9600));
		allowed.add(new Integer(19200));
		allowed.add(new Integer(64000));
		// Need to put the above numbers in ascending order.
		Collections.sort(allowed);
		// Take the rates up to the highest allowed one.
		List list = allowed;
		final List ret = new ArrayList();
		final ListIterator iter = list.listIterator();
		while (iter.hasNext()) {
			final Integer curr = (Integer) iter.next();
			// Stopping early depends on the ascending order set by the sort.
			if (curr.intValue() > maxRate) {
				break;
			}

			ret.add(curr);
		}
		// Transform the Integer list to an int array to return.
		return toIntArray(ret);
	}

	/**
	 * Replaces port types that are no longer allowed by the first allowed
	 * type and adds a warning for each of them.
	 */
	protected final void validatePortTypes() {
		for (int i = 0; i < ports.length; i++) {
			final ViewSettings port = ports[i];
			final ExecutionMode[] allowed = getAllowedPortTypes(i);
			if (!Arrays.asList(allowed).contains(port.getType())) {
				addWarnings(new String[] {"Port Type: " + port.getType().toString()
				        + " was replaced by " + allowed[0].toString()});
				port.setType(allowed[0]);
			}
		}
	}

	/**
	 * Returns the settings for the port indexed by the given parameter. Ensures
	 * that the ports are initialised and that the port index is a valid one.
	 * @param index Index of the port to be fetched.
	 */
	private ViewSettings getPort(final int index) {
		if (ports == null) {
			throw new IllegalStateException("Before settings port values, number of ports should be initialised");
		}
		if (index < 0 || index >= ports.length) {
			throw new IllegalArgumentException("Illegal port index: " + index + ". Must be between 0 and "
			        + (ports.length - 1));
		}
		return ports[index];
	}

	/**
	 * Updating of the state concerning the port property change.
	 * @param fire Parameter indicating whether notifying for change is necessary.
	 */
	private void updateState(final boolean fire) {
		if (fire) {
			// Notifies only when the setter reported a change.
			notifyWith(true);
		}
	}

	/**
	 * Converts a list of Integers to a new integer array.
	 * @param src List of integers.
	 * @return Array containing the same integers.
	 */
	private static int[] toIntArray(final List src) {
		int[] dst = new int[src.size()];
		for (int i = 0; i < src.size(); i++) {
			dst[i] = ((Integer) src.get(i)).intValue();
		}
		return dst;
	}

	/**
	 * Returns the list of possible modes of the ports.
	 *
	 */
	public final ViewMode[] getPortModes() {
		return portTypeModel.getModes();
	}

	/**
	 * Sets the interface mode of the referenced port.
	 *
	 */
	public final void setPortMode(final int port, final ViewMode mode) {
		portTypeModel.setMode(port, mode);
		// NMS ports cannot be ASYNC, so such a port is switched to SYNC.
		if (mode.equals(ViewMode.NMS) && getPortType(port).equals(ExecutionMode.ASYNC)) {
			// Runs after the mode is stored, so setPortType's NMS check passes for SYNC.
			setPortType(port, ExecutionMode.SYNC);
		}
	}

	/**
	 * Returns the interface mode of the referenced port.
	 *
	 */
	public final ViewMode getPortMode(int port) {
		return portTypeModel.getMode(port);
	}

	/**
	 * Returns a list of possible port types (ASYNC or SYNC), related
	 * to the referenced port.
	 */
	public final ExecutionMode[] getAllowedPortTypes(final int port) {
		// Without rate entries only SYNC is possible.
		if (getRates().length == 0) {
			// Overrides the port type model whenever no rate entries exist.
			return new ExecutionMode[] {ExecutionMode.SYNC};
		}

		return portTypeModel.getExecutionModes(port);
	}

	private ViewSettings[] ports;

	private ProtectionPairManager configModel;
	/**
	 * Port type reference.
	 */
	private final ChannelModel portTypeModel;

	/**
	 * Models rate limitations.
	 */
	private final AuxPortCapabilities rateModel;

	/**
	 * Port rate formatting.
	 */
	private DecimalFormat rateFormat;
}
