package wmt.common.components;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import unnamed.AlarmLog;
import unnamed.ComponentCache;
import unnamed.DateFormatter2;
import unnamed.FileUtils;
import unnamed.HistoryPanel;
import unnamed.HtmlBuilder;
import unnamed.Icons;
import unnamed.Preconditions;
import unnamed.ReportTableModel;
import unnamed.ReportWriter;
import unnamed.SessionPanel;
import unnamed.SiteContext;

import wmt.common.app.HelpManager;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.SensorEvent;

/**
 * The event browser.
 */
public final class EventBrowser extends LifecycleComponent implements BrowserContract {
    /**
     * eventList feeds the left table and is narrowed by the state filter. stateList feeds the
     * right table and is narrowed to the selected event's OID. Both share one sorter, so a sort
     * change reorders both tables.
     */
    final FilteredSensorList eventList, stateList;
    final ColumnComparator sorter = new ColumnComparator("Sorter");
    final EventOidComponent oidFilter = new EventOidComponent("EventOIDFilter");
    private final StateFilter stateFilter = new StateFilter("StateFilter");

    private final EventTableModel leftColumns;
    private final EventTableModel rightColumns;
    final ItemSelectionModel eventTable, detailTable;
    private final ListSelectionListener selectionListener;

    /**
     * Flag indicating whether the event browser should attempt to re-select the event list's selected event when the
     * event list is next updated.
     */
    private boolean autoSelect = true;

    /**
     * The event currently selected in the events table.
     */
    SensorEvent selectedEvent = null;

    /**
     * The last event selected in the event list. This event, if it is in the list, will be used to re-select an event
     * in the events list if that list is updated.
     */
    private SensorEvent lastEvent = null;

    /**
     * Flag indicating whether the panel is in the middle of updating; updates requested meanwhile are counted and run
     * afterwards.
     */
    private boolean updating = false;

    /**
     * Count of the number of updates requested whilst the panel is updating.
     */
    private int pendingUpdates = 0;

    /**
     * The help subsystem connected to the event browser.
     */
    HelpSubsystem helpSubsystem;

    /**
     * Flag indicating whether the help subsystem topic is available.
     */
    boolean topicExists = false;

    private final HistoryPanel statusSource;

    /**
     * The site information provider used by the event browser.
     */
    private SiteContext siteInfo;

    /**
     * The IP host information provider used by the event browser.
     */
    private SessionPanel ipInfo;

    /**
     * Flag passed to the help subsystem when looking up and showing event topics.
     */
    boolean fullHelp;

    /**
     * Creates an <code>EventBrowser</code> using the specified sources for event data and root descriptor.
     * <p>
     * Many of the parameters are used for the export report.
     * @param descriptor the descriptor for the <code>EventBrowser</code>.
     * @param context the component context to retrieve common components from.
     * @param source the list of active events to display in the first table (supports state filtering).
     * @param statusSource the status to use for <code>statusAvailable</code>.
     * @param siteInfo the site information provider used by the event browser.
     * @param ipInfo the IP host information provider used by the event browser.
     * @param showNotes flag passed to the help subsystem when looking up and showing event topics.
     */
    public EventBrowser(final Descriptor descriptor, final ComponentCache context,
            final AlarmLog source, final HistoryPanel statusSource,
            final SiteContext siteInfo, final SessionPanel ipInfo,
            final boolean showNotes) {
        super(descriptor);

        Preconditions.requireAllNonNull(new Object[] {source, statusSource, siteInfo, ipInfo});

        fullHelp = showNotes;

        this.statusSource = statusSource;
        this.siteInfo = siteInfo;
        this.ipInfo = ipInfo;

        // The listener is created before the tables so that it can be registered on eventTable
        // below.
        selectionListener = new ListSelectionHandler(this);

        // Both lists wrap the same source and status panel. They differ only in the second filter
        // added to each.
        eventList = new FilteredSensorList(descriptor, source, statusSource);
        stateList = new FilteredSensorList(descriptor, source, statusSource);
        eventList.setComparator(sorter);
        eventList.addFilter(stateFilter);
        stateList.setComparator(sorter);
        stateList.addFilter(oidFilter);

        leftColumns = new EventColumnModel(this, eventList);
        rightColumns = new EventColumnModel(this, stateList);
        eventTable = new SensorModelListAdapter(this);
        detailTable = new ItemModelAdapter(this); //List consisting of individual state changes affecting the selected event)

        //connect to the tables ...
        eventTable.addListSelectionListener(selectionListener);

        addDependant(eventList);
        addDependant(stateList);
        addDependant(this.statusSource);
        addDependant(this.ipInfo);
        addDependant(this.siteInfo);

        addChild(eventList);
        addChild(stateList);

        helpSubsystem = HelpManager.getHelpSubsystem(context);
    }

    /**
     * State 1 means only RAISING_AND_ACTIVE events are shown; 0 means every event is shown.
     */
    public final boolean isFilteredByState() {
        return (stateFilter.getState() == 1);
    }

    public final void setFilteredByState(final boolean filtered) {
        // This acts only when the requested value differs from the current one, so repeated calls
        // with the same value do nothing.
        if (!isFilteredByState() == filtered) {
            //temporarilly disable updates
            assert !updating;
            assert pendingUpdates == 0;
            // While updating is set, refresh calls raised by the filter change are only counted.
            // One extra refresh then runs afterwards if any arrived.
            updating = true;
            pendingUpdates = 0;
            //do update
            stateFilter.setState(filtered ? 1 : 0);

            //filtering the list sometimes destroys the selection - make sure
            //that if something is selected now
            if (eventTable.isSelectionEmpty()) {
                // Changing the filter can leave no row selected, so the first row is selected to
                // keep a current event.
                eventTable.setSelectionInterval(0, 0);
            }

            //force update
            refresh();

            assert updating;
            updating = false;
            if (pendingUpdates > 0) {
                refresh();
            }
            // The count is reset so that the next call starts at zero, as the assertions above
            // require.
            pendingUpdates = 0;
        }
    }

    /**
     * Returns the name of the selected event. This will be <code>null</code> if nothing is currently selected.
     * @return the name of the selected event (if any, otherwise <code>null</code>).
     */
    public final String getEventName() {
        String result = null;
        if (selectedEvent != null) {
            result = selectedEvent.getName();
        }
        return result;
    }

    /**
     * Returns the tool tip data to be displayed when the mouse hovers over the event list.
     * <p>
     * When nothing is selected, this method returns a message stating that help is not available.
     * @return the tool tip data to be displayed when the mouse hovers over the event list.
     */
    public final String getHelpText() {
        // When nothing is selected, text stays null and the fixed "not available" page below is
        // returned.
        String text = null;
        if (selectedEvent != null) {
            String noteText;
            String notesIcon;
            if (selectedEvent.hasNotes()) {
                // The notes icon and text depend on whether the event has notes. Without notes, an
                // empty cell and a placeholder icon are shown.
                notesIcon = HtmlBuilder.imageTag(Icons.loadIcon(this, "edit16.gif").getDescription());
                noteText = selectedEvent.getNotes();
            } else {
                notesIcon = HtmlBuilder.imageTag(Icons.loadIcon(this, "state_null16.gif").getDescription());
                noteText = "";
            }

            final HtmlBuilder html = new HtmlBuilder();
            html.beginHtml();

            html.beginTable("");
            html.addRow(new String[] {
                HtmlBuilder.cell("Event name:"), HtmlBuilder.emptyCell(), HtmlBuilder.cell(selectedEvent.getTitle())});
            html.addRow(new String[] {
                HtmlBuilder.cell("State:"), HtmlBuilder.cell(HtmlBuilder.imageTag(selectedEvent.getState().getDescription())), HtmlBuilder.cell(selectedEvent.getState().getTitle())});
            html.addRow(new String[] {
                HtmlBuilder.cell("Severity:"), HtmlBuilder.cell(HtmlBuilder.imageTag(selectedEvent.getSeverity().getDescription())), HtmlBuilder.cell(selectedEvent.getSeverity().getTitle())});
            html.addRow(new String[] {
                HtmlBuilder.cell("Notes:"), HtmlBuilder.cell(notesIcon), HtmlBuilder.cell(noteText)});
            html.endTable();

            html.endHtml();
            text = html.getHtml();
        }
        if (text == null) {
            text = "<html><body>"
                    + "<font face=\"Arial, Helvetica, sans-serif\" size=\"3\">"
                    + "Help is not available for this event."
                    + "</font></body></html>";
        }
        return text;
    }

    public final void exportToFile(final File file) throws IOException {
        Preconditions.requireNonNull(file);

        final ReportWriter writer = new ReportWriter();

        // The export follows eventList, so it holds only the rows currently shown, in their
        // current sort order.
        final List list = eventList.getItems2();

        writer.writeRow(new Object[] {"Event Browser"});
        writer.writeBlankLine();

        writer.writeBlankLine();
        writer.writeRow(new Object[] {"Date", DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis()))});
        writer.writeRow(new Object[] {"Time", DateFormat.getTimeInstance(DateFormat.FULL).format(new Date(System.currentTimeMillis()))});
        writer.writeRow(new Object[] {"Site", siteInfo.reset()});
        writer.writeRow(new Object[] {"Terminal", siteInfo.getItems2()});
        writer.writeRow(new Object[] {"IP Address", ipInfo.describe()});
        writer.writeBlankLine();

        writer.writeBlankLine();
        writer.writeRow(new String[] {"INDEX", "LOCATION", "STATE", "SEVERITY", "NAME", "DATE/TIME", "NOTES"});

        for (int i = 0; i < list.size(); i++) {
            final SensorEvent event = (SensorEvent) list.get(i);

            // The index is 1-based: the first listed event is written as "1".
            writer.writeRow(new Object[] {
                Integer.toString(i + 1),
                event.getLocation().getName(),
                event.getState(),
                event.getSeverity(),
                event.getName(),
                DateFormatter2.formatDateWithMillis(
                    event.getTime().getDate(),
                    "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)",
                    event.getTime().getZone(),
                    false),
                event.hasNotes() ? event.getNotes() : ""});
        }

        writer.save(file);
        FileUtils.saveLastDirectory(file);

        // Listeners are only notified after the file has been saved, because a failed save throws
        // before this point.
        notifyUpdate();
    }

    /**
     * Sets whether the event list should automatically re-select the last selected event when it is next updated.
     * @param autoSelect <code>true</code> iff this feature should be enabled.
     */
    public final void setAutoSelect(final boolean autoSelect) {
        // Refresh only when the setting actually changes.
        if (this.autoSelect != autoSelect) {
            this.autoSelect = autoSelect;
            refresh();
        }
    }

    /**
     * Returns the state of the auto select feature.
     * @return the state of the auto select feature.
     */
    public final boolean isAutoSelect() {
        return autoSelect;
    }

    public final ReportTableModel getLeftColumns() {
        return leftColumns;
    }

    public final ReportTableModel getRightColumns() {
        return rightColumns;
    }

    public final ListSelectionModel getLeftSelectionModel() {
        return eventTable;
    }

    public final ListSelectionModel getDetailSelectionModel() {
        return detailTable;
    }

    public final boolean isTopicExists() {
        return topicExists;
    }

    public final boolean isStatusAvailable() {
        return statusSource.onOk();
    }

    public final String getStatusText() {
        return statusSource.formatEntry(false);
    }

    public final boolean isHelpAvailable() {
        return helpSubsystem.doesHelpSetExist();
    }

    public final void showHelp() {
        if (helpSubsystem.doesHelpSetExist()) {
            final SensorEvent sel = eventTable.getSelectedItem();

            //start up the help subsystem
            if (sel != null) {
                helpSubsystem.showEventOID(fullHelp, sel.getEventOid());
            }
        } else {
            helpSubsystem.showWarningMessage();
        }
    }

    /**
     * Called when updates occur on either of the event lists (state and event).
     * @param event the event that caused this update.
     */
    protected final void onEvent(final Attributes2 event) {
        // Each list notifies separately. Left-list updates may re-select an event; right-list
        // updates always drop the detail selection.
        if (event.getSource() == eventList) {
            leftColumns.fireTableDataChanged();

            boolean selectionMade = false;
            // Attempt to select up the last event if appropriate.
            if (autoSelect) {
                // Make sure there is a selected event.
                final SensorEvent selected = eventList.getText();
                if (selected != null) {
                    // Remember the selected event if it is a different event.
                    if (lastEvent != selected) {
                        lastEvent = selected;
                    }
                    // Make sure the selected event is actually in the list
                    if (eventList.getItems2().contains(lastEvent)) {
                        eventTable.setSelectedItem(lastEvent, true);
                        selectionMade = true;
                    }
                }
            }

            // If the autoSelect select attempt failed - select nothing.
            if (!selectionMade) {
                eventTable.clearSelectedItem();
            }
        } else if (event.getSource() == stateList) {
            rightColumns.fireTableDataChanged();

            // Selection should always be cleared when the list is updated.
            detailTable.clearSelectedItem();
        }
    }

    /**
     * Takes the event selected in the event table as the selected event, filters the state list by its identifier
     * and checks whether a help topic exists for it.
     */
    final void updateSelectedEvent() {
        final SensorEvent selected = eventTable.getSelectedItem();
        if (selected != null) {
            // Equality, not identity, decides whether a refresh is needed, so re-selecting an
            // equal event does not refresh.
            final boolean changed = selectedEvent == null || !selectedEvent.equals(selected);
            selectedEvent = selected;
            // This narrows stateList to the state changes of this event only.
            oidFilter.setEventId(selected.getEventOid());
            detailTable.setSelectedItem(selected, false);
            // When no help set exists, topicExists keeps its previous value.
            if (helpSubsystem.doesHelpSetExist()) {
                final SensorEvent current = eventTable.getSelectedItem();
                topicExists = helpSubsystem.doesTopicIdExist(current.getEventOid(), fullHelp);
            }
            if (changed) {
                refresh();
            }
        }
    }

    /**
     * Runs pending updates to the event browser table models, or counts them while the browser is updating.
     */
    final void refresh() {
        // Refreshes requested during setFilteredByState are deferred and counted. At other times
        // they fire immediately.
        if (updating) {
            pendingUpdates++;
        } else {
            notifyUpdate();
        }
    }

    /**
     * True while an event of the list is selected.
     */
    public final boolean hasSelection() {
        return selectedEvent != null;
    }
}
