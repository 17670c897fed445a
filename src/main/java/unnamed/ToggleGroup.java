/*
 * Presents one port's Boolean setting as a value that can be read, written and observed, backed by
 * three sources: the port type in primary, a Boolean source in secondary, and a table of per-port
 * flags whose row for this port is config.getCode(). The port type decides where the setting
 * lives: a type without a filter uses secondary, a type with a filter uses the flags, and a
 * LAG-slave type keeps the flags exclusive. state caches the current value and observes the
 * sources through callbacks registered in the constructor. Channel ports have no flag table.
 */
package unnamed;

public final class ToggleGroup implements ArrayValue, PropertyNotifier {
    final ArrayValue primary;
    final ArrayValue secondary;
    final PortType config;
    final DataTable flags;
    final ObservableHolder state = new ObservableHolder();
    static ProfileKey valueKey;

    private ToggleGroup(
        ArrayValue primarySource, DataTable flagAccess, ArrayValue secondarySource, PortType portType
    ) {
        // Channel ports get no flag table; each later access to flags is guarded by
        // config.isChannel().
        flags = portType.isChannel() ? null : flagAccess;
        primary = primarySource;
        secondary = secondarySource;
        config = portType;
        RefreshDelegate refreshDelegate = new RefreshDelegate(this);
        TypeChangeCallback typeCallback = new TypeChangeCallback(this);
        // Non-channel ports also observe the flags through a status view; in both cases primary
        // gets its own callback, separate from the one shared by the other sources.
        if(!(config).isChannel())
            state.updateEntries(
                new ScopedPair[] {
                    new ScopedPair(new StatusSourceValueView(flags), refreshDelegate), new ScopedPair(secondary, refreshDelegate), new ScopedPair(primary, typeCallback)
                }
            );
        else
            state.updateEntries(new ScopedPair[] {new ScopedPair(secondary, refreshDelegate), new ScopedPair(primary, typeCallback)
            });
    }

    // Unless exactly one flag is set, enables the first flag and clears the rest; returns whether anything changed.
    final boolean resolveExclusive() {
        if((config).isChannel())
            return false;
        int enabledCount = 0;
        for(int j = 0; j < flags.getRowCount(); j++) {
            if((Boolean) flags.getValueAt(j, valueKey))
                enabledCount++;
        }

        boolean changed = false;
        if(enabledCount != 1) {
            changed = flags.setValueAt(0, valueKey, Boolean.TRUE);
            // The set runs before the || so every row is written even once changed is true; for
            // example, flags [T,T,F] with count 2 become [T,F,F].
            for(int k = 1; k < flags.getRowCount(); k++)
                changed = flags.setValueAt(k, valueKey, Boolean.FALSE) || changed;

        }
        return changed;
    }

    /**
     * Writes through the sources chosen by the port type inside one update batch; the finally
     * block ends the batch even on the early returns for channel ports.
     */
    private boolean applyValue(Boolean value) {
        boolean changed;
        try {
            UpdateBatcher.beginBatch();
            EthPortType portType = (EthPortType) primary.getValues();
            Boolean previous = (Boolean) state.getValues();
            if(!portType.hasFilter())
                secondary.setValues(value);
            else
            if(portType.isLagSlave()) {
                if(config.isChannel())
                    return false;
                // Setting TRUE on a LAG slave makes this port's flag the only one set; for
                // example, code 2 of three rows gives [F,F,T].
                if(Boolean.TRUE.equals(value)) {
                    for(int i = 0; i < flags.getRowCount(); i++)
                        flags.setValueAt(i, valueKey, BooleanValues.box(i == config.getCode()));

                } else
                {
                    // Clearing it may leave no flag set, so resolveExclusive then sets row 0; for
                    // example, [F,T,F] cleared at code 1 becomes [T,F,F].
                    flags.setValueAt(config.getCode(), valueKey, Boolean.FALSE);
                    resolveExclusive();
                }
            } else
            if(!config.isChannel())
                flags.setValueAt(config.getCode(), valueKey, value);
            else
                return false;
            state.setValues(value);
            // Returns whether the cached value changed, not whether a source write succeeded.
            changed = !Preconditions.equal(previous, value);
        }
        finally {
            UpdateBatcher.endBatch();
        }
        return changed;
    }

    public final boolean isActive4() {
        return state.isActive4();
    }

    /**
     * Ready as soon as any one source is ready, not only when all are.
     */
    public final boolean isReady() {
        if((config).isChannel()) {
            if(!primary.isReady() && !secondary.isReady())
                return false;
        } else
        if(!primary.isReady() && !flags.isReady() && !secondary.isReady())
            return false;
        return true;
    }

    public final ValidationErrors getSnapshot() {
        return state.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        state.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        state.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        state.onChanged(callback);
    }

    public final boolean isActive() {
        return state.isActive();
    }

    public static ArrayValue createGroup(ComponentCache cache, ConfigNode node, ArrayValue secondarySource, PortType portType) {
        wmt.common.framework.ContextId contextId = node.getType();
        SharedPropertyStore table = cache.getOrCreateTableFor(TableRadioObjectKey.forKey(contextId, new ProfileKey[] {
            valueKey
        }));
        ConditionalDataTable flagAccess = new ConditionalDataTable(SourceFactory.createSwitched(cache, contextId, MibObjectRegistry.capInuEsConfigL1laFunctionCapability), table, new EmptyListModel(new DefaultFlag(4)));
        ArrayValue primarySource = ValueFactory.createInput(cache, node);
        return new ToggleGroup(primarySource, flagAccess, secondarySource, portType);
    }

    public static ArrayValue createSource(ComponentCache cache, ConfigNode node) {
        return ValueFactory.createLinkMode(cache, node);
    }

    public final String getLabel() {
        return config.getLabel();
    }

    public final Object[] getChildren() {
        return (new ElementListener[] {
            state
        });
    }

    public final boolean setValues(Object obj) {
        return applyValue((Boolean)obj);
    }

    public final Object getValues() {
        return (Boolean) state.getValues();
    }

    // Takes the current state from the flags or the secondary source, depending on the port type.
    static void refreshState(ToggleGroup group) {
        // Until every source holds a value the state is only marked stale, so no source is read
        // before it has loaded.
        if(!group.state.allSatisfied()) {
            group.state.clearValue();
            return;
        }
        EthPortType portType;
        // For a type with a filter, a channel port always reads FALSE and any other port reads its
        // own flag.
        if((portType = (EthPortType) group.primary.getValues()).hasFilter()) {
            if(group.config.isChannel()) {
                group.state.setValues(Boolean.FALSE);
                return;
            }
            Boolean value = (Boolean) group.flags.getValueAt(group.config.getCode(), valueKey);
            group.state.setValues(value);
            // value is unboxed here, so the flag must not be null; a set flag on a LAG slave
            // clears every other row.
            if(portType.isLagSlave() && value) {
                for(int i = 0; i < group.flags.getRowCount(); i++) {
                    if(group.config.getCode() != i)
                        group.flags.setValueAt(i, valueKey, Boolean.FALSE);
                }
            }
            return;
        }
        // Without a filter the state mirrors secondary.
        group.state.setValues(group.secondary.getValues());
    }

    // Resets the flags or the secondary source after the port type has changed.
    static void applyTypeChange(ToggleGroup group) {
        if(!group.state.allSatisfied()) {
            group.state.clearValue();
            return;
        }
        EthPortType portType;
        if((portType = (EthPortType) group.primary.getValues()).hasFilter()) {
            // A filter type moves the setting to the flags: secondary is cleared and a non-channel
            // port takes its flag, while a channel port's state is left unchanged.
            if(portType.isLagSlave())
                group.resolveExclusive();
            group.secondary.setValues(Boolean.FALSE);
            if(!group.config.isChannel()) {
                group.state.setValues((Boolean) group.flags.getValueAt(group.config.getCode(), valueKey));
                return;
            }
        } else {
            // Without a filter, the port's flag is cleared, and so is secondary unless the type is
            // exactly EthPortType.DEFAULT, compared by reference; state then mirrors secondary.
            if(!group.config.isChannel())
                group.flags.setValueAt(group.config.getCode(), valueKey, Boolean.FALSE);
            if(EthPortType.DEFAULT != group.primary.getValues())
                group.secondary.setValues(Boolean.FALSE);
            group.state.setValues(group.secondary.getValues());
        }
    }

    static {
        valueKey = MibObjectRegistry.inuEsConfigPortL1laEnable;
    }
}
