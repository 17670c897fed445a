/*
 * Reports the card type and status of each slot from a cached data table with four columns:
 * detected type, slot status and two ODU statuses. The constructor gets the table from the cache
 * and wraps it in an ObservableHolder with a ReloadTask. Listener registration, isActive and
 * getSnapshot delegate to that holder, while isActive4, isReady and the queries read the table
 * directly. Table row i stands for slot i+1. getContexts, getTypeFor and getTypeAttributes all
 * walk the rows by that rule.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.CardType;
import wmt.common.framework.Channel;
import wmt.common.framework.ContextId;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

public final class ContextTypeManager implements StatusSource {

    private DataTable circuit;
    ObservableHolder contextListeners;

    public ContextTypeManager(ComponentCache cache) {
        circuit = cache.getOrCreateTableFor(
                TableRadioObjectKey.forKeyFlags(ContextId.TERMINAL, attributes, 5000, true, false));
        contextListeners = new ObservableHolder(circuit, new ReloadTask(this));
    }

    /**
     * These are the only columns requested for the table, and stateAt and statusAt read cells by
     * these keys.
     */
    private static final ProfileKey[] attributes = {MibObjectRegistry.slotConfigDetectedType,
            MibObjectRegistry.slotConfigStatus,
            MibObjectRegistry.slotConfigOduStatus,
            MibObjectRegistry.slotConfigOduBStatus};

    public void onAdded(Callback2 callback) {
        this.contextListeners.onAdded(callback);
    }

    public void onRemoved(Callback2 callback) {
        this.contextListeners.onRemoved(callback);
    }

    public void onChanged(Callback2 callback) {
        this.contextListeners.onChanged(callback);
    }

    public boolean isActive() {
        return this.contextListeners.isActive();
    }

    public boolean isActive4() {
        return this.circuit.isActive4();
    }

    public boolean isReady() {
        return this.circuit.isReady();
    }

    public ValidationErrors getSnapshot() {
        return this.contextListeners.getSnapshot();
    }

    public List getContexts() {
        // Callers must have the table active first, but the assertion only checks this when
        // assertions are enabled.
        assert isActive4();
        List list = new ArrayList();
        for (int i = 0; i < this.circuit.getRowCount(); i++) {
            ContextId context;
            // Row 0 gives slot 1, row 1 gives slot 2, and so on; rows for which ContextId.slot
            // returns null are left out of the list.
            if ((context = ContextId.slot(i + 1)) != null)
                list.add(context);
        }

        return list;
    }

    public CardType getTypeFor(ContextId context) {
        // Walks the rows until one maps to the same slot as the given context. If no row matches,
        // it throws rather than returning null.
        for (int i = 0; i < this.circuit.getRowCount(); i++) {
            if (context.equals(ContextId.slot(i + 1)))
                return stateAt(i).getComponentType2();
        }

        throw new IllegalArgumentException("No type for context: " + context);
    }

    private ModelStates stateAt(int i) {
        // The detected-type cell must hold a BigNumber; its int value is mapped through
        // ModelStates.fromValue.
        BigNumber detectedType = (BigNumber) this.circuit.getValueAt(i, MibObjectRegistry.slotConfigDetectedType);
        return ModelStates.fromValue(detectedType.intValue());
    }

    public StatusKind getTypeAttributes(ContextId context) {
        // The channel suffix is dropped so that an ODU context matches its slot's row. The
        // SECONDARY suffix then picks the B status column, and any other suffix picks the first
        // ODU column.
        ContextId baseContext = ContextId.slot(context.getNumber());
        for (int i = 0; i < this.circuit.getRowCount(); i++) {
            if (baseContext.equals(ContextId.slot(i + 1)))
                return statusAt(i, (context.getSuffix() == Channel.SECONDARY) ? MibObjectRegistry.slotConfigOduBStatus : MibObjectRegistry.slotConfigOduStatus);
        }
        throw new IllegalArgumentException("No type for context: " + context);
    }

    private StatusKind statusAt(int i, ProfileKey key) {
        // The ODU status comes from column key only when the detected type is supported and the
        // slot status is on. In every other case the slot status itself is reported, whatever the
        // ODU column holds.
        ModelStates state = stateAt(i);
        PluginStatus status = PluginStatus.fromOrdinal(((BigNumber) this.circuit.getValueAt(i, MibObjectRegistry.slotConfigStatus)).intValue());
        if (state.isSupported() && RadioSensorDataModel.isOn(status)) {
            return StatusKind.fromSource(OduStatus.fromOrdinal(((BigNumber) this.circuit.getValueAt(i, key)).intValue()));
        }
        return StatusKind.fromSource(status);
    }

    public static boolean isTaggable(ContextId context) {
        // True for slot and ODU contexts, false for every other context.
        if (context.isSlot() || context.isOdu())
            return true;
        return false;
    }
}
