/*
 * A terminal transaction that reads and writes the expected plug-in type of each option and fan
 * slot. On commit it sets mode 2, sizes the timeout from the binder, collects records for the
 * workspace mode, clears the name registry and requests slotConfigExpectedType for every name.
 * Each response reaches onNotice, which decodes the type, records it in the binder and stores the
 * response under that slot's lookup key. onAbort flushes the names, gives the binder's records to
 * the workspace and finishes. On submit it walks the option and fan slots one at a time through
 * index, runNext and onAdjust.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.Marker2;

public final class PluginListTask extends TerminalTransaction implements Marker2 {
    private final wmt.common.framework.Workspace context;
    private final ProbeList binder;
    /**
     * One-based position in items of the slot being written; runNext finishes once it passes
     * items.size().
     */
    private int index;
    /**
     * Option and fan slot locations gathered by onSubmit, in the order the workspace lists them.
     */
    private final List items;
    private final NameRegistry view;

    public PluginListTask(String name, ComponentCache tcc, wmt.common.framework.ExecutionHook interceptor, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Workspace context, NameFormatter nameFormatter) {
        super(name, interceptor, renderer);
        this.items = new ArrayList();
        Preconditions.requireAllNonNull(context, nameFormatter);
        this.context = context;
        this.binder = new ProbeList(nameFormatter, tcc);
        this.view = new NameRegistry(context, MibObjectRegistry.slotConfigName);
    }

    protected final void onCommit(ConfigStatus status) {
        setMode(2);
        // The timeout is one more than the binder's total length for the mode.
        setTimeout(this.binder.totalLength(this.context.getMode()) + 1);
        this.binder.collect(this.context.getMode());
        this.view.clear();
        showResult(status);
    }

    protected final void onRetry(ConfigStatus status) {
        showResult(status);
    }

    private void showResult(ConfigStatus status) {
        ObjectRequestSender send = ObjectRequestSender.create(status, getReadContext(), 0);
        send.addRequest(MibObjectRegistry.slotConfigExpectedType);
        this.view.bindAll(send);
    }

    protected final void onNotice(Object[] responseObjects) {
        // Only the first response object is used: the first part of its instance is the slot
        // position and its value is the type code.
        BaseObject entry = (BaseObject) responseObjects[0];
        DottedNumber instance = entry.getInstance();
        int position = instance.getPartValue(0);
        IntegerValue typeObj;
        wmt.common.framework.CardType type;
        typeObj = (IntegerValue) responseObjects[0];
        try {
            ModelStates model = ModelStates.fromValue(typeObj.getValue());
            // An EMPTY slot is recorded with a null type; a code that fromValue rejects also gives
            // null, along with a warning.
            if (model != ModelStates.EMPTY) {
                type = model.getComponentType2();
            } else {
                type = null;
            }
        } catch (Exception e) {
            type = null;
            addWarnings(new String[] { "Unsupported plug-in type (" + typeObj.getValue() + ") found at position " + position + ". This plug-in is being ignored." });
        }

        // If the binder has no block for this position, the whole read is aborted and finishes
        // with what has been collected so far.
        if (isUnsupported(position)) {
            onAbort();
            return;
        }
        
        // A failure to add records is ignored, so the name is still stored for the slot.
        try {
            this.binder.addRecords(this.context.getMode(), type, position);
        } catch (Exception e) {
        }
        
        wmt.common.framework.PhysicalLocation record = this.binder.findBlock(this.context.getMode(), position);
        this.view.putName(record.getLookupKey(), responseObjects);
    }

    private boolean isUnsupported(int absoluteIndex) {
        try {
            this.binder.findBlock(this.context.getMode(), absoluteIndex);
            return false;
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }

    protected final void onAbort() {
        this.view.flushNames();
        wmt.common.framework.PhysicalComponent[] sv = this.binder.getRecords();
        this.context.setValues(sv);
        finish();
    }

    protected final void onSubmit(ConfigStatus status) {
        // Cleared first so a second submit does not repeat slots from an earlier one.
        this.items.clear();
        wmt.common.framework.PhysicalLocation[] locs = this.context.getItems2();
        for (int x = 0; x < locs.length; x++) {
            if (locs[x].getKind() == wmt.common.framework.SlotType.OPTION_SLOT || locs[x].getKind() == wmt.common.framework.SlotType.FAN_SLOT) {
                this.items.add(locs[x]);
            }
        }
        // index starts at 1 and runNext reads items at index - 1. With 3 slots, runNext writes
        // items 0, 1 and 2, and the fourth call finishes.
        this.index = 1;
        runNext(status);
    }

    protected final void onAdjust(ConfigStatus status) {
        this.index++;
        runNext(status);
    }

    private void runNext(ConfigStatus status) {
        if (this.index > this.items.size()) {
            finish();
            return;
        }
        
        wmt.common.framework.PhysicalLocation location = null;
        try {
            location = (wmt.common.framework.PhysicalLocation) this.items.get(this.index - 1);
        } catch (Exception e) {
            assert false;
            finish();
            return;
        }
        
        int absoluteIndex = 0;
        try {
            absoluteIndex = location.getAbsoluteIndex();
        } catch (Exception e) {
            addWarnings(new String[] { "Software failure:", "Plug-in location" + location.getLabel() + " is not supported.", "Cannot interpret the settings." });
            finish();
            return;
        }

        ObjectRequestSender send = ObjectRequestSender.create(status, getWriteContext(), absoluteIndex);

        // In special modes no value is added, so only the name is bound for the slot.
        if (!this.context.getMode().isSpecial()) {
            int type;
            try {
                wmt.common.framework.PhysicalComponent card = this.context.getDetails(location);
                if (card == null) {
                    // An empty slot is written as type code 0.
                    type = 0;
                } else {
                    type = ModelStates.codeOf(card.getType());
                }
            } catch (Exception e) {
                addWarnings(new String[] { "Software failure:", "Plug-in location" + location.getLabel() + " is not supported.", "Cannot interpret the settings." });
                finish();
                return;
            }
            send.addValue(MibObjectRegistry.slotConfigExpectedType, type);
        }

        // Binds the slot's name to the request; onAdjust then advances index and calls runNext for
        // the next slot.
        this.view.bindName(send, location.getLookupKey());
    }
}
