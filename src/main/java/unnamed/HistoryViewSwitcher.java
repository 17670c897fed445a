/*
 * Each of the three toggle buttons calls updateLayout through its own listener, and updateLayout
 * clears contentPanel and rebuilds it from the model for whichever button is selected. leftPanel,
 * which holds the buttons, is one instance carried into every layout; adding a Swing component to
 * a new parent takes it out of the old one, so each rebuild moves it along. The split view makes
 * fresh inner panels and a fresh split pane on every rebuild.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * Switches the history view between graph, report and a split view of both, using three buttons in
 * one group.
 */
public final class HistoryViewSwitcher {

    private final JToggleButton reportButton;
    private final JToggleButton graphButton;
    private final JToggleButton graphReportButton;
    private final ToggleablePanel leftPanel;
    private final ToggleablePanel contentPanel;
    /**
     * Stays null until setModel; it is the only field that is not final.
     */
    private FieldPairBinder model;

    /**
     * Shows the right field's header and zoom in graph modes and hides them in report mode.
     */
    private void applyExpandedState(boolean expanded) {
        // This class never places the right field itself; it only switches that field's marker and
        // zoom.
        model.getRightField().getStartMarker().setVisible(expanded);
        model.getRightField().repaint();
        model.getRightField().setZoomEnabled(expanded);
    }

    public final ToggleablePanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Graph is selected at start, but nothing is laid out until setModel supplies the model.
     */
    public HistoryViewSwitcher() {
        // The buttons carry no text, only a tooltip and an icon, with r, g and a as mnemonics.
        reportButton = createToggleButton(Messages.getText("HIST_REPORT"), 'r');
        graphButton = createToggleButton(Messages.getText("HIST_GRAPH"), 'g');
        graphReportButton = createToggleButton(Messages.getText("HIST_GRAPH_REPORT"), 'a');
        leftPanel = new ToggleablePanel(new ColumnLayout());
        contentPanel = new ToggleablePanel(new ColumnLayout());
        reportButton.addActionListener(new ReportButtonLayoutListener(this));
        graphButton.addActionListener(new GraphButtonLayoutListener(this));
        graphReportButton.addActionListener(new GraphReportButtonLayoutListener(this));
        graphButton.setIcon(Icons.graphIcon.loadIcon());
        reportButton.setIcon(Icons.reportIcon.loadIcon());
        graphReportButton.setIcon(Icons.graphReportIcon.loadIcon());
        // The buttons take columns 1 to 3 of leftPanel, each with a 2-pixel gap on its left.
        leftPanel.add(graphButton, (new GridBagHelper(1, 0)).insets(0, 2, 0, 0).build());
        leftPanel.add(reportButton, (new GridBagHelper(2, 0)).insets(0, 2, 0, 0).build());
        leftPanel.add(graphReportButton, (new GridBagHelper(3, 0)).insets(0, 2, 0, 0).build());
        // The group keeps exactly one button selected, so updateLayout always lands in one branch.
        ButtonGroup buttongroup = new ButtonGroup();
        buttongroup.add(graphButton);
        buttongroup.add(reportButton);
        buttongroup.add(graphReportButton);
        // setSelected fires no action event, so updateLayout does not run here and the model,
        // still null, is never touched.
        graphButton.setSelected(true);
    }

    /**
     * Needs a model, so it must not run before setModel; each branch removes all children before
     * adding new ones.
     */
    final void updateLayout() {
        if(graphButton.isSelected()) {
            contentPanel.removeAll();
            // Graph view: the status sits at the end of row 0, the buttons fill the rest of that
            // row, and the left field spans both columns of row 1 below a 6-pixel gap.
            contentPanel.add(model.getStatusSink().getComponent(), (new GridBagHelper(0, 0)).alignEnd().build());
            contentPanel.add(leftPanel, (new GridBagHelper(1, 0)).growHorizontal().build());
            contentPanel.add(model.getLeftField(), (new GridBagHelper(0, 1)).span(2, 1).growBoth().insets(6, 0, 0, 0).build());
            applyExpandedState(true);
            contentPanel.validate();
            contentPanel.repaint();
        } else
        if(reportButton.isSelected()) {
            contentPanel.removeAll();
            // Report view: the same grid, with the change summary and the change list in place of
            // the status and the graph.
            contentPanel.add(model.getChangeSink().getSummary().getComponent(), (new GridBagHelper(0, 0)).alignEnd().build());
            contentPanel.add(leftPanel, (new GridBagHelper(1, 0)).growHorizontal().build());
            contentPanel.add(model.getChangeSink().getComponent(), (new GridBagHelper(0, 1)).span(2, 1).growBoth().build());
            applyExpandedState(false);
            contentPanel.validate();
            contentPanel.repaint();
        } else {
            applyExpandedState(true);
            contentPanel.removeAll();
            // 0 is JSplitPane.VERTICAL_SPLIT, so the graph half sits on top and the report half
            // below.
            JSplitPane jsplitpane = new JSplitPane(0);
            ToggleablePanel togglablepanel = new ToggleablePanel(new ColumnLayout());
            togglablepanel.add(model.getStatusSink().getComponent(), (new GridBagHelper(0, 0)).build());
            // In the split view the buttons sit at the start of their cell instead of stretching
            // across it.
            togglablepanel.add(leftPanel, (new GridBagHelper(1, 0)).alignStart().build());
            togglablepanel.add(model.getLeftField(), (new GridBagHelper(0, 1)).span(2, 1).growBoth().insets(6, 0, 0, 0).build());
            ToggleablePanel togglablepanel1 = new ToggleablePanel(new ColumnLayout());
            // The report half has no buttons; leftPanel can have only one parent, and here that is
            // the top half.
            togglablepanel1.add(model.getChangeSink().getSummary().getComponent(), (new GridBagHelper(0, 0)).build());
            togglablepanel1.add(model.getChangeSink().getComponent(), (new GridBagHelper(0, 1)).span(2, 1).growBoth().build());
            jsplitpane.setTopComponent(togglablepanel);
            jsplitpane.setBottomComponent(togglablepanel1);
            // Weight 0.5 gives extra height equally to the graph half and the report half.
            jsplitpane.setOneTouchExpandable(false);
            jsplitpane.setBorder(null);
            jsplitpane.setResizeWeight(0.5D);
            // A new split pane each time means the divider position from before is not kept when
            // this view is rebuilt.
            contentPanel.add(jsplitpane, (new GridBagHelper(0, 0)).growBoth().build());
            contentPanel.validate();
            contentPanel.repaint();
        }
    }

    /**
     * Sets the model and rebuilds the layout at once for the current selection.
     */
    public final void setModel(FieldPairBinder binder) {
        // A new model replaces the old components at once, since each branch removes all children
        // before adding.
        model = binder;
        updateLayout();
    }

    private static JToggleButton createToggleButton(String s, char c) {
        JToggleButton button = new JToggleButton();
        button.setToolTipText(s);
        button.setMnemonic(c);
        button.setFont(UiTheme.getDialogPlain11());
        // A 1-pixel margin keeps each button close around its icon.
        button.setMargin(new Insets(1, 1, 1, 1));
        return button;
    }

}
