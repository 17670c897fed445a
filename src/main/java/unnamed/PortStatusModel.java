/*
 * Binds each field to one column of the status table and to the entry's index, and registers the
 * fields with a Dispatcher built on the given listener. createPanel hands out that same
 * Dispatcher. The getters read each field's current value. A SpeedSelectionListener on the speed
 * field keeps capacity in Mbps in step with the speed.
 */
package unnamed;

/**
 * One entry of the terminal's Ethernet port fault status table, a port or a radio transport
 * channel: its physical type, whether its link is up and auto-negotiation resolved, the resolved
 * speed and duplex, and its frame counts. The port sensor polls the table and fills one of these
 * per entry.
 */
public final class PortStatusModel implements PanelProvider {
	private final Dispatcher fields;
	/**
	 * Null for an entry whose index names no port or channel.
	 */
	private final PortType port;
	private final ValueField portType;
	private final BooleanParameter linkUp;
	private final BooleanParameter autoNegotiated;
	final ValueField speed;
	private final ValueField duplex;
	private final RangedIntParameter rxFrames;
	private final RangedIntParameter txFrames;
	/**
	 * The resolved speed in Mbps; SpeedSelectionListener keeps it in step with the speed field.
	 */
	final ObservedValue capacity;

	public PortStatusModel(final PortType port, final StateChangeListener listener, final DottedNumber entry) {
		this.port = port;
		this.fields = new Dispatcher(listener);
		// The last argument is the field's starting value: DEFAULT for the port type, UNKNOWN for
		// the speed and unknown for the duplex.
		this.portType = new ValueField(EthernetPortType.binding, "Port Type",
				MibObjectRegistry.inuEsFaultStatusPortPhyType, entry, EthernetPortType.DEFAULT);
		this.linkUp = new BooleanParameter("Port Up", MibObjectRegistry.inuEsFaultStatusPortLinkUp, entry);
		this.autoNegotiated = new BooleanParameter("Resolved",
				MibObjectRegistry.inuEsFaultStatusPortAutoNegResolved, entry);
		this.speed = new ValueField(EthernetSpeed.TYPE, "Speed", MibObjectRegistry.inuEsFaultStatusPortSpeed,
				entry, EthernetSpeed.UNKNOWN);
		this.duplex = new ValueField(DuplexMode.descriptor, "Duplex", MibObjectRegistry.inuEsFaultStatusPortDuplex,
				entry, DuplexMode.unknown);
		this.rxFrames = new RangedIntParameter("Rx Frames", MibObjectRegistry.inuEsFaultStatusPortRxFrameCount, entry);
		this.txFrames = new RangedIntParameter("Tx Frames", MibObjectRegistry.inuEsFaultStatusPortTxFrameCount, entry);
		// Starts at UNKNOWN's Mbps, so capacity agrees with the speed field's starting value
		// before any change.
		this.capacity = new ObservedValue(this, Integer.class, new Integer(EthernetSpeed.UNKNOWN.getMbps()));
		this.speed.addItem(new SpeedSelectionListener(this));
		// Registration order is the order the fields are polled in.
		this.fields.register(this.portType);
		this.fields.register(this.linkUp);
		this.fields.register(this.autoNegotiated);
		this.fields.register(this.speed);
		this.fields.register(this.duplex);
		this.fields.register(this.rxFrames);
		this.fields.register(this.txFrames);
	}

	/**
	 * Returns the Dispatcher itself rather than a new panel, so every caller shares the same set
	 * of fields.
	 */
	public final Dispatcher createPanel() {
		return this.fields;
	}

	public final PortType getPort() {
		return this.port;
	}

	/**
	 * These casts hold because each field was built with that type's binding and a starting value
	 * of that type.
	 */
	public final EthernetPortType getPortType() {
		return (EthernetPortType) this.portType.getCurrent();
	}

	public final boolean isLinkUp() {
		return this.linkUp.isState();
	}

	public final boolean isAutoNegotiated() {
		return this.autoNegotiated.isState();
	}

	public final EthernetSpeed getSpeed() {
		return (EthernetSpeed) this.speed.getCurrent();
	}

	public final DuplexMode getDuplex() {
		return (DuplexMode) this.duplex.getCurrent();
	}

	/**
	 * The counters are unsigned 32-bit values.
	 */
	public final long getRxFrameCount() {
		// Read as unsigned, a raw count of 0xFFFFFFFF becomes 4294967295 rather than -1.
		return this.rxFrames.getUnsignedValue();
	}

	public final long getTxFrameCount() {
		return this.txFrames.getUnsignedValue();
	}
}
