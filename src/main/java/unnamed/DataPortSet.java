/*
 * Builds the set of live values that describe one port or channel of a device: link state, a
 * summary, an alternate value, its settings, a name and an extra indication. The factory takes the
 * source cache and target node from the binding and finds the DualValue whose code matches the
 * binding's handler. It then passes all three to the constructor. The constructor binds
 * status-table columns for this port's row. It then branches once: a channel gets its alternate
 * and summary from a filtered OR expression and the timeslot indication, and a port gets them from
 * its speed and duplex columns.
 */
package unnamed;

public final class DataPortSet {
    /**
     * The channel group is created for the target node and the cache; the channel chosen is the
     * one keyed by the binding handler's code.
     */
    public static DataPortSet create(ConnectionBinding link) {
        ComponentCache cache = link.getSource();
        ConfigNode dev = link.getTarget();
        ChannelGroup holder = ChannelGroup.create(dev, cache);
        DualValue config = holder.getChannel(link.getHandler().getCode());
        return new DataPortSet(config, cache, dev);
    }

    private final ArrayValue mainSource;
    private final ArrayValue summary;
    final ArrayValue alternate;
    private DualValue config;
    private ArrayValue extra;
    private final ArrayValue name;
    /**
     * The four status columns that, with the node type and 1000, form the key of the shared status
     * table read below.
     */
    private static ProfileKey [] sourceTypes = new ProfileKey[]{
        MibObjectRegistry.inuEsFaultStatusPortSpeed,
        MibObjectRegistry.inuEsFaultStatusPortDuplex,
        MibObjectRegistry.inuEsFaultStatusPortLinkUp,
        MibObjectRegistry.inuEsFaultStatusPortAutoNegResolved,
    };

    static {
        new ModelIdentifier(ModelId.ethernetPortModel, ServerType.PRIMARY);
    }

    public DataPortSet(DualValue config, ComponentCache cache, ConfigNode node) {
        this.config = config;
        PortType channel = this.config.getContext();
        TableRadioObjectKey key = TableRadioObjectKey.forKeyArray(node.getType(), sourceTypes, 1000);
        SharedPropertyStore table = cache.getOrCreateTableFor(key);
        // The table row is the channel index minus one, so index 3 reads row 2; the timeslot
        // lookup below uses the same offset.
        int pos = channel.getIndex() - 1;

        // Link-up status of this row, passed on without conversion.
        mainSource = new DataSource(new BoundProperty(table, pos,
                MibObjectRegistry.inuEsFaultStatusPortLinkUp),
                        new NullTransform());

        new DataSource(new BoundProperty(table, pos,
                MibObjectRegistry.inuEsFaultStatusPortAutoNegResolved),
                        new NullTransform());

        ArrayValue failureIndication = OrExpression.createSimple(cache, node);
        // Pipes the node-wide OR expression through a lookup on this row's
        // inuEsFaultStatusPortShapedTdmTimeslots value; both branches below feed the result into
        // the summary.
        ArrayValue tsIndication = IndexedLookupOp.pipe(failureIndication, new BoundProperty(cache.getOrCreateTableFor(TableRadioObjectKey.of(node, MibObjectRegistry.inuEsFaultStatusPortShapedTdmTimeslots)), channel.getIndex() - 1, MibObjectRegistry.inuEsFaultStatusPortShapedTdmTimeslots));

        // For a channel, the alternate and summary are built from the filtered OR expression and
        // the timeslot indication, not from speed and duplex columns.
        if (channel.isChannel()) {
            alternate = OrExpression.createFiltered(cache, node, channel);
            summary = new CompositeSource4(alternate, tsIndication, new RatioFormatter(this, tsIndication));
        } else {
            // For a port, the duplex and speed columns are converted through the DuplexMode and
            // EthernetSpeed converters. The alternate re-expresses the speed in Mbps. The summary
            // combines speed, duplex and timeslots through a LabelFormatter bound to this set.
            DataSource duplexSource = new DataSource(new BoundProperty(table, pos,
                    MibObjectRegistry.inuEsFaultStatusPortDuplex),
                            new IntegerValueConverter(DuplexMode.descriptor));

            DataSource speedSource = new DataSource(new BoundProperty(table, pos,
                    MibObjectRegistry.inuEsFaultStatusPortSpeed),
                            new IntegerValueConverter(EthernetSpeed.TYPE));

            alternate = new DataSource(speedSource, new EthernetSpeedMbpsConverter());
            summary = new CompositeSource4(speedSource, duplexSource, tsIndication, new LabelFormatter(DataPortSet.this));
        }

        // The filtered OR expression for this channel, built for ports and channels alike.
        extra = OrExpression.createFiltered(cache, node, channel);
        // The port's own name, as Plug-ins names it; a channel has no name but its label.
        name = channel.isChannel() ? new ConstantValue(channel.getLabel()) : cache.getOrCreateValue(
                BoundInstance.ofSlot(node.getType(), MibObjectRegistry.inuEsConfigPortName, new DottedNumber(channel.getIndex())));
    }

    /**
     * Read from the DualValue's context on each call, the same object the constructor branched on.
     */
    public final PortType getSettings() {
        return config.getContext();
    }

    public final ArrayValue getMainSource() {
        return mainSource;
    }

    public final ArrayValue getSummary() {
        return summary;
    }

    public final ArrayValue getAlternate() {
        return alternate;
    }

    /**
     * Returns the DualValue's input side on each call rather than a stored field.
     */
    public final ArrayValue getConfigSource() {
        return config.getInput();
    }

    public final ArrayValue getName() {
        return name;
    }

    public final ArrayValue getExtra() {
        return extra;
    }
}
