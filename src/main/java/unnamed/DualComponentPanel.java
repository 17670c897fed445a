/*
 * Combines two TributaryTablePanel sources into one TributaryConfigPanel3 and exposes it, with a
 * title, as a labeled lifecycle component. The constructor registers both sources as dependants
 * and children before passing them to the panel. onEvent forwards each attribute change to the
 * panel's onSourceChanged.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.components.TributaryTablePanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class DualComponentPanel
    extends LifecycleComponent
    implements LabeledComponent
{
    private final TributaryConfigPanel3         panel;
    private final TributaryTablePanel first;
    private final TributaryTablePanel second;
    private final String        title;
    
    /**
     * Constructor for the DualComponentPanel object
     * 
     * @param descriptor descriptor
     * @param first first panel
     * @param second second panel
     * @param title title
     */
    public DualComponentPanel(Descriptor descriptor,
                              TributaryTablePanel first,
                              TributaryTablePanel second,
                              String title)
    {
        super(descriptor);
        this.panel = new TributaryConfigPanel3();
        this.title = title;
        // Both sources are checked first. initialize() runs after the fields are set and before
        // the sources are registered.
        Checks.require(first, second);
        this.second = second;
        this.first = first;
        this.initialize();
        this.addDependant(this.first, true);
        this.addDependant(this.second, true);
        this.addChild(this.first);
        this.addChild(this.second);
        // The combined panel receives the sources last, after they are linked into this
        // component's lifecycle.
        this.panel.setSources(this.first, this.second);
    }

    /**
     * @return The title
     */
    public final String getText()
    {
        return this.title;
    }
    
    /**
     * @return The panel showing both sources
     */
    public final JComponent getComponent()
    {
        return this.panel;
    }
    
    protected final void onEvent(Attributes2 attrs)
    {
        this.panel.onSourceChanged(attrs);
    }
}
