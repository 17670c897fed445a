package wmt.common.components;

import unnamed.TributaryGroup;

/**
 * Simple tributary filter provider for the port table panel.
 *
 */
final class ModelAdapter implements ProtectionStatus {
    /**
     * Associated tributary panel.
     */
    private TributaryTable table;

    /**
     * Create a new instance of ModelAdapter class.
     *
     * @param table table panel to represent
     */
    ModelAdapter(TributaryTable table) { super(); this.table = table; }

    /**
     * Get the tributary filter to apply.
     *
     * @return Filter represented by the tributary panel
     */
    public TributaryGroup getFilter() { return this.table.getActiveSet(); }

    /**
     * Get the state of the component associated with the filter.
     *
     * @return Active status of the filter component
     */
    public boolean isActive() { return this.table.isActive6(); }
}
