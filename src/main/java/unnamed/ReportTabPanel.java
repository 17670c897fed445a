/*
 * Pairs a TimeRangeStepPanel summary with a tabbed pane of views. Each added ComponentHolder
 * becomes a tab and is also kept in holders. This lets update pass a new range first to the
 * summary and then to every holder, in the order they were added. getComponent returns only the
 * tabs, because the summary is never placed inside them; callers reach it through getSummary.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The history report: a summary strip that shows and steps the reported range, over one tab for
 * each view of that range.
 */
public final class ReportTabPanel {
    private final TimeRangeStepPanel summary;
    private final JTabbedPane tabs = new JTabbedPane();
    /**
     * Keeps the holders in tab order; update walks this list to push each new range.
     */
    private final List holders = new ArrayList();

    public ReportTabPanel(TimeRangeFormatter formatter) {
        summary = new TimeRangeStepPanel(Messages.getText("HIST_REPORT") + ":");
        summary.setFormatter(formatter);
        tabs.setFont(UiTheme.getDialogPlain11());
    }

    public final void addTab(String title, ComponentHolder holder) {
        holders.add(holder);
        tabs.addTab(title, holder.getComponent());
    }

    /**
     * The listener hears the ranges that the summary's arrows step to.
     */
    public final void applyFilter(SAHandler listener) {
        summary.addListener(listener);
    }

    /**
     * Shows the range in the summary and in every tab.
     */
    public final void update(IntInterval range) {
        summary.setSelection(range);
        for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
            ((ComponentHolder) iterator.next()).setLocation(range);
        }
    }

    public final TimeRangeStepPanel getSummary() {
        return summary;
    }

    public final JComponent getComponent() {
        return tabs;
    }
}
