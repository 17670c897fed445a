/*
 * Presents a primary link and an optional secondary link as one protected link, answering most
 * queries by asking the primary first and adding or falling back to the secondary when one is set.
 * The constructor builds a channel facade with a placeholder renderer and looks up four models
 * through it. setPrimary and then report each replace that facade with one named by the primary's
 * renderer or the given context name. releaseDependants reports whether a secondary exists, while
 * getInfoSourceCode, driven by each link's status, picks which link supplies ranges, capacities
 * and port names. The single listener from addListener2 is re-applied to the current facade and
 * links every time the facade changes.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import unnamed.ChannelFacade;
import unnamed.ChannelFactory;
import unnamed.CompositeNamer;
import unnamed.ModelId;
import unnamed.ModelSource;
import unnamed.Preconditions;
import unnamed.ProtectionPairManager;
import unnamed.ServerType;

public abstract class LinkComponent extends LifecycleComponent implements
		TerminalModule {
	private final String linkName;
	private final ExecutionHook settings;
	private final ChannelFactory registry;
	private final ModelSource environment;
	/**
	 * Set once by setPrimary (asserted null before), and most queries dereference it unchecked, so
	 * setPrimary must run before them; secondary is set once by report.
	 */
	CombinedListener primary = null;
	CombinedListener secondary = null;
	/**
	 * Replaced by the constructor, setPrimary and report in turn; getKey, setName, accepts,
	 * onEvent and getRenderer all read the renderer of whichever facade is current.
	 */
	private ChannelFacade connector;
	private ProtectionPairManager protectionPairs;
	private Named contextName = null;
	private final PropertyStore nameStore;
	/**
	 * Renderer of the first facade, used until a primary link supplies its own.
	 */
	private final static NamedItem UNKNOWN = new NamedItem(
			"unknown");
	private final PathValidator pathValidator;
	AlarmPolicy scheduler;
	private Element2 protectedPeer;
	/**
	 * The component passed to the pairing-rules model by notifyManager and getAllowedActions, and
	 * returned by getTertiary.
	 */
	private DelegatingComponent eventHub = new DelegatingComponent(
			this);
	private NodeWrapper primaryView;
	private NodeWrapper secondaryView;
	/**
	 * Holds one listener only; a later addListener2 replaces it.
	 */
	private StateListener callback;

	public LinkComponent(String name, ExecutionHook interfaceOps,
			ChannelFactory registry, ModelSource environment) {
		super(new NamedItem(name));
		Preconditions.checkNotNull(interfaceOps, registry, environment);
		this.linkName = name;
		this.settings = interfaceOps;
		this.registry = registry;
		this.environment = environment;
		// A facade has to exist before the lookups below, because lookup asserts connector is
		// non-null; this one carries UNKNOWN as its name.
		connector = new ChannelFacade(this, settings, registry,
				UNKNOWN, environment);
		connector.attach(ServerType.PROTECTION, this);
		connector.setHandler(new ControllerTask(this));
		protectionPairs = (ProtectionPairManager) lookup(
				ModelId.protectionModel, ServerType.TERMINAL, true);
		pathValidator = (PathValidator) lookup(
				ModelId.linkSynchroniserModel, ServerType.PROTECTION, true);
		scheduler = (AlarmPolicy) lookup(ModelId.protectionPairingRulesModel,
				ServerType.TERMINAL, true);
		nameStore = (PropertyStore) lookup(ModelId.namingModel,
				ServerType.TERMINAL, true);
		// The lookups above must complete before initialize and the dependant registration that
		// use them.
		initialize();
		// Registered only after initialize, so initialize runs before these models become
		// dependants.
		addDependant(protectionPairs, true);
		addDependant(pathValidator);
		addDependant(nameStore, true);
		addChild(nameStore);
	}

	public final unnamed.ArrayValue getSummary() {
		return primary.getSummary();
	}

	public void setPrimary(CombinedListener newPrimary) {
		newPrimary.setParent(this);
		Preconditions.checkNotNull(newPrimary);
		assert (primary == null);
		this.primary = newPrimary;
		primaryView = new NodeWrapper(this, this, this.primary);
		bindLink(primary);
		// The new facade is named by the primary's renderer and gets this component as PROTECTION
		// source and the primary as PRIMARY source.
		connector = new ChannelFacade(this, settings, registry,
				primary.getRenderer(), environment);
		connector.attach(ServerType.PROTECTION, this);
		connector.attach(ServerType.PRIMARY, primary);
		connector.setHandler(new ControllerTask(this));
		connector.setChannelConfig(primary.getRenderer());
		addDependant(primary, true);
		addEntry(primary, false);
		// The facade changed, so validator registrations are cleared and the stored listener is
		// attached to the new facade and the primary.
		pathValidator.clearRegistrations();
		refreshCallbacks();
	}

	public void report(Named info, CombinedListener newSecondary) {
		newSecondary.setParent(this);
		Preconditions.checkNotNull(info, newSecondary);
		assert (secondary == null);
		this.secondary = newSecondary;
		secondaryView = new NodeWrapper(this, this, this.secondary);
		bindLink(secondary);
		this.contextName = info;
		// Named by the given context, the facade attaches the current primary as well, so report
		// relies on setPrimary having run first.
		connector = new ChannelFacade(this, settings, registry,
				contextName, environment);
		connector.setChannelConfig(contextName);
		connector.attach(ServerType.PROTECTION, this);
		connector.attach(ServerType.PRIMARY, primary);
		connector.attach(ServerType.SECONDARY, secondary);
		connector.setHandler(new ControllerTask(this));
		addDependant(secondary, true);
		addEntry(secondary, false);
		pathValidator.clearRegistrations();
		refreshCallbacks();
	}

	public final void setName(String newName) {
		nameStore.setProperty(ContextId.of(connector.getRenderer()),
				newName);
	}

	/**
	 * Only links that are not themselves TerminalModule get this component attached as their
	 * PROTECTION source.
	 */
	private void bindLink(CombinedListener link) {
		if (!(link instanceof TerminalModule)) {
			link.attach(ServerType.PROTECTION, this);
		}
	}

	public final void onChange(Attributes2 event) {
		notifyUpdate();
	}

	/**
	 * Primary first; an IllegalArgumentException from it falls through to the secondary if one
	 * exists, otherwise a new IllegalArgumentException without message is thrown.
	 */
	public final CardType getStateAt(PhysicalLocation location) {
		CardType c = null;
		try {
			return primary.getStateAt(location);
		} catch (IllegalArgumentException e) {
			if (!releaseDependants()) {
				throw new IllegalArgumentException();
			}
			return secondary.getStateAt(location);
		}
	}

	/**
	 * A link matches only when its renderer name equals name and its config is the very same
	 * object (identity, not equals).
	 */
	public Element2 getInfoFor(String name, CardType conf) {
		if (primary.getRenderer().getName().equals(name)
				&& conf == primary.getConfig()) {
			return primary;
		}
		if (releaseDependants()
				&& secondary.getRenderer().getName().equals(name)
				&& conf == secondary.getConfig()) {
			return secondary;
		}
		return null;
	}

	public final String getLabel() {
		return linkName;
	}

	public final String getKey() {
		String ourName = nameStore.getProperty(ContextId
				.of(connector.getRenderer()));
		if (ourName != null) {
			return ourName;
		} else {
			return primary.getKey();
		}
	}

	/**
	 * True unless a parent peer is set and that peer's protection type is not a ring type.
	 */
	public final boolean isActive() {
		if (protectedPeer != null && !protectedPeer.getParent2().isRingType()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * For source 1 or 2 the text is level, "x", first range and config text; e.g. both links ok
	 * with capacities 4 and 2 gives "2x<range> <config text>", since getMinLevel takes the
	 * smaller.
	 */
	public final String describeAt(ConnectionType info) {
		switch (getInfoSourceCode()) {
		case 0:
			if (releaseDependants()) {
				return getProtectedText();
			}
			return getUnknownText();
		case 1:
		case 2:
			return getMinLevel(info) + "x" + getFirstRange() + " "
					+ getConfig().getText();
		default:
			assert false : "Unknown info source: " + getInfoSourceCode();
		}
		return getProtectedText();
	}

	public final boolean describe() {
		return false;
	}

	protected String getProtectedText() {
		return "Unknown Protected Link";
	}

	protected String getUnknownText() {
		return "Unknown Link";
	}

	public abstract CardType getConfig();

	/** The number of items (interfaces) the module offers. */
	public abstract int getCount();

	/**
	 * Primary locations come first, so index 0 is always a primary location; getModeType relies on
	 * this.
	 */
	public final PhysicalLocation[] getLocations() {
		List list = new ArrayList();
		list.addAll(Arrays.asList(primary.getLocations()));
		if (releaseDependants()) {
			list.addAll(Arrays.asList(secondary.getLocations()));
		}
		return (PhysicalLocation[]) (PhysicalLocation[]) list
				.toArray(new PhysicalLocation[list.size()]);
	}

	public final PhysicalComponent getComponentAt(PhysicalLocation location) {
		PhysicalComponent physicalInterface = null;
		physicalInterface = primary.getComponentAt(location);
		if (physicalInterface == null && releaseDependants()) {
			physicalInterface = secondary.getComponentAt(location);
		}
		return physicalInterface;
	}

	/**
	 * Without a secondary the primary status is returned as is; otherwise the two are combined.
	 */
	public final ComponentStatus getStatus() {
		if (!releaseDependants()) {
			return primary.getStatus();
		}
		return primary.getStatus().combine(secondary.getStatus());
	}

	public final void addListener2(StateListener listener) {
		callback = listener;
		refreshCallbacks();
	}

	/**
	 * Does nothing until a listener has been given; after that it runs on every listener change
	 * and every facade replacement.
	 */
	private void refreshCallbacks() {
		if (callback == null) {
			return;
		}
		connector.setListener(callback);
		primary.addListener2(callback);
		if (releaseDependants()) {
			secondary.addListener2(callback);
		}
	}

	/**
	 * Closes the facade, then each link; closeLink skips a link that is still null.
	 */
	public final void refresh() {
		connector.close();
		closeLink(primary);
		closeLink(secondary);
	}

	/**
	 * True when the id is the current facade's renderer or either link accepts it; both links are
	 * null-checked here, unlike most methods.
	 */
	public final boolean accepts(ContextId contextId) {
		return contextId.equals(connector.getRenderer())
				|| (primary != null && primary.accepts(contextId))
				|| (secondary != null && secondary.accepts(contextId));
	}

	private static void closeLink(CombinedListener link) {
		if (link != null) {
			link.refresh();
		}
	}

	public final Element2 getGroup() {
		return primary;
	}

	public final Element2 getPrimaryView() {
		return secondary;
	}

	public final String getTitle2() {
		return primary.getLabel();
	}

	public final String getSummary2() {
		return secondary.getLabel();
	}

	/**
	 * Asserts the protection-pairs model is active, then asks it for the type under the current
	 * renderer.
	 */
	public final ProtectionType getParent2() {
		assert protectionPairs.isActive6();
		return protectionPairs.getProtectionType(connector.getRenderer());
	}

	public boolean equals(Object obj) {
		return ItemUtil.itemsEqual(this, obj);
	}

	public int hashCode() {
		return ItemUtil.hashItem(this);
	}

	public int compareTo(Object obj) {
		return ItemUtil.compareItems(this, obj);
	}

	public final ActivityReporter lookup(ModelId id,
			ServerType type, boolean isNecessary) {
		assert (connector != null);
		return connector.lookup(id, type, isNecessary);
	}

	/**
	 * Concatenates facade, primary and secondary items in that order, without removing duplicates.
	 */
	public final List getItems(int direction) {
		List list = new ArrayList();
		list.addAll(connector.getItems(direction));
		list.addAll(primary.getItems(direction));
		if (releaseDependants()) {
			list.addAll(secondary.getItems(direction));
		}
		return list;
	}

	public final Named getRenderer() {
		return connector.getRenderer();
	}

	/**
	 * With both links only children common to the two are kept; e.g. primary {a, b} and secondary
	 * {b, c} give {b}.
	 */
	public final Set getChildren2() {
		if (!releaseDependants()) {
			return primary.getChildren2();
		}
		Set set = new HashSet(primary.getChildren2());
		set.retainAll(secondary.getChildren2());
		return set;
	}

	/**
	 * Takes the first primary location; a primary with no locations throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final PhysicalLocation getModeType() {
		if (primary != null) {
			return primary.getLocations()[0];
		} else {
			return null;
		}
	}

	public final PhysicalLocation getSecondaryPort() {
		if (secondary != null) {
			return secondary.getLocations()[0];
		} else {
			return null;
		}
	}

	/**
	 * Source 0 (neither link ok) gives UNKNOWN; otherwise the ok link answers, the primary when
	 * both are.
	 */
	public final CapacityType getFirstRange() {
		switch (getInfoSourceCode()) {
		case 0:
			return CapacityType.UNKNOWN;
		case 1:
			return primary.getFirstRange();
		case 2:
			return secondary.getFirstRange();
		default:
			assert false : "Unknown info source: " + getInfoSourceCode();
		}
		return CapacityType.UNKNOWN;
	}

	public final CapacityType getSecondRange() {
		switch (getInfoSourceCode()) {
		case 0:
			return CapacityType.UNKNOWN;
		case 1:
			return primary.getSecondRange();
		case 2:
			return secondary.getSecondRange();
		default:
			assert false : "Unknown info source: " + getInfoSourceCode();
		}
		return CapacityType.UNKNOWN;
	}

	public final CapacityType getThirdRange() {
		switch (getInfoSourceCode()) {
		case 0:
			return CapacityType.UNKNOWN;
		case 1:
			return primary.getThirdRange();
		case 2:
			return secondary.getThirdRange();
		default:
			assert false : "Unknown info source: " + getInfoSourceCode();
		}
		return CapacityType.UNKNOWN;
	}

	public Connection2 getRange(ConnectionType infoType) {
		return new ComponentConnectable(infoType, this, new CounterView(
				this, infoType));
	}

	/**
	 * Range types come from the primary; the secondary's are asserted equal, and each type is
	 * wrapped through getRange into a connectable for this component.
	 */
	public Connection2[] getRanges() {
		ConnectionType[] ourProbes = toInfos(primary.getRanges());
		if (!releaseDependants()) {
			return toProbes(ourProbes);
		} else {
			ConnectionType[] protectedProbes = toInfos(secondary
					.getRanges());
			assert Arrays.equals(protectedProbes, ourProbes);
			return toProbes(ourProbes);
		}
	}

	private Connection2[] toProbes(ConnectionType[] ourProbes) {
		Connection2[] probes = new Connection2[ourProbes.length];
		for (int i = 0; i < probes.length; i++) {
			probes[i] = getRange(ourProbes[i]);
		}
		return probes;
	}

	private static ConnectionType[] toInfos(Connection2[] infos) {
		ConnectionType[] infoTypes = new ConnectionType[infos.length];
		for (int i = 0; i < infoTypes.length; i++) {
			infoTypes[i] = infos[i].getSpec();
		}
		return infoTypes;
	}

	/**
	 * Both links ok gives both; otherwise the source code picks one, or null when neither is ok,
	 * which callers below must check.
	 */
	final CombinedListener[] getActiveLinks() {
		if (isEnabled() && isReady()) {
			return new CombinedListener[] { primary, secondary };
		} else {
			switch (getInfoSourceCode()) {
			case 0:
				return null;
			case 1:
				return new CombinedListener[] { primary };
			case 2:
				return new CombinedListener[] { secondary };
			default:
				assert false : "Unknown info source: " + getInfoSourceCode();
				return null;
			}
		}
	}

	/**
	 * Both ok gives the smaller capacity, e.g. 8 and 3 give 3; one ok gives its capacity; none
	 * gives 0.
	 */
	int getMinLevel(ConnectionType info) {
		if (isEnabled() && isReady()) {
			return Math.min(getPrimaryValue(info),
					getSecondaryValue(info));
		} else {
			switch (getInfoSourceCode()) {
			case 0:
				return 0;
			case 1:
				return getPrimaryValue(info);
			case 2:
				return getSecondaryValue(info);
			default:
				assert false : "Unknown info source: " + getInfoSourceCode();
				return 0;
			}
		}
	}

	protected ConnectionType[] getDefaultInfos() {
		return new ConnectionType[] { ConnectionType.STANDARD };
	}

	/**
	 * True only when a primary exists and its status is ok.
	 */
	public final boolean isEnabled() {
		if (primary == null || !primary.getStatus().isOk()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same test as isEnabled, applied to the secondary.
	 */
	public final boolean isReady() {
		if (secondary == null || !secondary.getStatus().isOk()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True exactly when a secondary link has been set, whatever its status.
	 */
	public final boolean releaseDependants() {
		if (secondary == null) {
			return false;
		} else {
			return true;
		}
	}

	public String toString() {
		return super.toString() + " " + getConfig() + " " + linkName + " "
				+ connector.getRenderer();
	}

	// 1 when the primary link is ok, 2 when only the secondary is, else 0
	final int getInfoSourceCode() {
		if (isEnabled()) {
			return 1;
		} else if (isReady()) {
			return 2;
		} else {
			return 0;
		}
	}

	protected final int getPrimaryValue(ConnectionType info) {
		return primary.getRange(info).getCapacity();
	}

	protected final int getSecondaryValue(ConnectionType info) {
		return secondary.getRange(info).getCapacity();
	}

	/**
	 * Valid indexes run from 0 to getCount() - 1; with a count of 3, index 3 or -1 throws.
	 */
	protected final void checkIndex(int index) {
		if (index >= getCount() || index < 0) {
			throw new IllegalArgumentException("Index " + index + " not valid.");
		}
	}

	public final boolean notifyManager() {
		return scheduler.accepts(eventHub);
	}

	public final ProtectionType[] getAllowedActions(TerminalContext entity) {
		return scheduler.getAllowedActions(eventHub, entity);
	}

	public final ModuleContext getPrimary() {
		return primaryView;
	}

	public final ModuleContext getSecondary() {
		return secondaryView;
	}

	public final ModuleContext getTertiary() {
		return eventHub;
	}

	/**
	 * With a secondary, ring or frequency-diversity protection, or a parent peer, allows nothing;
	 * else dual diversity and paired ring, as far as both links allow. Without one, a peer in
	 * paired ring or dual diversity allows hot standby and space diversity, another peer nothing,
	 * and no peer the primary's own actions.
	 */
	public final ProtectionType[] getItems() {
		if (releaseDependants()) {
			if (getParent2() == ProtectionType.RING_PROTECTION
					|| getParent2() == ProtectionType.FREQUENCY_DIVERSITY) {
				return new ProtectionType[0];
			} else {
				if (protectedPeer != null) {
					return new ProtectionType[0];
				} else {
					return filterStates(new ProtectionType[] {
							ProtectionType.DUAL_DIVERSITY,
							ProtectionType.RING_PROTECTION_PAIRED });
				}
			}
		} else {
			if (protectedPeer != null) {
				if (protectedPeer.getParent2() == ProtectionType.RING_PROTECTION_PAIRED
						|| protectedPeer.getParent2() == ProtectionType.DUAL_DIVERSITY) {
					return filterStates(new ProtectionType[] {
							ProtectionType.HOT_STANDBY,
							ProtectionType.SPACE_DIVERSITY });
				} else {
					return new ProtectionType[0];
				}
			} else {
				return primary.getItems();
			}
		}
	}

	/**
	 * Keeps candidates that the primary, and the secondary when set, also list; the result comes
	 * from a HashSet, so its order is not fixed.
	 */
	private ProtectionType[] filterStates(ProtectionType[] states) {
		Set validStates = new HashSet();
		validStates.addAll(Arrays.asList(states));
		validStates.retainAll(Arrays.asList(primary.getItems()));
		if (secondary != null) {
			validStates.retainAll(Arrays.asList(secondary.getItems()));
		}
		return (ProtectionType[]) (ProtectionType[]) validStates
				.toArray(new ProtectionType[validStates.size()]);
	}

	/**
	 * With both infos the text is "<primary label>: <text>, and <secondary label>: <text>", and
	 * the icon is the primary's whenever the primary has info.
	 */
	public final HasIcon getSource() {
		if (!releaseDependants()) {
			return primary.getSource();
		}
		HasIcon primaryInfo = primary.getSource();
		HasIcon secondaryInfo = secondary.getSource();
		boolean havePrimaryInfo = primaryInfo != null;
		boolean haveSecondaryInfo = secondaryInfo != null;
		if (!havePrimaryInfo && !haveSecondaryInfo) {
			return null;
		}
		StringBuffer buf = new StringBuffer();
		if (havePrimaryInfo) {
			buf.append(getTitle2());
			buf.append(": ");
			buf.append(primaryInfo.getText());
		}
		if (havePrimaryInfo && haveSecondaryInfo) {
			buf.append(", and ");
		}
		if (haveSecondaryInfo) {
			buf.append(getSummary2());
			buf.append(": ");
			buf.append(secondaryInfo.getText());
		}
		Icon icon = null;
		if (havePrimaryInfo) {
			icon = primaryInfo.getIcon();
		} else {
			icon = secondaryInfo.getIcon();
		}
		return new IconLabel(icon, buf.toString());
	}

	public final boolean clearRegistrations() {
		assert (false) : "this should not be called for Protected Components";
		return false;
	}

	/**
	 * With a secondary, either link being ok is enough.
	 */
	public final boolean onOk() {
		if (!releaseDependants()) {
			return primary.onOk();
		}
		return primary.onOk() || secondary.onOk();
	}

	/**
	 * With a secondary, either link having its dependants is enough.
	 */
	public final boolean hasAllDependantsAvailable() {
		if (!releaseDependants()) {
			return primary.hasAllDependantsAvailable();
		}
		return primary.hasAllDependantsAvailable()
				|| secondary.hasAllDependantsAvailable();
	}

	/**
	 * Events are merged only when they match the current facade's renderer, so before setPrimary
	 * only those for the placeholder name pass.
	 */
	protected void onEvent(Attributes2 event) {
		if (CompositeNamer.matchesContextName(event,
				connector.getRenderer())) {
			mergeEvent(event);
		}
	}

	/**
	 * A link has no part of its own, so no serial number to show: its title is empty.
	 */
	public final unnamed.ArrayValue getTitle() {
		return new unnamed.ConstantValue("");
	}

	/**
	 * getParent2 here asserts the protection model is active, and getModeType requires a primary
	 * with at least one location.
	 */
	public final void onUpdate(Configurable config) {
		config.setDescriptor(getConfig());
		getParent2();
		config.setTitle(linkName);
		getKey();
		getParent2();
		getStatus();
		getFirstRange();
		ConnectionType[] infos = getDefaultInfos();
		for (int i = 0; i < infos.length; i++) {
			getMinLevel(infos[i]);
		}
		config.setItems(getChildren());
		config.setFormat(getModeType());
		config.setUnitHidden(false);
	}

	/**
	 * Primary first, then the secondary when set.
	 */
	public final Component2[] getChildren() {
		if (secondary == null) {
			return new Component2[] { primary };
		}
		return new Component2[] { primary, secondary };
	}

	public final void attach(ServerType type, ModelSource source) {
		connector.attach(type, source);
	}

	public final void reset() {
		connector.reset();
	}

	/**
	 * The peer stored here decides isActive and the actions getItems allows.
	 */
	public final void setParent(Element2 parent) {
		protectedPeer = parent;
	}

	public final Component2 getParent() {
		return protectedPeer;
	}

	/**
	 * Reads the first active link, which is the primary whenever it is ok; false when none is ok.
	 */
	boolean isReady(ConnectionType info) {
		CombinedListener[] links = getActiveLinks();
		if (links != null) {
			return links[0].getRange(info).isAvailable();
		}
		return false;
	}

	/**
	 * Same choice of link as isReady; 0 when neither link is ok.
	 */
	long getTimestamp(ConnectionType info) {
		CombinedListener[] links = getActiveLinks();
		if (links != null) {
			return links[0].getRange(info).getValue();
		}
		return 0L;
	}

	/**
	 * Same choice of link as isReady; 0 when neither link is ok.
	 */
	int getPriority(ConnectionType info) {
		CombinedListener[] links = getActiveLinks();
		if (links != null) {
			return links[0].getRange(info).getSize();
		}
		return 0;
	}

	/**
	 * For port 5: "Unknown Port 5" when the range lacks it, "Port 5" for auxiliary ranges or when
	 * neither link is ok, otherwise the ok link's own name for it.
	 */
	String nameOf(ConnectionType info, int port) {
		if (!getRange(info).hasPort(port)) {
			return "Unknown Port " + port;
		}
		if (info.getCategory() == SectionKind.AUXILIARY) {
			return "Port " + port;
		}
		switch (getInfoSourceCode()) {
		case 1:
			return primary.getRange(info).getPortName(port);
		case 2:
			return secondary.getRange(info).getPortName(port);
		default:
			return "Port " + port;
		}
	}

	private ProtectionType[] getLinkStates(CombinedListener link) {
		assert releaseDependants();
		if (link instanceof TerminalModule) {
			return ((TerminalModule) link).getItems();
		}
		if (getParent2() != ProtectionType.RING_PROTECTION
				&& getParent2() != ProtectionType.FREQUENCY_DIVERSITY
				&& getParent2() != ProtectionType.DUAL_DIVERSITY
				&& getParent2() != ProtectionType.RING_PROTECTION_PAIRED) {
			return new ProtectionType[0];
		}
		return new ProtectionType[] { ProtectionType.HOT_STANDBY,
				ProtectionType.SPACE_DIVERSITY };
	}

	private ProtectionType[] getAllowedActionsFor(CombinedListener link,
			TerminalContext entity) {
		return scheduler.getAllowedActions(link, entity);
	}

}
