/*
 * Builds a graph summary view. Two error-statistics panels over the same model, each with its own
 * display options, are tied into a field binder with a titled tab panel that holds a summary grid
 * and an event list. A history view switcher is then driven by that binder.
 */
package unnamed;

import javax.swing.JComponent;

public final class GraphSummaryPanel
{
	private final FieldPairBinder tabs;
	private final TimeRangeStepPanel graphTitle;
	private final HistoryViewSwitcher refresher = new HistoryViewSwitcher();
	
	public GraphSummaryPanel(IndexedSource model, boolean includeSNMPRows)
	{
		ErrorStatsPanel summaryStats = new ErrorStatsPanel(model, new DisplayOptions(false, 
			true, true, Interval.MULTIPLE_1), includeSNMPRows);
		ErrorStatsPanel detailStats = new ErrorStatsPanel(model, new DisplayOptions(true, 
			true, false, Interval.COMPOSITE), includeSNMPRows);
		// The title text is the localized graph label followed by a colon.
		this.graphTitle = new TimeRangeStepPanel(
			new StringBuffer().append(Messages.getText(
			"COMMON_GRAPH")).append(':').toString());
		this.graphTitle.setFormatter(new TimeRangeFormatter(
			new CalendarExtractor(), model, new PowerSensorModel()));
		// The tab panel gets a second formatter, separate from the title's.
		TimeRangeFormatter formatter = new TimeRangeFormatter(
			new CalendarExtractor(), model, new PowerSensorModel());
		ReportTabPanel panel = new ReportTabPanel(formatter);
		panel.addTab(Messages.getText(
			"COMMON_SUMMARY"), 
			new GridPanel(summaryStats.getController()));        
		panel.addTab(Messages.getText(
			"COMMON_EVENTS"), 
			new ItemListPanel(model));		
		tabs = new FieldPairBinder(summaryStats.getView(), 
			detailStats.getView(), panel, this.graphTitle);
		this.refresher.setModel(this.tabs);
	}
	
	public JComponent buildPanel()
	{
		ToggleablePanel panel = new ToggleablePanel(
			new ColumnLayout());
		// The binder's right field fills the top cell across two columns. The switcher's panel
		// sits below it in row 2, with a top inset of 6.
		panel.add(tabs.getRightField(),
				new GridBagHelper(0, 0).span(2, 1).fillBoth().build());
		panel.add(refresher.getContentPanel(),
				new GridBagHelper(0, 2).span(2, 1).growBoth().insets(6, 0, 0, 0).build());
		return panel;
	}

	public void refresh()
	{
		this.tabs.reset();
	}
}
