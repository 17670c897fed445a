/*
 * Shows one of two ItemCollection sources, chosen by zoom level, as a grid of time columns with
 * matching row and column selections. Each event from the shown source runs updateRange, which
 * sizes two TimeColumnModel instances and a scroll model to the source's item count, then repaints
 * either everything or one column. A selection given in source units is stored once and mirrored
 * into both list selection models, and the busy flag stops re-entrant syncing. The number of grid
 * rows follows one of three fixed metric layouts.
 */
package wmt.common.components;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;

import unnamed.Assert;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Dependant;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ModelChangeSupport;

public final class TimelineView extends LifecycleComponent implements ModelBinding
{
    private TimeColumnModel rangeModel = new TimeColumnModel(this);

    TimeColumnModel softRangeModel = new TimeColumnModel(this);

    DefaultListSelectionModel rowSelection = new DefaultListSelectionModel();

    DefaultListSelectionModel columnSelection = new DefaultListSelectionModel();

    private DefaultBoundedRangeModel scrollModel = new DefaultBoundedRangeModel();

    /**
     * wideLayout has 8 rows and fullLayout 16. Both apply only when full layouts were requested,
     * fullLayout only with the advanced diagnostics preference on. Otherwise compactLayout
     * applies, with 7 rows.
     */
    private static final MetricRole[] wideLayout =
        { new MetricRole(PerformanceMetric.unavailableSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.erroredSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.severelyErroredSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.frameLossSeconds, PortRole.protection),

          new MetricRole(PerformanceMetric.receivedSignalLevel, PortRole.primary),

          new MetricRole(PerformanceMetric.receivedSignalLevel, PortRole.secondary),

          new MetricRole(PerformanceMetric.eventDetected, PortRole.none),
          new MetricRole(PerformanceMetric.configurationChanges, PortRole.none)};


    private static final MetricRole[] fullLayout =
        { new MetricRole(PerformanceMetric.unavailableSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.erroredSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.severelyErroredSeconds, PortRole.protection),
          new MetricRole(PerformanceMetric.frameLossSeconds, PortRole.protection),

          new MetricRole(PerformanceMetric.unavailableSeconds, PortRole.primary),
          new MetricRole(PerformanceMetric.erroredSeconds, PortRole.primary),
          new MetricRole(PerformanceMetric.severelyErroredSeconds, PortRole.primary),
          new MetricRole(PerformanceMetric.frameLossSeconds, PortRole.primary),

          new MetricRole(PerformanceMetric.receivedSignalLevel, PortRole.primary),


          new MetricRole(PerformanceMetric.unavailableSeconds, PortRole.secondary),
          new MetricRole(PerformanceMetric.erroredSeconds, PortRole.secondary),
          new MetricRole(PerformanceMetric.severelyErroredSeconds, PortRole.secondary),
          new MetricRole(PerformanceMetric.frameLossSeconds, PortRole.secondary),

          new MetricRole(PerformanceMetric.receivedSignalLevel, PortRole.secondary),


          new MetricRole(PerformanceMetric.eventDetected, PortRole.none),
          new MetricRole(PerformanceMetric.configurationChanges, PortRole.none)};


    private static final MetricRole[] compactLayout =
        { new MetricRole(PerformanceMetric.unavailableSeconds, PortRole.none),
          new MetricRole(PerformanceMetric.erroredSeconds, PortRole.none),
          new MetricRole(PerformanceMetric.severelyErroredSeconds, PortRole.none),
          new MetricRole(PerformanceMetric.frameLossSeconds, PortRole.none),

          new MetricRole(PerformanceMetric.receivedSignalLevel, PortRole.none),
          new MetricRole(PerformanceMetric.eventDetected, PortRole.none),

          new MetricRole(PerformanceMetric.configurationChanges, PortRole.none)};


    /**
     * The source being shown, which after construction is either primarySource or secondarySource.
     */
    ItemCollection source = null;
    private final ItemCollection primarySource;
    private final ItemCollection secondarySource;

    private ModelChangeSupport listeners = new ModelChangeSupport();
    /**
     * Created on the first notification and reused for every later one.
     */
    private Attributes2 pendingEvent = null;
    /**
     * Makes syncSelection return at once when called while it is already updating the selection
     * models.
     */
    boolean busy = false;

    /**
     * Selected range in source units, inclusive; -1 in either field means there is no selection.
     */
    private int selStart = -1;

    private int selEnd = -1;

    /**
     * Zoom 1 uses the primary source with widthPx 672 and heightPx 48; zoom 2 uses the secondary
     * source with 30 and 30.
     */
    int zoomLevel = 1;

    private int widthPx = 672;

    private int heightPx = 48;

    private boolean hasFullLayouts;

    private static boolean assertionsDisabled;

    static
    {
      assertionsDisabled = !TimelineView.class.desiredAssertionStatus();
    }


    public TimelineView(ItemCollection primarySrc, ItemCollection secondarySrc,
                        Descriptor desc, boolean includeFullLayouts)
    {
      super(desc);
      hasFullLayouts = includeFullLayouts;
      Assert.assertNotNull(primarySrc);
      Assert.assertNotNull(secondarySrc);
      secondarySource = secondarySrc;
      primarySource = primarySrc;
      // Starts on the primary source because zoomLevel is initially 1.
      source = sourceFor(zoomLevel);
      addDependant((Dependant) secondarySource);
      addDependant((Dependant) primarySource);
      addChild((ActivityReporter) secondarySource);
      addChild((ActivityReporter) primarySource);
      rowSelection.addListSelectionListener(new SelectionHandler(this));

      columnSelection.addListSelectionListener(new SelectionSyncListener(this));
    }

    private MetricRole[] selectLayout()
    {
      if (hasFullLayouts)
      {
        if (AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode))
        {
          return fullLayout;
        }
        else
        {
          return wideLayout;
        }
      }
      else
      {
        return compactLayout;
      }
    }

    protected final void onInit()
    {
      // Initialization moves the view back to column 0 and then notifies an update.
      releaseDependants();
      notifyUpdate();
    }

    private void updateRange()
    {
      int totalRows = source.getItems2();

      Assert.assertNotNull(rowSelection);

      int lastRow = totalRows - 1;
      int minSelected = rowSelection.getMinSelectionIndex();
      int maxSelected = rowSelection.getMaxSelectionIndex();

      // Notifies when the last row falls inside the row selection: with 10 items and rows 7 to 9
      // selected, row 9 qualifies. An empty source with no selection also notifies, since -1
      // equals both bounds.
      if ((lastRow >= minSelected) && (lastRow <= maxSelected))
      {
        notifyManager();
      }


      // Position of the last row relative to the soft model's offset, e.g. offset 4 and 10 items
      // give 5; a value from 0 to the column count, inclusive, refreshes the whole soft table.
      int lastColIndex = lastRow - softRangeModel.getOffset();

      if ((lastColIndex >= 0) && (lastColIndex <= softRangeModel.getColumnCount()))
      {
        softRangeModel.fireTableDataChanged();
      }


      // The extent is at least widthPx, so at zoom 1 100 items give 672 and 900 give 900. The
      // minimum extent is capped at heightPx, so 20 items give 20 and 100 give 48.
      rangeModel.setExtent(Math.max(totalRows, widthPx));
      rangeModel.setRowCount(selectLayout().length);

      rangeModel.setMinimumExtent(Math.min(totalRows, heightPx));

      // The soft model's extent is the larger of heightPx and the main extent, and both models get
      // one row per metric in the current layout.
      softRangeModel.setExtent(Math.max(heightPx, rangeModel.getExtent()));
      softRangeModel.setRowCount(selectLayout().length);

      softRangeModel.setStart(rangeModel.getStart());

      // The scroll range runs from 0 to the item count, with the main model's start and extent as
      // its value and extent. valueIsAdjusting is set true then false around the changes, so
      // listeners that check it can wait for the final state.
      scrollModel.setValueIsAdjusting(true);

      scrollModel.setMinimum(0);
      scrollModel.setMaximum(totalRows);
      scrollModel.setValue(rangeModel.getStart());
      scrollModel.setExtent(rangeModel.getExtent());
      scrollModel.setValueIsAdjusting(false);
    }

    private void releaseDependants()
    {
      // Puts the main model back at its first column before recomputing the sizes.
      rangeModel.setStart(0);

      rangeModel.setAnchor(0);

      updateRange();
    }

    public final void setLayoutMode(int zoom)
    {
      ItemCollection newSource = sourceFor(zoom);
      // An unknown zoom, which gives null, or the zoom already shown changes nothing.
      if ((newSource != null) && (newSource != source))
      {
        // The switch applies only to a started and connected source, but notifyUpdate below still
        // runs when it does not.
        if ((newSource.isServiceStarted()) && (newSource.isConnected()))
        {
          source = newSource;
          zoomLevel = zoom;
          switch (zoom)
          {
            case 1:
              widthPx = 672;
              heightPx = 48;
              break;
            case 2:
              widthPx = 30;
              heightPx = 30;
              break;
            default:
              Assert.fail();
              break;
          }
          // After the switch the view restarts at column 0, and both selections are cleared
          // because their indices refer to the previous source.
          releaseDependants();
          rowSelection.clearSelection();
          columnSelection.clearSelection();
        }
        notifyUpdate();
      }
    }


    private ItemCollection sourceFor(int zoom)
    {
      if (zoom == 2)
      {
        return secondarySource;
      }
      if (zoom == 1)
      {
        return primarySource;
      }
      // With assertions enabled an unknown zoom throws; otherwise it returns null, which
      // setLayoutMode treats as no change.
      if (!assertionsDisabled)
      {
        throw new AssertionError();
      }
      return null;
    }

    public final boolean isFullLayoutEnabled()
    {
    return hasFullLayouts;
  }

  public final ItemCollection getComboBoxModel()
  {
    return source;
  }

  private synchronized void setSelection(int startUnits, int endUnits, int mask)
  {
    // Repeating the current range returns early, so no notification is sent.
    if ((startUnits == selStart) && (endUnits == selEnd))
    {
      return;
    }
    selStart = startUnits;
    selEnd = endUnits;

    // The new range is mirrored into the selection models before listeners are notified.
    syncSelection(mask);

    notifyManager();
  }


  private void syncSelection(int mask)
  {
    if (busy)
    {
      return;
    }
    busy = true;


    if ((selStart >= 0) && (selEnd >= 0) && (selStart <= selEnd))
    {
      // Mask 1 leaves the row selection alone and mask 2 leaves the column selection alone; any
      // other value, such as 3, updates both.
      if (mask != 1)
      {
        rowSelection.setSelectionInterval(selStart, selEnd);
      }


      if (mask != 2)
      {
        int start = rangeModel.getStart();

        int capacity = rangeModel.getExtent();

        // The column selection is relative to the visible start and clipped to 0 through the
        // extent. With start 100 and extent 48, rows 90 to 110 become columns 0 to 10, while 200
        // to 210 gives adjStart 100, above 48, and clears it.
        int adjStart = selStart - start;

        int adjEnd = selEnd - start;
        if ((adjStart <= capacity) && (adjEnd >= 0))
        {
          columnSelection.setSelectionInterval(Math.max(0, adjStart), Math.min(capacity, adjEnd));
        }
        else
        {
          columnSelection.clearSelection();
        }
      }
    }
    else
    {
      // A negative or reversed range clears both selections, whatever the mask.
      rowSelection.clearSelection();
      columnSelection.clearSelection();
    }

    busy = false;
  }

  private void notifyManager()
  {
    if (pendingEvent == null)
    {
      pendingEvent = new Attributes2(this, getServiceName());
    }

    listeners.fireEvent(pendingEvent);
  }

  protected final void onEvent(Attributes2 event)
  {
    // Handles only events from the source being shown; events from any other source are ignored.
    if (event.getSource() == source)
    {
      Integer pipMask = (Integer)event.getAttribute("column");

      Integer numDropped = (Integer)event.getAttribute("bucketsDropped");
      // A missing attribute counts as -1, so an event with no column repaints everything and one
      // with no dropped count leaves the selection alone.
      int pip = pipMask == null ? -1 : pipMask.intValue();
      int channelMask = numDropped == null ? -1 : numDropped.intValue();
      updateRange();
      if (pip == -1)
      {
        notifyUpdate();
      }
      else
      {
        // A single column is repainted in each model that currently shows it, after translating it
        // to that model's view column.
        if (softRangeModel.containsColumn(pip))
        {
          softRangeModel.fireColumnChanged(softRangeModel.toViewColumn(pip));
        }


        if (rangeModel.containsColumn(pip))
        {
          rangeModel.fireColumnChanged(rangeModel.toViewColumn(pip));
        }
      }
      // Any positive dropped count clears the stored range and both selection models, using mask
      // 3.
      if (channelMask > 0)
      {
        selStart = -1;
        selEnd = -1;
        syncSelection(3);
      }
    }
  }

  /**
   * Package entry point for setting the selection in source units; mask 1 leaves the row selection
   * alone and mask 2 leaves the column selection alone.
   */
  static void selectUnits(TimelineView view, int startUnits, int endUnits, int mask)
  {
    view.setSelection(startUnits, endUnits, mask);
  }

  /**
   * Resyncs with mask 1, updating only the column selection from the stored range.
   */
  static void access$1200(TimelineView view, int mask)
  {
    view.syncSelection(1);
  }
}
