/*
 * Shows the active circuit loopback at the top and, below it, a table of circuits with a summary
 * header, a detail area and an Activate button. onEvent must run first: it fetches the loopback
 * model from the registry into model2, which updateEnabled reads on every handleEvent and
 * updateCursor call. Each event from that model, while it is active, rebinds the table to the
 * model's table and selection models and swaps the model's three components into the header,
 * active and detail containers. The controls are registered in a ValidityGroup, whose enabled
 * state follows the lock and the model's activity.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class LoopbackPanel extends AbstractModelPanel {
    LoopbackPanel2 model2;
    private final ValidityGroup layout;
    final AutoSizeTable circuitTable;
    private final JScrollPane tableScroll;
    private static final ModelIdentifier CIRCUIT_KEY;
    private static final ModelIdentifier[] CONTEXT_KEYS;
    private final JComponent headerPanel;
    private final JComponent activePanel;
    private final JComponent detailPanel;
    private JButton activateButton;
    private JPanel findPanel;
    private JComponent circuitPanel;
    private JComponent loopbackPanel;
    private JComponent summaryPanel;
    public LoopbackPanel() {
        model2 = null;
        layout = new ValidityGroup();
        circuitTable = new AutoSizeTable();
        tableScroll = new JScrollPane();
        headerPanel = new JPanel();
        activePanel = new JPanel();
        detailPanel = new JPanel();
        activateButton = new JButton("Activate Selected");
        findPanel = new JPanel();
        circuitPanel = new JPanel();
        loopbackPanel = new JPanel();
        summaryPanel = new JPanel();
        layout.add(circuitTable);
        layout.add(tableScroll);
        layout.add(activePanel);
        layout.add(findPanel);
        layout.add(headerPanel);
        layout.add(detailPanel);
        layout.add(activateButton);
        layout.add(summaryPanel);
        layout.add(circuitPanel);
        layout.add(loopbackPanel);
        // Everything in the group starts disabled; updateEnabled turns it on once the panel is
        // locked and the model is active.
        layout.setEnabled(false);
        activePanel.setLayout(new BorderLayout());
        headerPanel.setLayout(new BorderLayout());
        detailPanel.setLayout(new BorderLayout());
        circuitTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        circuitTable.getSelectionModel().addListSelectionListener(new SelectionScroller(this));
        tableScroll.getViewport().setView(circuitTable);
        // 22 is JScrollPane's VERTICAL_SCROLLBAR_ALWAYS, so the scroll bar stays visible even when
        // every row fits.
        tableScroll.setVerticalScrollBarPolicy(22);
        findPanel.setLayout(new ColumnLayout());
        findPanel.add(headerPanel, new LayoutParams(0, 0, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        findPanel.add(tableScroll, new LayoutParams(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        findPanel.add(detailPanel, new LayoutParams(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        findPanel.add(activateButton, new LayoutParams(1, 2, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
        findPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Find and Activate Circuit Loopback"), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        setLayout(new ColumnLayout());
        add(activePanel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(12, 12, 12, 12), 0, 0));
        add(findPanel, new LayoutParams(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 12, 12, 12), 0, 0));
        activateButton.setMnemonic('a');
        activateButton.addActionListener(new ClickListener(this));
        activePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Active Circuit Loopback"), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    }

    /**
     * Returns the shared static array itself, not a copy, so a change to it would affect every
     * instance.
     */
    protected final ModelIdentifier[] createItems() {
        return CONTEXT_KEYS;
    }

    public final void onEvent(BindingRegistry bindingregistry) {
        LoopbackPanel2 loopbackState = (LoopbackPanel2)bindingregistry.findByModel(CIRCUIT_KEY);
        // The model must be present; it is checked before it is stored and before the panel
        // registers with the registry.
        Preconditions.requireNonNull(loopbackState);
        model2 = loopbackState;
        addListener(bindingregistry);
    }

    public final void handleEvent(wmt.common.framework.ListenerRegistry eventregistry, wmt.common.framework.Attributes2 source) {
        // Runs for every event, from any source, before the source check below.
        updateEnabled();
        // The identity comparison limits the rebuild to events raised by the stored model itself,
        // and only while it is active.
        if(eventregistry == model2 && model2.isActive6()) {
            // Models are set only when they differ, so repeated events don't replace the table's
            // models needlessly.
            if(circuitTable.getModel() != model2.getComboBoxModel())
                circuitTable.setModel(model2.getComboBoxModel());
            if(circuitTable.getSelectionModel() != model2.getItems2())
                circuitTable.setSelectionModel(model2.getItems2());
            // The old components leave the validity group before their replacements join, so the
            // group stops enabling or disabling components that are no longer shown.
            layout.remove(circuitPanel);
            layout.remove(summaryPanel);
            layout.remove(loopbackPanel);
            circuitPanel = model2.reset();
            summaryPanel = model2.getFilterComponent();
            loopbackPanel = model2.getFirstRange();
            layout.add(circuitPanel);
            layout.add(summaryPanel);
            layout.add(loopbackPanel);
            // Each container is emptied, given its new child in the center, then repainted and
            // revalidated so Swing lays it out again.
            headerPanel.removeAll();
            headerPanel.add(summaryPanel, "Center");
            headerPanel.repaint();
            headerPanel.revalidate();
            activePanel.removeAll();
            activePanel.add(loopbackPanel, "Center");
            activePanel.repaint();
            activePanel.revalidate();
            detailPanel.removeAll();
            detailPanel.add(circuitPanel, "Center");
            detailPanel.repaint();
            detailPanel.revalidate();
            circuitTable.autoSizeColumn(0, 300, 10, true);
            // One renderer instance serves columns 0 to 3, so the table model must have at least
            // four columns.
            StripedCellRenderer colorstripedcellrenderer = new StripedCellRenderer(UiTheme.getColor("Highlight"), 3);
            circuitTable.getColumnModel().getColumn(0).setCellRenderer(colorstripedcellrenderer);
            circuitTable.getColumnModel().getColumn(1).setCellRenderer(colorstripedcellrenderer);
            circuitTable.getColumnModel().getColumn(2).setCellRenderer(colorstripedcellrenderer);
            circuitTable.getColumnModel().getColumn(3).setCellRenderer(colorstripedcellrenderer);
            // With no circuits at all, nothing can be picked, so the summary and the Activate
            // button are disabled; a search that matches none leaves them, so it can be changed.
            boolean flag = !model2.circuits.isEmpty();
            layout.setComponentEnabled(summaryPanel, flag);
            layout.setComponentEnabled(activateButton, flag);
        }
    }

    private void updateEnabled() {
        // For example, a locked panel whose model is inactive keeps the whole group disabled.
        layout.setEnabled(isLocked() && model2.isActive6());
    }

    /**
     * Recomputes the group's enabled state after each cursor update from the superclass.
     */
    protected final void updateCursor(boolean flag) {
        super.updateCursor(flag);
        updateEnabled();
    }

    static {
        CIRCUIT_KEY = new ModelIdentifier(ModelId.busLoopbackViewModel, ServerType.LOCAL_ONLY);
        CONTEXT_KEYS = (new ModelIdentifier[] {
                        CIRCUIT_KEY
                });
    }
}
