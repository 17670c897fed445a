/*
 * Builds a history of TimelinePeriod buckets from a SensorComponentHost's samples, attaching to
 * each bucket its measurement values and the events dated inside its range. Three
 * FilteredSensorList instances share the alarms and history panel: one filtered by date alone, two
 * by date plus a configuration or software change name. Building a bucket moves each shared date
 * filter to that bucket's range before reading the list. Listeners on those lists are detached
 * while buckets are built or refreshed and reattached afterwards. Each change goes out as an
 * update event carrying the changed types, a column and a dropped count.
 */
package wmt.common.components;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AlarmLog;
import unnamed.HistoryPanel;
import unnamed.Preconditions;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Dependant;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.StateListener;
import wmt.common.sensormodels.SensorComponent;
import wmt.common.sensormodels.SensorComponentHost;

public final class PeriodDataSource extends LifecycleComponent implements ItemCollection, ListSource
{
    /**
     * Bounded store of built periods; its capacity comes from the constructor and is what reset
     * returns.
     */
    private HistoryBuffer entries;

    private final SensorComponentHost sensorSource;

    private final FilteredSensorList configRows;

    private final FilteredSensorList softwareRows;

    private final FilteredSensorList dateRows;

    private final DateRangeFilter datefilter;

    private final DateRangeFilter configDatefilter;

    private final DateRangeFilter softwareDatefilter;

    private final SensorNameFilter configEventNameFilter;

    private final SensorNameFilter softwareEventNameFilter;

    private final StateListener dateListener;

    private final StateListener configListener;

    private final StateListener softwareListener;

    private final StateListener forwardingListener;

    private final HistoryPanel history;
    
    /**
     * The port role that goes into every measurement key; changing it through addChangeListener
     * rebuilds all buckets.
     */
    private PortRole portRole = PortRole.none;
    
    private static boolean assertionsDisabled;

    static
    {
        assertionsDisabled = !PeriodDataSource.class.desiredAssertionStatus();
    }

    public PeriodDataSource(Descriptor desc, SensorComponentHost source, int capacity, AlarmLog alarms, HistoryPanel hist, PortRole role)
    {
        super(desc);
        portRole = role;
        Preconditions.checkNotNull(alarms, source, hist);
        entries = new HistoryBuffer(capacity);

        // The forwarding listener goes on the sensor source. notifyManager attaches the three
        // named listeners to the filtered lists and releaseDependants detaches them; each listener
        // carries the name it was created with, the same strings refresh tests for.
        forwardingListener = new EventForwardingListener(this);
        dateListener = new NamedActionListener(this, "");
        configListener = new NamedActionListener(this, "Configuration changed");
        softwareListener = new NamedActionListener(this, "Software changed");
        sensorSource = source;
        dateRows = new FilteredSensorList(desc, alarms, hist);
        configRows = new FilteredSensorList(desc, alarms, hist);
        softwareRows = new FilteredSensorList(desc, alarms, hist);
        datefilter = new DateRangeFilter("datefilter");
        softwareDatefilter = new DateRangeFilter("softwareDatefilter");
        configDatefilter = new DateRangeFilter("configDatefilter");
        configEventNameFilter = new SensorNameFilter("configEventNameFilter", "Configuration changed");
        softwareEventNameFilter = new SensorNameFilter("softwareEventNameFilter", "Software changed");
        // The date-only list gets one filter, while each change list needs both its date filter
        // and its name filter to match.
        dateRows.addFilter(datefilter);
        configRows.addFilter(configDatefilter);
        configRows.addFilter(configEventNameFilter);
        softwareRows.addFilter(softwareDatefilter);
        softwareRows.addFilter(softwareEventNameFilter);
        history = hist;
        addDependant((Dependant) sensorSource);
        addDependant((Dependant) history);
        addDependant((Dependant) dateRows);
        addDependant((Dependant) configRows);
        addDependant((Dependant) softwareRows);
    }

    public final synchronized int getItems2()
    {
        return entries.size();
    }

    public final synchronized TimelinePeriod getItem(int column)
    {
        return entries.get(column);
    }

    protected final void onInit()
    {
        // Initialization empties the buffer and rebuilds every bucket from the source.
        clearRegistrations();
    }

    public final void addChangeListener(PortRole role)
    {
      // A rebuild happens only when the role actually differs, because every measurement key
      // embeds the role.
      if (role != portRole)
      {
        portRole = role;
      
        clearRegistrations();
      }
    }
    
    private void clearRegistrations()
    {
        // Emptying the buffer first satisfies the assertion in load's full-rebuild branch that no
        // entries remain.
        entries.clear();

        sensorSource.addListener(forwardingListener);

        // Listeners go back on the filtered lists before load, and load itself removes and
        // restores them around the rebuild.
        notifyManager();
        load(false, -1);
    }

    protected final void onStopped()
    {
        sensorSource.removeListener(forwardingListener);
        releaseDependants();
    }

    private synchronized void load(boolean single, int column)
    {
        // Nothing happens while the source is inactive.
        if (sensorSource.isActive6())
        {
            releaseDependants();
            SensorComponent samples[];
            // An empty sample array ends the load without firing any update.
            if ((samples = sensorSource.getSensorComponents()).length == 0)
            {
                return;
            }
            // Single mode loads one bucket, at the index taken from a bucketChangeIndex event, and
            // builds only when that index is not yet below the buffer size. With 5 entries, index
            // 5 builds samples[5] and index 3 does nothing.
            if (single)
            {
              if (!assertionsDisabled && column < 0)
              {
                throw new AssertionError();
              }
              if (column >= entries.size())
              {
                int startIndex = buildEntry(samples[column]);

                Set itemCol = new HashSet(Arrays.asList(samples[column].getComponents()));
                // A zero from buildEntry reports the column itself. Any other value reports column
                // -1, which TimelineView treats as a full repaint, and passes the value as the
                // dropped count.
                if (startIndex == 0)
                {
                  fireUpdate(itemCol, column, startIndex);
                }
                else
                {
                  fireUpdate(itemCol, -1, startIndex);
                }
              }
            }
            else
            {
              if (!assertionsDisabled && entries.size() != 0)
              {
                throw new AssertionError();
              }
              // A full rebuild fires one update per sample, with that sample's index and the value
              // buildEntry returns.
              for (int i = 0; i < samples.length; i++)
              {
                  int startIndex = buildEntry(samples[i]);

                  fireUpdate(new HashSet(Arrays.asList(samples[i].getComponents())), i, startIndex);
              }
            }
            notifyManager();
        }
    }

    private synchronized int buildEntry(SensorComponent sample)
    {
        // A sample whose state the history reports as before its last point is skipped, and the
        // method returns 0 without adding a bucket.
        if (history.isBeforeLast(sample.getState()))
        {
            return 0;
        }
        TimelinePeriod period = new TimelinePeriod(sample.getContext(), sample.getState());
        MeasurementType components[] = sample.getComponents();
        for (int i = 0; i < components.length; i++)
        {
          MeasurementType dataType = components[i];
            // Stores one attribute per measurement type, keyed with the current port role.
            period.putAttribute(new PeriodDataKey(dataType, portRole), sample.findComponent(dataType));
        }
        
        List configEvents = configEvents(period);
        List softwareEvents = softwareEvents(period);
        List events = dateEvents(period);
        // The event lists use PortRole.none keys, so unlike the measurement values they do not
        // depend on the port role.
        period.putAttribute(new PeriodDataKey(MeasurementType.EVENTS, PortRole.none), new ObservableList(events));

        period.putAttribute(new PeriodDataKey(MeasurementType.CONFIGURATION_CHANGES, PortRole.none),
            new ListPairModel(configEvents, softwareEvents));

        // Returns whatever the buffer's add reports, and callers forward that value as the
        // update's bucketsDropped.
        return addEntry(period);
    }

    private synchronized int addEntry(TimelinePeriod result)
    {
        return entries.add(result);
    }

    /**
     * An event of the samples' source that tells a bucket's index loads that bucket; any other is
     * passed on to this source's listeners unchanged.
     */
    final void dispatchEvent(Attributes2 event)
    {
        if (event.getAttribute("bucketChangeIndex") != null)
        {
            onBucketChanged(event);
        }
        else
        {
            fireEvent(event);
        }
    }

    synchronized void refresh(String filteringType)
    {
        // Listeners are removed for the rebuild and restored by notifyManager at the end, so
        // changes the lists make meanwhile are not delivered to them.
        releaseDependants();
        // Either change name rebuilds the configuration and software pair in every bucket. Any
        // other name, including the date listener's empty one, refreshes only the event list.
        boolean changeEvents = filteringType.equals("Software changed")
            || filteringType.equals("Configuration changed");
        for (int i = 0; i < entries.size(); i++)
        {
            TimelinePeriod period = entries.get(i);

            List items;

            if (changeEvents)
            {
                period.putAttribute(new PeriodDataKey(MeasurementType.CONFIGURATION_CHANGES, PortRole.none),
                    new ListPairModel(configEvents(period), softwareEvents(period)));
                continue;
            }

            else
            {
                items = dateEvents(period);
            }

            // An empty result leaves the bucket's previous event list in place, and a bucket
            // without an EVENTS list is skipped.
            if (items.size() > 0)
            {
                ObservableList itemModel =
                  (ObservableList)period.getAttribute(new PeriodDataKey(MeasurementType.EVENTS, PortRole.none));
                if (itemModel != null)
                {
                    itemModel.setItems(items);
                }
            }
        }
        // Fires one update for the whole buffer, with column -1 and zero dropped, naming only the
        // refreshed type.
        MeasurementType transition = changeEvents
            ? MeasurementType.CONFIGURATION_CHANGES : MeasurementType.EVENTS;
        int columnIndex = -1;
        int droppedBuckets = 0;
        Set changes = new HashSet();
        changes.add(transition);

        fireUpdate(changes, columnIndex, droppedBuckets);
        notifyManager();
    }

    private List configEvents(TimelinePeriod period)
    {
        // The date filter is a single shared instance, so it is set to this period's range
        // immediately before the list is read; configEvents and softwareEvents follow the same
        // order.
        configDatefilter.setRange(period.getStart().getDate(), period.getEnd().getDate());

        return configRows.getItems2();
    }

    private List softwareEvents(TimelinePeriod period)
    {
        softwareDatefilter.setRange(period.getStart().getDate(), period.getEnd().getDate());

        return softwareRows.getItems2();
    }

    private List dateEvents(TimelinePeriod period)
    {
        datefilter.setRange(period.getStart().getDate(), period.getEnd().getDate());

        return dateRows.getItems2();
    }

    private void releaseDependants()
    {
        dateRows.removeListener(dateListener);
        configRows.removeListener(configListener);
        softwareRows.removeListener(softwareListener);
    }

    private void notifyManager()
    {
        dateRows.addListener(dateListener);
        configRows.addListener(configListener);
        softwareRows.addListener(softwareListener);
    }

    private void fireUpdate(Set dataTypes, int bucketIndex, int numDropped)
    {
      // Each update is a new event. periodDataType holds a Set of MeasurementType, column an
      // Integer index or -1, and bucketsDropped an Integer; TimelineView reads the last two.
      Attributes2 updateEvent = new Attributes2(this, getServiceName());
      updateEvent.setAttribute("periodDataType", dataTypes);
      updateEvent.setAttribute("column", new Integer(bucketIndex));
      updateEvent.setAttribute("bucketsDropped", new Integer(numDropped));
      dispatch(updateEvent);
    }

    private synchronized void onBucketChanged(Attributes2 event)
    {
      // The bucketChangeIndex attribute holds an Integer, which is unboxed here as the single
      // column to load.
      load(true, ((Integer)event.getAttribute("bucketChangeIndex")).intValue());
    }

    public final List getText()
    {
      return entries.getRange(0, entries.size() - 1);
    }

    /**
     * Reports the buffer's capacity and clears nothing.
     */
    public final int reset()
    {
      return entries.getCapacity();
    }

    /**
     * Package-level entry points that reach the private bucket-change handler and refresh.
     */
    static void access$700(PeriodDataSource dataSource, Attributes2 event)
    {
      dataSource.onBucketChanged(event);
    }

    static void access$800(PeriodDataSource dataSource, String filteringType)
    {
      dataSource.refresh(filteringType);
    }
}
