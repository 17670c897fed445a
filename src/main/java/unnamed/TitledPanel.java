/*
 * Pairs a ComboSource model with a ModulationPanel view inside a LifecycleComponent. The
 * constructor checks the three collaborators for null, calls initialize, and registers the model
 * as a dependant and a child. Last, it builds the view from the session's panel layout and a
 * status node made from the connector. getText returns the fixed title, and getComponent returns
 * the view's panel.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.Element2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class TitledPanel extends LifecycleComponent implements LabeledComponent {
    private final ComboSource model;
    private final ModulationPanel view;
    private final String title;

    public TitledPanel(Descriptor desc, ComboSource downstream, SessionPanel layout, Element2 connector, String panelTitle) {
        super(desc);
        this.title = panelTitle;
        Preconditions.checkNotNull(new Object[] { downstream, layout, connector });
        this.model = downstream;
        this.initialize();
        this.addDependant(this.model, true);
        this.addChild(this.model);
        this.view = new ModulationPanel(layout.getPanelLayout(), StatusNodeFactory.createStatusNode(connector));
    }

    public final String getText() {
        return this.title;
    }

    public final JComponent getComponent() {
        return this.view.getPanel();
    }
}
