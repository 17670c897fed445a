/*
 * Combines the selection model's components with placeholder components for slots the workspace
 * reports as missing. The constructor registers the three models as dependants and listens to
 * each. Events from slotModel rebuild the placeholders from getMissingKeys, each as an
 * UnexpectedLogicalComponent labelled "SLOT " plus the position's short label. Every event then
 * fires a change. getItems2 lists the model's items followed by placeholders, while reset lists
 * the model's items only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Component2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ModelNode;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.Workspace;

public final class SlotContainerModel extends LifecycleComponent implements ViewContract {
    private final SelectionPanel model;
    private final Workspace slotModel;
    private final PropertyStore parentModel;

    private List slotChildren = new ArrayList();
    
    public SlotContainerModel(Descriptor userdata, SelectionPanel model, Workspace slotModel, PropertyStore parentModel) {
        super(userdata);
        this.model = model;
        this.slotModel = slotModel;
        this.parentModel = parentModel;
        this.addDependant((ModelNode) this.model);
        this.addDependant((ModelNode) this.slotModel);
        this.addDependant((ModelNode) this.parentModel);
        this.listenTo((ActivityReporter) this.slotModel);
        this.listenTo((ActivityReporter) this.parentModel);
        this.listenTo((ActivityReporter) this.model);
    }

    /**
     * Only slotModel events rebuild placeholders. Events from the other two models just refire the
     * change and keep the current list.
     */
    protected final void onEvent(Attributes2 modelevent) {
        if (modelevent.getSource() == this.slotModel) {
            List slots = new ArrayList();
            PhysicalLocation[] location = this.slotModel.getMissingKeys();
            for (int i = 0; i < location.length; ++i) {
                PhysicalLocation position = location[i];
                slots.add(new UnexpectedLogicalComponent(this.parentModel, position, this.slotModel.getInfo(position), "SLOT " + position.getShortLabel()));
            }
            // The new list is assigned only once complete.
            this.slotChildren = slots;
        }
        this.fireChanged();
    }

    public final Component2[] getItems2() {
        // Copied into an ArrayList because Arrays.asList is fixed-size and addAll on it would
        // throw. For example, three model items and two missing slots give five components in that
        // order.
        List slots = new ArrayList(Arrays.asList(this.model.getItems2()));
        slots.addAll(this.slotChildren);
        return (Component2[])slots.toArray(new Component2[slots.size()]);
    }

    public final Component2[] reset() {
        return this.model.getItems2();
    }
    
}
