/*
 * Controller state holding an OSPF area selection, an area type filter and an enabled flag. Each
 * setter calls notifyWith with force only when the value actually changes. Disabling also resets
 * the selection to a shared default area. The one-argument setters pass force as false.
 */
package unnamed;

public final class SettingsModel2 extends wmt.common.framework.BaseController implements StatusSink {
    private OspfArea selection;
    private OspfAreaType filter;
    private boolean enabled6 = false;
    /**
     * A single shared instance, used as the selection whenever the model is disabled.
     */
    private static final OspfArea DEFAULT_SELECTION = new OspfArea();

    public SettingsModel2(wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
    }

    public final OspfArea getItems2() {
        return this.selection;
    }

    public final void setSelection(OspfArea selection, boolean force) {
        // From a null selection any new value counts as a change, null included; otherwise
        // equality is tested on the current value.
        if (this.selection == null || !this.selection.equals(selection)) {
            this.selection = selection;
            notifyWith(force);
        }
    }

    public final OspfAreaType getText() {
        return this.filter;
    }

    public final void updatePending(boolean enabled, boolean force) {
        // The flag itself changes silently; a notification comes only from the selection reset,
        // when disabling and the selection differs from the default.
        this.enabled6 = enabled;
        if (!enabled) {
            setSelection(DEFAULT_SELECTION, force);
        }
    }

    public final boolean onOk() {
        return this.enabled6;
    }

    public final void setFilter(OspfAreaType filter, boolean force) {
        if (this.filter == null || !this.filter.equals(filter)) {
            this.filter = filter;
            notifyWith(force);
        }
    }

    public final void setFilter(OspfAreaType filter) {
        setFilter(filter, false);
    }

    public final void setSelection(OspfArea selection) {
        setSelection(selection, false);
    }

    public final void setEnabled(boolean enabled) {
        updatePending(enabled, false);
    }
}
