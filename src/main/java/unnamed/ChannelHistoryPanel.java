/*
 * Builds the history view for the channel held in dataProvider. A wait label shows first; once
 * that value is active, the period buttons appear with a GraphSummaryPanel fed by an EventList.
 * refresh runs a HistoryRecordSource query for the current channel and period, binding it through
 * loader so that a Refresher receives the results. The period buttons are wired to a
 * HistoryReloadListener.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Shows history charts for the selected channel, with a choice between 15-minute and daily
 * buckets.
 */
public final class ChannelHistoryPanel implements Panel {
  /**
   * This and the other package-private fields (controls, chart, dataSet, waitLabel, chartView) are
   * reachable by the helper classes in the package.
   */
  final BasePanel panel = new BasePanel(new BorderLayout());
  private JRadioButton fifteenMinButton = new JRadioButton(Messages.getText("HIST_15_MIN"));
  private JRadioButton dailyButton = new JRadioButton(Messages.getText("HIST_DAILY"));
  JComponent controls;
  private final MnemonicAllocator tracker = new MnemonicAllocator();
  GraphSummaryPanel chart;
  private final ComponentCache sourceModel;
  private final ArrayValue dataProvider;
  /**
   * Left null until populate creates it and passes it to the chart's constructor.
   */
  EventList dataSet;
  /**
   * A single binder serves every refresh, and each call binds the new query with its Refresher.
   */
  private final ComponentBinder loader = new ComponentBinder();
  JLabel waitLabel;
  JComponent chartView;

  public ChannelHistoryPanel(ComponentCache sourceModel, ArrayValue dataProvider) {
    // The button group makes the two radio buttons mutually exclusive.
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(fifteenMinButton);
    buttonGroup.add(dailyButton);

    this.sourceModel = sourceModel;
    this.dataProvider = dataProvider;

    this.waitLabel = new JLabel(Messages.getText("VIEW_PLEASE_WAIT"));
    this.waitLabel.setIcon(Icons.information24Icon.loadIcon());

    // The wait label sits in NORTH until populate adds the controls to the same region, and the
    // controls then take that slot.
    panel.add(this.waitLabel, BorderLayout.NORTH);

    controls = HistoryPeriodPanel.buildRadioRow(fifteenMinButton, dailyButton, new HistoryReloadListener(this));

    tracker.assignRadioButtonMnemonic(fifteenMinButton, KeyEvent.VK_M);
    tracker.assignRadioButtonMnemonic(dailyButton, KeyEvent.VK_L);

    // populate runs once at construction and again from the binder callback once the data provider
    // becomes active.
    populate();
    // Uses a separate binder from loader, so watching the data provider and binding the query do
    // not share one binder.
    new ComponentBinder().create(dataProvider, this.panel, new HistoryPopulateCallback(this));
  }

  final void populate() {
    // Guarded by the chart reference, so the chart and controls are built at most once.
    if (chart == null) {
      if (this.dataProvider.isActive4()) {
        this.panel.add(controls, BorderLayout.NORTH);

        ConfigNode data = this.currentData();

        dataSet = new EventList();
        // The second argument is true only when the channel has child channels.
        chart = new GraphSummaryPanel(dataSet, data.getChildren().length > 0);
        chartView = chart.buildPanel();

        this.panel.add(chartView, BorderLayout.CENTER);

        // The first query runs as soon as the chart exists.
        refresh();
      }
    }
  }


  final void refresh() {
    // Nothing to refresh until populate has built the chart.
    if (chart == null) {
      return;
    }

    // Read on each call, so a refresh always uses the channel the provider holds now.
    ConfigNode selectedChannel = this.currentData();
    // The query takes its interval from the 15-minute button, so daily is used whenever that
    // button is not selected.
    HistoryRecordSource query = new HistoryRecordSource(this.sourceModel, selectedChannel, this.fifteenMinButton.isSelected());

    // The Refresher gets both this panel and the query it belongs to.
    loader.bind(query, this.panel, new Refresher(this, query));
  }

  private ConfigNode currentData() {
    // The provider's value must be a ConfigNode, or this cast throws.
    return (ConfigNode) this.dataProvider.getValues();
  }

  public final JPanel getPanel() {
    return this.panel;
  }
}
