/*
 * Lifecycle component that joins two list sources and lets callers read either one by a boolean.
 * Both sources are registered as children and dependants, and any event is passed straight on
 * through fireEvent.
 */
package unnamed;

import java.util.List;

import wmt.common.components.ListSource;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class DualSourcePanel extends LifecycleComponent implements ItemSourceSelector {
    private final ListSource leftSource;
    private final ListSource rightSource;

    public DualSourcePanel(Descriptor cfg,
                           ListSource left,
                           ListSource right) {
        super(cfg);
        this.leftSource = left;
        this.rightSource = right;
        // Each source must also be an ActivityReporter and a ConnectionHandler, otherwise these
        // casts throw ClassCastException.
        this.addChild((ActivityReporter) this.leftSource);
        this.addChild((ActivityReporter) this.rightSource);
        this.addDependant((ConnectionHandler) this.leftSource);
        this.addDependant((ConnectionHandler) this.rightSource);
    }

    protected final void onEvent(Attributes2 params) {
        this.fireEvent(params);
    }

    /**
     * true selects the left source and false the right one.
     */
    public final List selectItems(boolean useLeft) {
        return useLeft ? this.leftSource.getText() : this.rightSource.getText();
    }

    public final int selectCount(boolean useLeft) {
        // Returns whatever reset() gives back on the chosen source.
        return useLeft ? this.leftSource.reset() : this.rightSource.reset();
    }
}
