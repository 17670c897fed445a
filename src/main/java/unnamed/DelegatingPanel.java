/*
 * Builds a labelled view from a primary source, an optional secondary source, a protection source
 * and an optional partner controller, registering each one as a dependant. The constructor picks
 * the view: a ProtectionTab when a partner is given, otherwise a LabelPanel2. Each event reruns
 * that view's command and enables the view only while the primary source is connected. The label
 * comes from the terminal element.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.LifecycleComponent;

/**
 * The diagnostics of a terminal in one view: the primary unit's module view, and, where the unit
 * has a protection partner, a unit protection tab beside it. The view runs its command on every
 * event of the sources, and is enabled while the primary unit's view is.
 */
public final class DelegatingPanel extends LifecycleComponent implements LabeledComponent {
    final LabeledComponent primarySource;
    final LabeledComponent secondarySource;
    final LabeledComponent protectionSource;
    final IduPartnerController mode;
    final ComponentHolderPanel primaryHolder = new ComponentHolderPanel();
    private final Element2 terminal;
    private final BaseCommand view;

    public DelegatingPanel(Descriptor descriptor, LabeledComponent primaryView, LabeledComponent secondaryView,
            LabeledComponent protectionView, ComponentCache layout, IduPartnerController partner, Element2 terminal) {
        super(descriptor);
        // an unprotected module has no secondary view
        Preconditions.checkNotNull(new Object[] {primaryView, protectionView, layout, terminal});
        this.primarySource = primaryView;
        this.secondarySource = secondaryView;
        this.protectionSource = protectionView;
        this.mode = partner;
        this.terminal = terminal;
        // The secondary source is only a dependant. Unlike the primary and protection sources, it
        // is never added as a child.
        addDependant(this.primarySource, true);
        if (this.secondarySource != null) {
            addDependant(this.secondarySource, true);
        }
        addDependant(this.protectionSource, true);
        addChild(this.primarySource);
        addChild(this.protectionSource);
        // The partner controller, when present, is both a dependant and a child.
        if (this.mode != null) {
            addDependant(this.mode, true);
            addChild(this.mode);
        }
        // The holder shows the primary source's component, and it is filled before either view is
        // constructed with this panel.
        this.primaryHolder.setContent(this.primarySource.getComponent());
        // Both choices are BaseCommands, and getComponent returns the chosen one as this panel's
        // JComponent.
        this.view = this.mode != null
                ? (BaseCommand) new ProtectionTab(this, layout, this.mode)
                : (BaseCommand) new LabelPanel2(this);
    }

    public final String getText() {
        return terminal.getLabel();
    }

    public final JComponent getComponent() {
        return view;
    }

    /**
     * The command runs first and the enabled state is set afterwards, so each event leaves the
     * view enabled exactly when the primary source is connected.
     */
    protected final void onEvent(Attributes2 event) {
        view.execute();
        view.setEnabled(primarySource.isConnected());
    }
}
