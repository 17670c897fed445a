/*
 * Lifecycle component that offers protection types as an option list read from the data source's
 * capability values. onInit, not the constructor, fills the list; the constructor requires
 * listModel to also be a ConnectionHandler, or the cast fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;

public final class IdListPanel extends LifecycleComponent implements OptionSet {
    private List items;
    private final IndexedDataSource listModel;

    public IdListPanel(Descriptor container, IndexedDataSource listModel) {
        super(container);
        Checks.notNull(listModel);
        this.listModel = listModel;
        listenTo((ConnectionHandler) this.listModel);
    }
    
    protected final void onInit() {
        // Example: ids [2, 5, 0, 7] yield two protection types, for codes 2 and 5; the 7 after the
        // zero is ignored, and an empty array yields an empty list.
        int[] ids = listModel.getIntValues(MibObjectRegistry.capCtuUnitConfigProtCapability);
        items = new ArrayList();
        // a zero id ends the list
        for (int idx = 0; idx < ids.length && ids[idx] != 0; ++idx) {
            items.add(ProtectionType.fromCode(ids[idx]));
        }
    }

    /**
     * Null until onInit has run.
     */
    public final List getOptions() {
        return items;
    }
}
