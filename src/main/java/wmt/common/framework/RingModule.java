/*
 * Link component for a ring card, whose wrap settings and two item records come from a
 * QuotaMonitor built over a RingAdapter of this module. Setting a primary listener registers the
 * module for SUPER_PROTECTION on its group. report registers it on the primary view and starts the
 * monitor. onInit replaces unsupported BER_10_6 wrap or unwrap modes with NORMAL and adds a
 * warning for each. Info lookups fall back from the inherited lookup to the group, then to the
 * primary view, when either is a TerminalModule.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.ServerType;
import unnamed.Extension;
import unnamed.InterfaceType;
import unnamed.ModelSource;
import unnamed.RingWrapMode;
import unnamed.RingWrapMode2;
import unnamed.RingWrapSettings;

public final class RingModule extends LinkComponent implements RingWrapSettingsSource {

    /**
     * Built in the constructor, so it exists before any listener call reaches this module.
     */
    QuotaMonitor controller;


    public RingModule(String name, ExecutionHook context, ChannelFactory factory, ModelSource model) {
        super(name, context, factory, model);
        this.controller = new QuotaMonitor(new RingAdapter(this));
    }

    public final void setPrimary(CombinedListener listener) {
        // Only Extension or NmsSlot listeners are expected; this is checked only with assertions
        // enabled.
        assert (listener instanceof Extension) || (listener instanceof NmsSlot) : listener + " " + listener.getClass();
        super.setPrimary(listener);
        getGroup().attach(ServerType.SUPER_PROTECTION, this);
    }


    public final void report(Named named, CombinedListener listener) {
        assert (listener instanceof Extension) || (listener instanceof NmsSlot);
        super.report(named, listener);
        getPrimaryView().attach(ServerType.SUPER_PROTECTION, this);
        // The monitor is started on every report, not just the first.
        controller.start();
    }

    public final Connection2 getRange(ConnectionType flag) {
        // Each call builds a new ComponentConnectable with a PropertyView over this module in
        // place of the inherited range, which stays reachable through getBaseRange.
        return new ComponentConnectable(flag, this, new PropertyView(this, flag));
    }

    // gives helper classes access to the inherited range
    final Connection2 getBaseRange(ConnectionType flag) {
        return super.getRange(flag);
    }


    public final Connection2[] getRanges() {
        // Nine ranges: ring, auxiliary and wayside, each as a main range plus east and west
        // variants.
        return new Connection2[]{
            getRange(ConnectionType.RING), getRange(ConnectionType.RING_EXCESS_EAST),
            getRange(ConnectionType.RING_EXCESS_WEST), getRange(ConnectionType.AUXILIARY), getRange(ConnectionType.AUXILIARY_EXCESS_EAST),
            getRange(ConnectionType.AUXILIARY_EXCESS_WEST), getRange(ConnectionType.WAYSIDE), getRange(ConnectionType.WAYSIDE_EAST),
            getRange(ConnectionType.WAYSIDE_WEST)
        };
    }

    public final CardType getConfig() {
        return CardType.RING_ALT;
    }


    public final int getCount() {
        // Fixed at two items; getItem and getItemName pass the index straight to the monitor.
        return 2;
    }

    public final InterfaceType getItem(int index) {
        return controller.getRecord(index);
    }

    public final String getItemName(int index) {
        return controller.describe(index);
    }

    protected final void onEvent(Attributes2 model) {
        super.onEvent(model);
    }

    protected final void onInit() {
        super.onInit();
        // Compared by identity. The unwrap mode below is checked on its own, so both warnings can
        // be added in one init.
        if (controller.getTimer().getText() == RingWrapMode2.BER_10_6) {
            addWarnings(new String[]{
                        "Unsupported ring wrap mode detected. Changed to defaults.", "",
                    });
            controller.getTimer().setWrapMode(RingWrapMode2.NORMAL);
        }
        if (controller.getTimer().getComboBoxModel() == RingWrapMode.BER_10_6) {
            addWarnings(new String[]{
                        "Unsupported ring unwrap mode detected. Changed to defaults.", "",
                    });
            controller.getTimer().setUnwrapMode(RingWrapMode.NORMAL);
        }
    }

    protected final String getUnknownText() {
        // Not expected to be called; without assertions it returns the same text as
        // getProtectedText.
        assert false;
        return "Unknown Ring";
    }

    protected final String getProtectedText() {
        return "Unknown Ring";
    }

    protected final ConnectionType[] getDefaultInfos() {
        return QuotaMonitor.supportedKinds();
    }

    public final Element2 getInfoFor(final String tag, final CardType type) {
        Element2 result;
        // The inherited lookup wins, then the group and then the primary view; each TerminalModule
        // is consulted only when the step before it returned null.
        if ((result = super.getInfoFor(tag, type)) != null) return result;
        if (getGroup() instanceof TerminalModule) {
            if ((result = ((TerminalModule) getGroup()).getInfoFor(tag, type)) != null) return result;
        }
        if (getPrimaryView() instanceof TerminalModule) {
            if ((result = ((TerminalModule) getPrimaryView()).getInfoFor(tag, type)) != null) return result;
        }
        return null;
    }

    /**
     * Returns the monitor's timer, the object onInit reads and resets wrap modes on.
     */
    public final RingWrapSettings getItems2() {
        return this.controller.getTimer();
    }
}
