package unnamed;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.LifecycleComponent;

/**
 * The diagnostics of a protected terminal in one view: a tab each for the primary unit, the
 * secondary unit and the protection, titled by the views themselves. The tabs follow the partner
 * controller: while the unit stands alone only the primary unit's tab is shown.
 */
public final class DelegatingPanel extends LifecycleComponent implements LabeledComponent {
    private final LabeledComponent primaryView;
    private final LabeledComponent secondaryView;
    private final LabeledComponent protectionView;
    private final IduPartnerController partner;
    private final Element2 terminal;
    private final JTabbedPane tabs = new JTabbedPane();

    /**
     * The layout cache is the terminal's; the three views build their content from it themselves.
     */
    public DelegatingPanel(Descriptor descriptor, LabeledComponent primaryView, LabeledComponent secondaryView,
            LabeledComponent protectionView, ComponentCache layout, IduPartnerController partner, Element2 terminal) {
        super(descriptor);
        Preconditions.checkNotNull(new Object[] {primaryView, secondaryView, protectionView, layout, partner, terminal});
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.protectionView = protectionView;
        this.partner = partner;
        this.terminal = terminal;
        addDependant(this.primaryView, true);
        addDependant(this.secondaryView, true);
        addDependant(this.protectionView, true);
        addDependant(this.partner, true);
        addChild(this.partner);
        layoutTabs();
    }

    public final String getText() {
        return terminal.getLabel();
    }

    public final JComponent getComponent() {
        return tabs;
    }

    protected final void onEvent(Attributes2 event) {
        layoutTabs();
        notifyUpdate();
    }

    private void layoutTabs() {
        tabs.removeAll();
        tabs.addTab(primaryView.getText(), primaryView.getComponent());
        if (partner.isActive()) {
            tabs.addTab(secondaryView.getText(), secondaryView.getComponent());
            tabs.addTab(protectionView.getText(), protectionView.getComponent());
        }
    }
}
