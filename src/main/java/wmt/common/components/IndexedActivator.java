package wmt.common.components;

import unnamed.BigDecimalSpinnerModel;
import unnamed.SpinnerCommitCallback;

/**
 * Calls {@link BandwidthSettingPanel#updateSetting} with the
 * <em>index</em> given to this activator.
 *
 */
final class IndexedActivator extends BigDecimalSpinnerModel
    implements SpinnerCommitCallback {
    /** The item that we (<em>this</em>) cause to be monitored. */
    private final int index;
    private BandwidthSettingPanel owner;

    /**
     * Creates a new activator for the specified owner, and the item
     * <em>index</em>.
     *
     * @param panel The owner.
     * @param itemIndex Item identifier.
     */
    public IndexedActivator(
        final BandwidthSettingPanel panel,
        final int itemIndex
    ) {
        super();

        this.owner = panel;
        this.index = itemIndex;
    }

    /**
     * Updates the owner's setting for this activator's index.
     */
    public final void run() {
        // The index is fixed at construction, so each activator always updates the same setting.
        owner.updateSetting(index);
    }
}
