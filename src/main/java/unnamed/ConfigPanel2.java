/*
 * Titled lifecycle component that shows a TributaryTablePanel inside a TributaryPanel view. The
 * constructor rejects a missing config and runs initialize before it registers config as both
 * dependant and child. It then hands config to the view, and the view is what getComponent
 * returns.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.components.TributaryTablePanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class ConfigPanel2 extends LifecycleComponent implements LabeledComponent {

    private final TributaryPanel view = new TributaryPanel();
    private final String title;

    public ConfigPanel2(Descriptor connector, 
    		TributaryTablePanel config, 
    		String title) {

        super(connector);
        this.title = title;

        Checks.requireNonNull(config);
        
        initialize();
        
        addDependant(config, true);
        addChild(config);
        view.setTributary(config);
    }
    
    public final String getText() {
        return title;
    }

    public final JComponent getComponent() {
        return view;
    }

    /**
     * Every framework event goes straight to the view's onChange, without filtering.
     */
    protected final void onEvent(Attributes2 event) {
        view.onChange(event);
    }
}
