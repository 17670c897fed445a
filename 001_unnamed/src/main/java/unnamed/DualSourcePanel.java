package unnamed;

import java.util.List;

import wmt.common.components.ListSource;
import wmt.common.framework.CompositeModel;
import wmt.common.framework.ModelContext;
import wmt.common.framework.ModelDependency;
import wmt.common.framework.ModelListener;
import wmt.common.framework.ParamMap;

/**
 * Model combining two list sources; the flag picks the left or right one.
 */
public final class DualSourcePanel extends CompositeModel implements ItemSourceSelector {
    private final ListSource leftSource;
    private final ListSource rightSource;

    public DualSourcePanel(ModelContext cfg,
                           ListSource left,
                           ListSource right) {
        super(cfg);
        this.leftSource = left;
        this.rightSource = right;
        this.addModelListener((ModelListener) this.leftSource);
        this.addModelListener((ModelListener) this.rightSource);
        this.addDependency((ModelDependency) this.leftSource);
        this.addDependency((ModelDependency) this.rightSource);
    }

    protected final void handleParams(ParamMap params) {
        this.fireParams(params);
    }

    public final List selectItems(boolean useLeft) {
        return useLeft ? this.leftSource.getText() : this.rightSource.getText();
    }

    public final int selectCount(boolean useLeft) {
        // Returns what reset returns on the chosen source.
        return useLeft ? this.leftSource.reset() : this.rightSource.reset();
    }
}
