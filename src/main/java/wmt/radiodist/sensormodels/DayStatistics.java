/*
 * Holds one day's bucket of readings for one table index. The constructor builds every flag,
 * counter and reading against that same index and registers each with one dispatcher tied to the
 * given listener. findComponent turns the current values into a display component chosen by
 * measurement type, getContext and getState give the bucket's start and end, and createPanel hands
 * out that dispatcher. Nothing is cached, so every call reads the parameters' current values
 * afresh.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.BoundedValue;
import unnamed.DateTimeValue;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.BooleanParameter;
import unnamed.MibObjectRegistry;
import unnamed.PanelProvider;
import unnamed.RangedIntParameter;
import unnamed.StateChangeListener;

import wmt.common.components.HighLowValue;
import wmt.common.components.MeasurementType;
import wmt.common.components.RslSample;
import wmt.common.components.TimingSettings;
import wmt.common.components.Toggleable;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.SensorComponent;

final class DayStatistics implements PanelProvider, SensorComponent {
	/**
	 * Owns every parameter built in the constructor and is the very object createPanel returns.
	 */
	private final Dispatcher registry;
	/**
	 * A raised flag marks the bucket invalid or inaccurate; findComponent passes their negations
	 * on as validity and accuracy.
	 */
	private BooleanParameter invalidFlag, inaccurateFlag;
	private DateTimeValue startTime;
	private RangedIntParameter availableSeconds, unavailableSeconds,
			erroredBlocks, erroredSeconds, severelyErroredSeconds,
			backgroundBlockErrors;
	private BoundedValue backgroundBlockErrorsRatio;
	private RangedIntParameter frameLossSeconds;
	private BoundedValue rslMin, rslMax, rslMean, berMin, berMax, berMean;

	/**
	 * All parameters get the same index, so they all address the single day entry it names; the
	 * bucket history model is used only for its sensor.
	 */
	public DayStatistics(BucketHistoryModel paramBucketHistoryModel,
			StateChangeListener paramStateChangeListener, DottedNumber paramDottedNumber) {
		this.registry = new Dispatcher(paramStateChangeListener);

		this.invalidFlag = new BooleanParameter("Day Invalid",
				MibObjectRegistry.g826DayInvalidEntry, paramDottedNumber, false,
				true, false);

		this.registry.register(this.invalidFlag);
		this.inaccurateFlag = new BooleanParameter("Day Inaccurate",
				MibObjectRegistry.g826DayInaccurate, paramDottedNumber, false,
				true, false);

		this.registry.register(this.inaccurateFlag);
		// The start time is the only parameter tied to the history model's sensor, and the only
		// one set silent before it is registered.
		this.startTime = new DateTimeValue("Day G.826 Time",
				MibObjectRegistry.g826DayDateAndTime, paramDottedNumber,
				paramBucketHistoryModel.sensor);

		this.startTime.setSilent(true);

		this.registry.register(this.startTime);
		this.availableSeconds = new RangedIntParameter(
				"Day G.826 Available Seconds",
				MibObjectRegistry.g826DayAvailableSeconds, paramDottedNumber,
				true);

		this.registry.register(this.availableSeconds);
		this.unavailableSeconds = new RangedIntParameter(
				"Day G.826 Unavailable Seconds",
				MibObjectRegistry.g826DayUnavailableSeconds, paramDottedNumber,
				true);

		this.registry.register(this.unavailableSeconds);
		this.erroredBlocks = new RangedIntParameter(
				"Day G.826 Errored Blocks",
				MibObjectRegistry.g826DayErroredBlocks, paramDottedNumber, true);

		this.registry.register(this.erroredBlocks);
		this.erroredSeconds = new RangedIntParameter(
				"Day G.826 Errored Seconds",
				MibObjectRegistry.g826DayErroredSeconds, paramDottedNumber,
				true);

		this.registry.register(this.erroredSeconds);
		this.severelyErroredSeconds = new RangedIntParameter(
				"Day G.826 Severely Errored Seconds",
				MibObjectRegistry.g826DaySeverelyErroredSeconds,
				paramDottedNumber, true);

		this.registry.register(this.severelyErroredSeconds);
		this.backgroundBlockErrors = new RangedIntParameter(
				"Day G.826 Background Block Errors",
				MibObjectRegistry.g826DayBackgroundBlockErrors,
				paramDottedNumber, true);

		this.registry.register(this.backgroundBlockErrors);
		// Unlike the int counters around it, the ratio is a double bounded from 0 up to 1e14.
		this.backgroundBlockErrorsRatio = new BoundedValue(
				"Day G.826 Background Block Errors Ratio",
				MibObjectRegistry.g826DayBackgroundBlockErrorsRatio,
				paramDottedNumber, 0.0D, 100000000000000.0D);

		this.registry.register(this.backgroundBlockErrorsRatio);
		this.frameLossSeconds = new RangedIntParameter(
				"Day Rx Frame Loss Seconds",
				MibObjectRegistry.rxPerformDayFrameLossSeconds,
				paramDottedNumber, true);

		this.registry.register(this.frameLossSeconds);
		// The three RSL readings share the range -35 to 100, while the BER readings below keep -35
		// as their floor but reach up to 1e14.
		this.rslMin = new BoundedValue("Day Rx RSL Reading Min",
				MibObjectRegistry.rxPerformDayRslReadingMin, paramDottedNumber,
				-35.0D, 100.0D);

		this.registry.register(this.rslMin);
		this.rslMax = new BoundedValue("Day Rx RSL Reading Max",
				MibObjectRegistry.rxPerformDayRslReadingMax, paramDottedNumber,
				-35.0D, 100.0D);

		this.registry.register(this.rslMax);
		this.rslMean = new BoundedValue("Day Rx RSL Reading Mean",
				MibObjectRegistry.rxPerformDayRslReadingMean,
				paramDottedNumber, -35.0D, 100.0D);

		this.registry.register(this.rslMean);
		this.berMin = new BoundedValue("Day Rx BER Reading Min",
				MibObjectRegistry.rxPerformDayBerReadingMin, paramDottedNumber,
				-35.0D, 100000000000000.0D);

		this.registry.register(this.berMin);
		this.berMax = new BoundedValue("Day Rx BER Reading Max",
				MibObjectRegistry.rxPerformDayBerReadingMax, paramDottedNumber,
				-35.0D, 100000000000000.0D);

		this.registry.register(this.berMax);
		this.berMean = new BoundedValue("Day Rx BER Reading Mean",
				MibObjectRegistry.rxPerformDayBerReadingMean,
				paramDottedNumber, -35.0D, 100000000000000.0D);

		this.registry.register(this.berMean);
	}

	public final MeasurementType[] getComponents() {
		return DateTimeSensorModel2.unitTypes;
	}

	/**
	 * Builds a fresh component from current values for BER, G.826 performance and RSL, and returns
	 * null for any other type, so callers must check for null. Example: with the invalid flag
	 * raised and the inaccurate flag clear, a BER request yields min, max and mean with validity
	 * false and accuracy true.
	 */
	public final Toggleable findComponent(MeasurementType paramMeasurementType) {
		if (paramMeasurementType == MeasurementType.BER)
			return new HighLowValue(this.berMin.getCurrentDouble(),
					this.berMax.getCurrentDouble(), this.berMean.getCurrentDouble(),
					this.invalidFlag.isState() ? false : true,
					this.inaccurateFlag.isState() ? false : true);

		// Frame loss seconds are read unsigned, while the other six counters are read as signed
		// ints.
		if (paramMeasurementType == MeasurementType.G826_PERFORMANCE)
			return new TimingSettings(this.availableSeconds.getCurrentInt(),
					this.unavailableSeconds.getCurrentInt(),
					this.erroredBlocks.getCurrentInt(),
					this.erroredSeconds.getCurrentInt(),
					this.severelyErroredSeconds.getCurrentInt(),
					this.backgroundBlockErrors.getCurrentInt(),
					this.backgroundBlockErrorsRatio.getCurrentDouble(),
					this.frameLossSeconds.getUnsignedValue(),
					this.invalidFlag.isState() ? false : true,
					this.inaccurateFlag.isState() ? false : true);

		// The sample gets the three readings, the fixed values -100 and -20, and the validity flag
		// only.
		if (paramMeasurementType == MeasurementType.RSL) {
			double d1 = this.rslMin.getCurrentDouble();

			double d2 = this.rslMax.getCurrentDouble();

			double d3 = this.rslMean.getCurrentDouble();
			boolean bool1 = this.invalidFlag.isState() ? false : true;

			this.inaccurateFlag.isState();

			return new RslSample(d1, d2, d3, -100.0D, -20.0D, bool1);
		}

		return null;
	}

	/**
	 * Start of the bucket; getState adds 24 hours to this same value to get the end.
	 */
	public final ZonedDate getContext() {
		return this.startTime.getCurrentDate();
	}

	// End of the day bucket: start time plus 24 hours.
	public final ZonedDate getState() {
		DayStatistics localDayStatistics = this;
		Calendar localCalendar;
		localCalendar = this.startTime.getCurrentDate().toCalendar();

		// Field 10 is Calendar.HOUR, and Calendar rolls the sum into later fields, so a start of
		// 23:00 on one day gives 23:00 on the next.
		localCalendar.add(10, 24);

		return new ZonedDate(localCalendar.getTime(),
				localCalendar.getTimeZone());
	}

	/**
	 * Returns the same dispatcher on every call rather than building a new one.
	 */
	public final Dispatcher createPanel() {
		return this.registry;
	}
}
