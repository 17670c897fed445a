/*
 * When getItems2 runs, binds the option value for the source's first child column to the owner's
 * modulation selector and field, with a ValueLabelUpdater as refresh callback. It then registers
 * itself with the source through onAdded. When there are no children it only registers.
 */
package unnamed;

import java.util.List;

final class SelectionAction implements Callback2 {
    private ProductPlugin source;
    private ModulationPanel owner;

    SelectionAction (ModulationPanel owner, ProductPlugin source) {
        this.owner = owner;
        this.source = source;
    }

    public final void getItems2() {
        List kids = source.getChildren();
        if (kids.size() > 0) {
            ArrayValue array = source.getOptionValue((ColumnDef) kids.get(0));
            owner.modulationSelector.create(array,
                    owner.modulationField,
                    new ValueLabelUpdater(owner, array));
        }
        source.onAdded(this);
    }

}
