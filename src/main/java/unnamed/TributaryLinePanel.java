/*
 * Shows one tributary table, bound to the primary or the protection view model. The panel is
 * editable only when the constructor allowed it and the model is active. onEvent must run first,
 * because it looks up the model, stores it in lines and registers for its events. handleEvent and
 * updateCursor then recompute editability each time. The table is rebound only when the model's
 * combo box model changes.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import wmt.common.components.TributaryTablePanel2;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * The tributary lines of a DAC or data tributary plug-in (of the protected pair for a protected
 * one), in a table with Select All and Fill Selection. The lines can be edited only where the
 * terminal allows it and while the model is active.
 */
public final class TributaryLinePanel extends AbstractModelPanel {
    private final ModelIdentifier linesKey;
    private final boolean editable;
    private final JLabel linesLabel = new JLabel("Tributary lines:");
    private final AutoFillSelectionPanel linesPanel = new AutoFillSelectionPanel(linesLabel);
    private final JLabel readOnlyLabel = new JLabel("Tributaries are non-editable for this terminal.");
    private TributaryTablePanel2 lines = null;

    public TributaryLinePanel(boolean protectedLines, boolean editable) {
        // The protectedLines flag alone decides whether the protection or the primary view model
        // is bound.
        this.linesKey = new ModelIdentifier(ModelId.tributaryViewModel, protectedLines ? ServerType.PROTECTION : ServerType.PRIMARY);
        this.editable = editable;
        linesLabel.setDisplayedMnemonic('T');
        readOnlyLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        readOnlyLabel.setFont(UiTheme.getUserTextFont());
        readOnlyLabel.setVisible(!editable);
        // Nothing can be edited until the model reports active.
        linesPanel.setEditable(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(readOnlyLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(linesLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(linesPanel.getPanel(), new LayoutParams(0, 2, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] {linesKey};
    }

    /**
     * The model must be registered under linesKey; a null lookup fails the precondition before
     * lines is set.
     */
    public final void onEvent(BindingRegistry registry) {
        TributaryTablePanel2 model = (TributaryTablePanel2) registry.findByModel(linesKey);
        Preconditions.checkNotNull(model);
        lines = model;
        addListener(registry);
    }

    /**
     * The table is bound again only when the model offers another table model, so the selection
     * stays across repeated events.
     */
    public final void handleEvent(ListenerRegistry source, Attributes2 change) {
        // This dereferences lines, so an event that arrives before onEvent has run would throw.
        boolean active = lines.isActive6();
        linesPanel.setEditable(editable && active);
        // Only events from the bound model, while it is active, rebind the table or refill its
        // rows. Other sources only update editability.
        if (source == lines && active) {
            if (!linesPanel.isShowingModel(lines.getComboBoxModel())) {
                TributaryLineSource lineSource = new TributaryLineSource(lines);
                linesPanel.bind(lineSource, lines.getItems2(), lines.getComboBoxModel(), lineSource);
            }
            // Default rows are filled on every active event, including when no rebind happened.
            linesPanel.fillDefaultRows();
        }
    }

    protected final void updateCursor(boolean active) {
        super.updateCursor(active);
        // lines can still be null here if the cursor changes before onEvent has bound the model.
        linesPanel.setEditable(editable && active && lines != null && lines.isActive6());
    }

    public final void onReset() {
        // Editing is stopped before the parent reset, so a half-entered cell does not outlive the
        // reset.
        linesPanel.stopEditing();
        super.onReset();
    }
}
