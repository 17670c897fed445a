/*
 * Builds a list of TimelinePeriod records from several row trackers: one for the given node and
 * one for each of its child nodes. Each tracker row becomes a period that starts at its column-0
 * date and lasts intervalMinutes. refresh merges rows that share a start date into one period,
 * tags per-tracker measurements with a port role and attaches the events that fall inside the
 * period. The aggregator listens to both series and to every tracker, holds the resulting list and
 * receives the listener and snapshot calls forwarded here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.components.DateRangeFilter;
import wmt.common.components.ListPairModel;
import wmt.common.components.MeasurementType;
import wmt.common.components.ObservableList;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.SensorFilter;
import wmt.common.components.SensorNameFilter;
import wmt.common.components.TimelinePeriod;
import wmt.common.framework.ContextId;
import wmt.common.framework.ZonedDate;
import wmt.radiodist.sensormodels.DateTimeSensorModel2;

public final class HistoryRecordSource implements StatusSource {
	final InterceptingProxy trackers[];
	private final ArrayValue baseSeries;
	private final ProfileKey intervals[];
	private final int intervalMinutes;
	final ObservableHolder aggregator;
	final ArrayValue lastSeries;

	public HistoryRecordSource(
		ComponentCache cache,
		ConfigNode dt,
		boolean twentyfourhr) {
		// Twenty-four-hour mode uses 15-minute periods with the default columns; otherwise periods
		// last one day (1440 minutes) and use the alternate columns.
		intervals = twentyfourhr ? CsvExporter.DEFAULT_COLUMNS : CsvExporter.ALT_COLUMNS;

		intervalMinutes = twentyfourhr ? 15 : 24 * 60;

		baseSeries = DataSourceFactory.createCombinedSource(cache);
		lastSeries = DataSourceFactory.createPrimarySource(cache);

		ConfigNode[] dcl = dt.getChildren();
		// Slot 0 is the node itself, so a node with two children gets three trackers, which
		// buildRecord maps to protection, primary and secondary.
		trackers = new InterceptingProxy[dcl.length + 1];
		trackers[0] = createTracker(cache, dt.getType());
		for (int i = 0; i < dcl.length; i++) {
			trackers[i + 1] = createTracker(cache, dcl[i].getType());
		}

		aggregator =
			new ObservableHolder(
				(ElementListener[]) ArrayUtils.concat(
					new ElementListener[]{baseSeries, lastSeries},
					new ElementListener[][]{trackers}),
				new ConditionalRefreshListener(this));
	}

	private InterceptingProxy createTracker(
		ComponentCache cache,
		ContextId ctx) {
		SharedPropertyStore st =
				cache.getOrCreateTableFor(
					TableRadioObjectKey.forNotifyKey(
						ctx,
						intervals,
						60 * 1000));
		InterceptingProxy ctt;

		(ctt = new InterceptingProxy(st)).registerHandler(
			intervals[9],
			new ScalingConverter(1.0E14));
		ctt.registerHandler(intervals[11], new ScalingConverter(100.0));
		ctt.registerHandler(intervals[12], new ScalingConverter(100.0));
		ctt.registerHandler(intervals[13], new ScalingConverter(100.0));
		ctt.registerHandler(intervals[14], new ScalingConverter(1.0E14));
		ctt.registerHandler(intervals[15], new ScalingConverter(1.0E14));
		ctt.registerHandler(intervals[16], new ScalingConverter(1.0E14));
		return ctt;
	}

	public final List getResults() {
		return (List) aggregator.getValues();
	}

	// Returns the period for the row, or null if it was already known or is filtered out.
	final TimelinePeriod buildRecord(
		int idx,
		Map datamap,
		int src,
		SensorFilter rootfilter) {
		TimelinePeriod bldr;
		boolean eq;
		Calendar ct;
		ZonedDate z;

		// Periods are keyed by their start date, so rows from different trackers with the same
		// start share one TimelinePeriod.
		if (
			(
				bldr =
					(TimelinePeriod) datamap.get(
						z =
							(ZonedDate) trackers[src].getValueAt(idx, intervals[0]))) != null) {
			eq = true;
		} else {
			eq = false;
		}
		(ct = z.toCalendar()).add(Calendar.MINUTE, intervalMinutes);

		ZonedDate nd = new ZonedDate(ct.getTime(), ct.getTimeZone());
		// A rejected end date drops the row even when a period with that start already exists, and
		// nothing is added to that period.
		if (!rootfilter.acceptsSelection(nd)) {
			return null;
		} else if (bldr == null) {
			bldr = new TimelinePeriod(z, nd);
			datamap.put(z, bldr);
		}

		for (int typeIdx = 0;
			typeIdx < DateTimeSensorModel2.unitTypes.length;
			typeIdx++) {
			MeasurementType mt = DateTimeSensorModel2.unitTypes[typeIdx];
			bldr.putAttribute(
				new PeriodDataKey(
					mt,
					(trackers.length != 1) ? ((src == 0)
						? PortRole.protection
						: (src == 1)
						? PortRole.primary
						: (src == 2) ? PortRole.secondary : PortRole.none)
						: PortRole.none),
				mt.createIndicator(trackers[src], idx, intervals));
		}

		// Events come from baseSeries limited to the period's start and end, and the configuration
		// and software subsets are drawn from that same slice.
		List tw =
			new DateRangeFilter("dateFilter", z.getDate(), nd.getDate())
				.filter((List) baseSeries.getValues());
		List configChanges =
			new SensorNameFilter("configEventNameFilter", "Configuration changed").filter(tw);
		List softwareChanges =
			new SensorNameFilter("softwareEventNameFilter", "Software changed").filter(tw);

		bldr.putAttribute(
				new PeriodDataKey(MeasurementType.EVENTS, PortRole.none),
				new ObservableList(tw));

		bldr.putAttribute(
				new PeriodDataKey(MeasurementType.CONFIGURATION_CHANGES, PortRole.none),
			new ListPairModel(configChanges, softwareChanges));
		// Returning null for a start that was already seen keeps refresh from adding the same
		// period twice, while that period's attributes are still updated.
		return eq ? (TimelinePeriod) null : bldr;
	}


   public final boolean isActive4() {
        return aggregator.isActive4();
    }
   
	   public final boolean isReady() {
			return false;
		}
	   
	public final ValidationErrors getSnapshot(){
	    return aggregator.getSnapshot();
	}

   public final void onAdded(
         Callback2 l) {
         aggregator.onAdded(l);
      }

      public final void onRemoved(
         Callback2 l) {
            aggregator.onRemoved(l);
      }

      public final void onChanged(
         Callback2 l) {
      aggregator.onChanged(l);
   }

	  public final boolean isActive() {
			return false;
		}

	// Rebuilds all periods from the trackers, or clears them when no data is available.
	static void refresh(HistoryRecordSource source) {
		List records = new ArrayList();
		// The values of lastSeries serve as the period filter, so they must hold a SensorFilter at
		// this point.
		if (source.aggregator.isActive4()) {
			SensorFilter filter = (SensorFilter) source.lastSeries.getValues();
			HashMap datamap = new HashMap();
			// The map lives for one refresh only, so each rebuild creates fresh periods and
			// replaces the whole list.
			for (int src = 0; src < source.trackers.length; src++) {
				for (int idx = 0; idx < source.trackers[src].getRowCount(); idx++) {
					TimelinePeriod period;
					if ((period = source.buildRecord(idx, datamap, src, filter)) != null) {
						records.add(period);
					}
				}
			}
			source.aggregator.setValues(records);
			return;
		}
		source.aggregator.clearValue();
	}
}
