/*
 * Panel with a row of two exclusive radio buttons above a GraphSummaryPanel. The selected button
 * sets the data source's layout mode, and refreshHistory copies the source's items into the event
 * list the graph reads. onUpdate reloads for a null map or for relevant data types.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import wmt.common.components.MeasurementType;
import wmt.common.components.TimelineView;
import wmt.common.framework.Attributes2;

public final class HistoryPeriodPanel implements ViewController {
    private final MnemonicAllocator mnemonics = new MnemonicAllocator();
    private final TimelineView dataSource;
    private JRadioButton fifteenMinButton = new JRadioButton(Messages.getText("HIST_15_MIN"));
    private JRadioButton dailyButton = new JRadioButton(Messages.getText("HIST_DAILY"));
    private JComponent buttonsRow;
    private JPanel mainPanel;
    /**
     * Package-private and built in the constructor from historyModel.
     */
    GraphSummaryPanel historyView;

    /**
     * Refilled in place by refreshHistory, so the view built once on this list sees every reload.
     */
    private EventList historyModel = new EventList();

    public static final PanelFactory factory = new HistoryPanelFactory();

    /**
     * Grouping the buttons makes them exclusive, and the 15-minute button starts selected. The
     * spacer in column 3 takes all the weight and fill, which pushes both buttons to the left;
     * column 0 stays empty.
     */
    public static JPanel buildRadioRow(JRadioButton button15Min, JRadioButton buttonDaily, ActionListener listener) {
        button15Min.setFont(UiTheme.getDialogPlain11());
        buttonDaily.setFont(UiTheme.getDialogPlain11());

        ColumnLayout layout = new ColumnLayout();
        ToggleablePanel buttonsPanel = new ToggleablePanel(layout);

        ButtonGroup modeGroup = new ButtonGroup();
        modeGroup.add(button15Min);
        modeGroup.add(buttonDaily);
        button15Min.setSelected(true);

        button15Min.addActionListener(listener);
        buttonDaily.addActionListener(listener);

        buttonsPanel.add(
                button15Min,
                GridBagHelper.create(1, 0, 1, 1, 0.0, 0.0, 17, 0, GridBagHelper.NO_INSETS));
        buttonsPanel.add(
                buttonDaily,
                GridBagHelper.create(2, 0, 1, 1, 0.0, 0.0, 17, 0, GridBagHelper.NO_INSETS));
        buttonsPanel.add(
                new SpacerPanel(),
                GridBagHelper.create(3, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0)));

        return buttonsPanel;
    }

    public HistoryPeriodPanel(TimelineView dataSource) {
        this.dataSource = dataSource;
        this.buttonsRow = buildRadioRow(this.fifteenMinButton, this.dailyButton, new ReloadActionListener(this));
        this.mnemonics.assignRadioButtonMnemonic(this.fifteenMinButton, 77);
        this.mnemonics.assignRadioButtonMnemonic(this.dailyButton, 76);
        // Loads the items before GraphSummaryPanel is created, so the view starts with data.
        this.refreshHistory();
        this.historyView = new GraphSummaryPanel(this.historyModel, this.dataSource.isFullLayoutEnabled());
        this.mainPanel = new JPanel(new BorderLayout());
        this.mainPanel.add(this.buttonsRow, "North");
        this.mainPanel.add(this.historyView.buildPanel(), "Center");
    }

    /**
     * A null map always reloads; otherwise reload only when no data types are named or events or
     * configuration changes are among them.
     */
    public final void onUpdate(Attributes2 params) {
        if (params != null) {
            Collection dataTypes;
            if ((dataTypes = (Collection) params.get("periodDataType")) == null
                    || dataTypes.contains(MeasurementType.EVENTS)
                    || dataTypes.contains(MeasurementType.CONFIGURATION_CHANGES)) {
                this.refreshHistory();
            }
            // A non-null map with no matching types returns here without reloading.
            return;
        }
        this.refreshHistory();
    }

    final void refreshHistory() {
        // Mode 1 when the 15-minute button is selected, otherwise 2, which means daily.
        this.dataSource.setLayoutMode(this.fifteenMinButton.isSelected() ? 1 : 2);
        List items = this.dataSource.getComboBoxModel().getText();
        this.historyModel.setItems(items);
    }

    public final JComponent getComponent() {
        return this.mainPanel;
    }
}
