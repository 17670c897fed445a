/*
 * Presents one or more PhysicalComponent objects as a single unprotected node, and in most queries
 * the first component's address stands for the whole node. A ChannelFacade built on that address
 * does the model lookups and carries the lifecycle calls open, refresh, reset and attach. Display
 * state comes from the models it looks up. The port set gives visibility, selection, deletability
 * and labels for each location, and the sensor model gives an entry for each location. The
 * settings model stores the user-set name, keyed by the address's lookup key.
 */
package wmt.common.framework;

import java.util.List;

import unnamed.ArrayValue;
import unnamed.ChannelFactory;
import unnamed.ChannelFacade;
import unnamed.CompositeNamer;
import unnamed.MarkerView2;
import unnamed.ModelId;
import unnamed.ModelSource;
import unnamed.Preconditions;
import unnamed.ServerType;
import wmt.common.sensormodels.AbstractStatisticsSensor;

public class LogicalComponent extends LifecycleComponent implements Element2, ConnectionSource {
    private final String name;
    /**
     * The first element is the primary component, and many methods read only it; accepts and
     * getComponentAt search all of them.
     */
    private PhysicalComponent[] components;
    private final ChannelFacade componentManager;
    private ItemCollection portSet;
    private final AbstractStatisticsSensor sensorModel;
    private final MarkerView2 extraModel;
    private final PropertyStore settingsModel;
    /**
     * Set only through setParent and may be null; hasAllDependantsAvailable treats a null parent
     * as available.
     */
    private Element2 parent;

    /**
     * Wraps the single component in a one-element array.
     */
    public LogicalComponent(String name, ExecutionHook channelType, PhysicalComponent component, ChannelFactory factory, ModelSource modelSource) {
        this(name, channelType, new PhysicalComponent[]{component}, factory, modelSource);
    }

    public LogicalComponent(String name, ExecutionHook channelType, PhysicalComponent[] components, ChannelFactory factory, ModelSource modelSource) {
        super(new NamedItem(name));
        // Rejects a null name, channel type, component array, factory or model source before any
        // of them is used. The array must also hold at least one element, because components[0] is
        // read right after.
        Preconditions.checkNotNull(new Object[]{name, channelType, components, factory, modelSource});
        this.name = name;
        this.components = components;
        this.initialize();
        // The facade must exist before the lookups below, because lookup delegates to it; it is
        // bound to the first component's address.
        this.componentManager = new ChannelFacade(this, channelType, factory, components[0].getAddress(), modelSource);
        this.componentManager.setHandler(new ShutdownCallback(this));
        // The same port set model is registered both as a handler and as an entry, so the model
        // returned must implement both interfaces or the casts throw.
        this.portSet = ((ItemCollection) this.lookup(ModelId.physicalComponentsModel, ServerType.TERMINAL, true));
        this.addHandler((ConnectionHandler) this.portSet);
        this.addEntry((ActivityReporter) this.portSet, false);
        this.sensorModel = ((AbstractStatisticsSensor) this.lookup(ModelId.manufactureDetailsSensor, ServerType.LOCAL_ONLY, true));
        this.addHandler((ConnectionHandler) this.sensorModel, true);
        this.settingsModel = ((PropertyStore) this.lookup(ModelId.namingModel, ServerType.TERMINAL, true));
        this.addHandler((ConnectionHandler) this.settingsModel, true);
        this.addChild((ActivityReporter) this.settingsModel);
        // This model may be absent; it is registered as a handler and as a child only when the
        // lookup returns one.
        this.extraModel = ((MarkerView2) this.lookup(ModelId.synhronizedCircuitTypeModel, ServerType.LOCAL_ONLY, true));
        if (this.extraModel != null) {
            this.addHandler((ConnectionHandler) this.extraModel, true);
            this.addChild((ActivityReporter) this.extraModel);
        }
    }

    public final void addListener2(StateListener listener) {
        this.componentManager.setListener(listener);
    }

    /**
     * Delegates to the facade's close, not to its open or reset.
     */
    public final void refresh() {
        this.componentManager.close();
    }

    /**
     * True when the address of any component equals contextId, not only the first one.
     */
    public final boolean accepts(ContextId contextId) {
        for (int i = 0; i < this.components.length; i++)
            if (contextId.equals(this.components[i].getAddress()))
                return true;
        return false;
    }

    /**
     * Only the first component's location is accepted. Any other location throws
     * IllegalArgumentException, and null fails the precondition check.
     */
    public CardType getStateAt(PhysicalLocation location) {
        Preconditions.checkNotNull(location);
        if (!this.components[0].getAddress().equals(location))
            throw new IllegalArgumentException(new StringBuffer().append("Unknown location ").append(location).toString());
        return this.components[0].getType();
    }

    public final ProtectionType getParent2() {
        return ProtectionType.NON_PROTECTED;
    }

    /**
     * Hidden only when the port set shows the first location as neither visible nor deletable.
     */
    public final boolean isHidden() {
        PhysicalLocation location = this.getLocations()[0];
        return (!(this.portSet.isVisible(location))) && (!(this.portSet.canDelete(location)));
    }

    /**
     * When the port set marks the location as selected, the result is just the blocking status, or
     * null if the status is not blocking. Otherwise the port set's label for the location is
     * returned with its icon, and the text of a blocking status is put in front: "Offline" and
     * "Slot 3" give "Offline. Slot 3".
     */
    public HasIcon getSource() {
        ItemCollection terminalModel = this.portSet;
        PhysicalLocation location = this.getLocations()[0];
        ComponentStatus status = this.componentManager.getStatus();
        HasIcon statusBlocking = null;
        if (status.isBlocking()) statusBlocking = status;
        if (terminalModel.isSelected(location)) return statusBlocking;

        String statusLabelText = statusBlocking == null ? "" : new StringBuffer().append(statusBlocking.getText()).append(". ").toString();
        HasIcon statusLabel = terminalModel.resolve(location);
        String fullText = new StringBuffer().append(statusLabelText).append(statusLabel.getText()).toString();

        return new IconLabel(statusLabel.getIcon(), fullText);
    }

    protected final ItemCollection getPortSet() {
        return this.portSet;
    }

    public final boolean isVisible() {
        return this.portSet.isVisible(this.getLocations()[0]);
    }

    public final boolean onOk() {
        return this.portSet.isSelected(this.getLocations()[0]);
    }

    public final boolean canDelete() {
        return this.portSet.canDelete(this.getLocations()[0]);
    }

    public final String getLabel() {
        return this.name;
    }

    /**
     * Reads the stored name under the first component's lookup key; setName writes under the same
     * key.
     */
    public final String getKey() {
        return this.settingsModel.getProperty(this.components[0].getAddress().getLookupKey());
    }

    public final void setName(String settingsValue) {
        this.settingsModel.setProperty(this.components[0].getAddress().getLookupKey(), settingsValue);
    }

    public final boolean hasAllDependantsAvailable() {
        return (this.parent == null) || (this.parent.isConnected());
    }

    /**
     * The connection type is not used. The result is the first component's name, or a class-name
     * message when that component is null.
     */
    public String describeAt(ConnectionType connectionType) {
        PhysicalComponent component;
        if ((component = this.components[0]) != null)
            return component.getName();
        return new StringBuffer().append(this.getClass().getName()).append(": Null Physical Component").toString();
    }

    public CardType getConfig() {
        return this.components[0].getType();
    }

    /**
     * The required flag is passed straight to the facade, which decides what happens when the
     * model is missing.
     */
    public final ActivityReporter lookup(ModelId modelId, ServerType serverType, boolean required) {
        return this.componentManager.lookup(modelId, serverType, required);
    }

    public final List getItems(int modelType) {
        return this.componentManager.getItems(modelType);
    }

    public final void attach(ServerType serverType, ModelSource modelSource) {
        this.componentManager.attach(serverType, modelSource);
    }

    public final void reset() {
        this.componentManager.reset();
    }

    public Named getRenderer() {
        return this.components[0].getAddress();
    }

    /**
     * Always a new one-element array holding the first component's address, so callers may index
     * [0].
     */
    public PhysicalLocation[] getLocations() {
        PhysicalLocation physicalLocation = this.components[0].getAddress();
        return new PhysicalLocation[]{physicalLocation};
    }

    public final void open() {
        this.componentManager.open();
    }

    public final ComponentStatus getStatus() {
        return this.componentManager.getStatus();
    }

    public boolean equals(Object o) {
        return ItemUtil.itemsEqual(this, o);
    }

    public int hashCode() {
        return ItemUtil.hashItem(this);
    }

    public String toString() {
        return new StringBuffer().append("LogicalComponent@").append(Integer.toHexString(this.hashCode())).append(" [").append(this.name).append(", ").append(this.describeAt(ConnectionType.STANDARD)).append(", ").append(this.components[0]).append("]").toString();
    }

    public int compareTo(Object obj) {
        return ItemUtil.compareItems(this, obj);
    }

    public final PhysicalLocation getModeType() {
        return this.getLocations()[0];
    }

    /**
     * Searches all components by address; a null or unmatched location gives null.
     */
    public final PhysicalComponent getComponentAt(PhysicalLocation location) {
        if (location != null) {
            for (int i = 0; i < this.components.length; i++)
                if (location.equals(this.components[i].getAddress()))
                    return this.components[i];
        }
        return null;
    }

    /**
     * Merges only events whose context name matches the first component's address and ignores the
     * rest.
     */
    protected void onEvent(Attributes2 event) {
        if (CompositeNamer.matchesContextName(event, this.getRenderer()))
            this.mergeEvent(event);
    }

    public final void setParent(Element2 parent) {
        this.parent = parent;
    }

    public final Component2 getParent() {
        return this.parent;
    }

    public final ArrayValue getSummary() {
        return this.components[0].fetchStatus();
    }

    /**
     * Always empty, because this node has no child components.
     */
    public final Component2[] getChildren() {
        return new Component2[0];
    }

    /**
     * The descriptor falls back to CardType.NONE when the port set has no details for the
     * location.
     */
    public void onUpdate(Configurable target) {
        PhysicalComponent component;
        if ((component = this.portSet.getDetails(this.getLocations()[0])) != null)
            target.setDescriptor(component.getType());
        else
            target.setDescriptor(CardType.NONE);

        // the results of these lookups are not used
        this.portSet.getInfo(this.getLocations()[0]);
        target.setTitle(this.getLabel());
        this.getKey();
        this.componentManager.getStatus();
        this.getTitle();
        target.setFormat(this.getLocations()[0]);
        // The value passed to setUnitHidden comes from isHidden, not isVisible.
        target.setUnitHidden(this.isHidden());
    }

    public final ArrayValue getTitle() {
        PhysicalComponent component = this.components[0];
        return this.getValuesFor(component.getAddress());
    }

    /**
     * Null when the sensor model has no entry for the location; otherwise the entry's getIcon
     * value.
     */
    protected final ArrayValue getValuesFor(PhysicalLocation location) {
        PartDescription entry;
        if ((entry = this.sensorModel.getEntry(location)) == null) {
            return null;
        }

        return entry.getIcon();
    }

    protected final PartDescription getEntryFor(PhysicalLocation location) {
        return this.sensorModel.getEntry(location);
    }

    protected final PhysicalComponent[] getComponents() {
        return this.components;
    }

    /**
     * A component has a run state to clear once it has been started.
     */
    public final boolean clearRegistrations() {
        return this.isServiceStarted();
    }

    /**
     * A logical component is a single unprotected part, so it never describes a protected pair.
     */
    public final boolean describe() {
        return this.getParent2() != ProtectionType.NON_PROTECTED;
    }
}
