/*
 * Builds a column group of scaled readings for the parameters that are marked used and appear in
 * the allowed id list. An item table supplies each parameter's identity, name, unit and scale
 * factor, and a second table supplies the readings. rebuild turns each qualifying item row into
 * one column. The constructor builds once and registers a RebuildRunner for rows added later.
 */
package unnamed;

import java.util.List;

public final class ModelListController implements ProductPluginProvider {

    private final ComponentGroup presenter;
    private final DataTable      stateList;
    private final DataTable      itemsList;
    /**
     * The identities to show. They are checked with contains against the identity cell, so each
     * element must equal the value held in that cell.
     */
    private final List           allowedIds;

    public ModelListController(final NamedKey menuKey,
                               final ComponentCache cache,
                               final ConfigNode deviceMenuItem,
                               final int maxColumns,
                               final List allowedIds) {
        this.allowedIds = allowedIds;

        // The list of objects.
        itemsList = cache.getOrCreateTableFor(TableRadioObjectKey
            .ofArray(deviceMenuItem, new ProfileKey[] {
                MibObjectRegistry.performParamIdentity,
                MibObjectRegistry.performParamUsed,
                MibObjectRegistry.performParamName,
                MibObjectRegistry.performParamScaleFactor,
                MibObjectRegistry.performParamUnit }));

        // Latest values.
        stateList = cache.getOrCreateTableFor(TableRadioObjectKey.forKeyWithDelay(deviceMenuItem.getType(), MibObjectRegistry.performParamReading, 500));

        // Build when items get in.
        itemsList.onAdded(new RebuildRunner(this));

        // Observe items.
        final ObserverGroup binding = new ObserverGroup();
        // Only the item table is added to the group's observers.
        binding.addChild(itemsList);

        presenter = new ComponentGroup(menuKey, deviceMenuItem.getLabel(),
                                       binding);
        rebuild();
    }

    final void rebuild() {
        presenter.clearAll();
        // Until the item table is active, the presenter stays empty and finish is not called.
        if (!itemsList.isActive4()) {
            return;
        }
        // Build list from table contents
        for (int x = 0; x < itemsList.getRowCount(); x++) {
            final IndexedSlot row = new IndexedSlot(itemsList, x);

            // Only parameters that are used and allowed.
            if (((Boolean) row.getProperty(MibObjectRegistry.performParamUsed)).booleanValue()
                && allowedIds.contains(row
                    .getProperty(MibObjectRegistry.performParamIdentity))) {
                final String name = (String) row
                    .getProperty(MibObjectRegistry.performParamName);
                final String formattedUnit = (String) row
                    .getProperty(MibObjectRegistry.performParamUnit);
                // Example: the name "Power" and the unit "dBm" give the header "Power (dBm)".
                final String header = name + " (" + formattedUnit + ")";
                final ColumnDef col = new ColumnDef(header, NumberFormats
                    .getInstance().getDecimalFormat());
                // The reading is taken from the same row index x in the reading table, so both
                // tables must list the parameters in the same row order.
                final BoundProperty availability = new BoundProperty(
                                                                     stateList, x,
                                                                     MibObjectRegistry.performParamReading);
                final Object scaleFactor = row
                    .getProperty(MibObjectRegistry.performParamScaleFactor);
                // The column's source combines the reading with this row's scale factor through
                // MultiplyFunction.
                presenter.addEntry(col, new CompositeSource4(availability,
                    new MultiplyFunction(), new ConstantValue(scaleFactor)),
                                   null);
            }
        }
        presenter.finish();
    }

    public final ProductPlugin getModel() {
        return presenter;
    }
}
