/*
 * Holds one quarter-hour performance record for the table row given by number. Each value is a
 * parameter bound to one G.826 or Rx performance object and registered in a Dispatcher, which
 * createPanel hands out. findComponent builds a fresh snapshot for the requested measurement type
 * (BER, G.826 counters or RSL) from the current parameter values, together with the invalid and
 * inaccurate flags. getContext gives the record's timestamp and getState gives that time plus 15
 * minutes.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.BoundedValue;
import unnamed.DateTimeValue;
import unnamed.BooleanParameter;
import unnamed.StateChangeListener;
import unnamed.PanelProvider;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.MibObjectRegistry;
import unnamed.RangedIntParameter;

import wmt.common.components.HighLowValue;
import wmt.common.components.MeasurementType;
import wmt.common.components.RslSample;
import wmt.common.components.TimingSettings;
import wmt.common.framework.ZonedDate;

/** Models aggregate values for PM intervals
 *
 */
final class QHourReportModel
   implements PanelProvider, wmt.common.sensormodels.SensorComponent
{

   /**
    * Created with the listener passed to the constructor and given every parameter there;
    * createPanel returns this same instance.
    */
   private final Dispatcher table;

   // status flags
   private BooleanParameter invalidFlag;
   /**
    * Read together with invalidFlag on each findComponent call. Both are negated there, so a set
    * flag becomes false in the snapshot.
    */
   private BooleanParameter inaccurateFlag;

   // report timestamp
   private DateTimeValue timeField;

   // performQHourAvailableSeconds
   private RangedIntParameter availableSeconds;

   // performQHourUnavailableSeconds
   private RangedIntParameter unavailableSeconds;

   // performQHourErroredBlocks:
   private RangedIntParameter erroredBlocks;

   // performQHourErroredSeconds
   private RangedIntParameter erroredSeconds;

   // performQHourSeverelyErroredSeconds
   private RangedIntParameter severelyErroredSeconds;

   // performQHourBackgroundBlockErrors
   private RangedIntParameter backgroundBlockErrors;

   // performQHourBackgroundBlockErrorsRatio
   private BoundedValue backgroundBlockErrorRatio;

   // rxPerformQHourFrameLossSeconds
   private RangedIntParameter rxFrameLossSeconds;

   // rxPerformQHourRslReadingMin
   private BoundedValue rxRslMin;

   // rxPerformQHourRslReadingMax
   private BoundedValue rxRslMax;

   // rxPerformQHourRslReadingMean
   private BoundedValue rxRslMean;

   // rxPerformQHourBerReadingMin
   private BoundedValue rxBerMin;

   // rxPerformQHourBerReadingMax
   private BoundedValue rxBerMax;

   // rxPerformQHourBerReadingMean
   private BoundedValue rxBerMean;




   public QHourReportModel( final DateTimeSensorModel2 dateTimeModel, final StateChangeListener listener,
                            final DottedNumber number )
   {
      // Every parameter below is built with the same row number, so all values describe one table
      // entry.
      table = new Dispatcher(listener);

      invalidFlag = new BooleanParameter(
         "QHour Invalid", MibObjectRegistry.g826QHourInvalidEntry,
         number, false, true, false
      );
      table.register(invalidFlag);


      inaccurateFlag = new BooleanParameter(
         "QHour Inaccurate", MibObjectRegistry.g826QHourInaccurate,
         number, false, true, false
      );
      table.register(inaccurateFlag);


      // The timestamp takes its time source from the date-time model passed in.
      timeField = new DateTimeValue(
         "QHour G.826 Time", MibObjectRegistry.g826QHourDateAndTime,
         number, dateTimeModel.dateTimeSource
      );
      // The timestamp is registered like the other values but is set silent first.
      timeField.setSilent( true );
      table.register( timeField );



      // All integer counters are built with the same trailing true argument. Of these, frame-loss
      // seconds is later read with getUnsignedValue, while the others are read with getCurrentInt.
      availableSeconds = new RangedIntParameter(
         "QHour G.826 Available Seconds", MibObjectRegistry.g826QHourAvailableSeconds,
         number, true
      );
      table.register(availableSeconds);

      unavailableSeconds = new RangedIntParameter(
         "QHour G.826 Unavailable Seconds", MibObjectRegistry.g826QHourUnavailableSeconds,
         number, true
      );
      table.register(unavailableSeconds);


      erroredBlocks = new RangedIntParameter(
         "QHour G.826 Errored Blocks", MibObjectRegistry.g826QHourErroredBlocks,
         number, true
      );
      table.register( erroredBlocks );


      erroredSeconds = new RangedIntParameter(
         "QHour G.826 Errored Seconds", MibObjectRegistry.g826QHourErroredSeconds,
         number, true
      );
      table.register( erroredSeconds );


      severelyErroredSeconds = new RangedIntParameter(
         "QHour G.826 Severely Errored Seconds", MibObjectRegistry.g826QHourSeverelyErroredSeconds,
         number, true
      );
      table.register(severelyErroredSeconds);


      backgroundBlockErrors = new RangedIntParameter(
         "QHour G.826 Background Block Errors", MibObjectRegistry.g826QHourBackgroundBlockErrors,
         number, true
      );
      table.register(backgroundBlockErrors);

      backgroundBlockErrorRatio = new BoundedValue(
         "QHour G.826 Background Block Errors Ratio", MibObjectRegistry.g826QHourBackgroundBlockErrorsRatio,
         number,
         0.0,
         1e14
      );
      table.register(backgroundBlockErrorRatio);


      rxFrameLossSeconds = new RangedIntParameter(
         "QHour Rx Frame Loss Seconds", MibObjectRegistry.rxPerformQHourFrameLossSeconds,
         number, true
      );
      table.register( rxFrameLossSeconds );


      // The three RSL values share one pair of bounds, lower bound first. The three BER values
      // below share the same lower bound with a larger upper bound.
      rxRslMin = new BoundedValue(
         "QHour Rx RSL Reading Min", MibObjectRegistry.rxPerformQHourRslReadingMin,
         number,
         -35.0, 100.0
      );
      table.register( rxRslMin );


      rxRslMax = new BoundedValue(
         "QHour Rx RSL Reading Max", MibObjectRegistry.rxPerformQHourRslReadingMax,
         number,
         -35.0, 100.0
      );
      table.register( rxRslMax );


      rxRslMean = new BoundedValue(
         "QHour Rx RSL Reading Mean", MibObjectRegistry.rxPerformQHourRslReadingMean,
         number,
         -35.0, 100.0
      );
      table.register( rxRslMean );

      rxBerMin = new BoundedValue(
         "QHour Rx BER Reading Min", MibObjectRegistry.rxPerformQHourBerReadingMin,
         number,
         -35.0, 1e14
      );
      table.register( rxBerMin );

      rxBerMax = new BoundedValue(
         "QHour Rx BER Reading Max", MibObjectRegistry.rxPerformQHourBerReadingMax,
         number,
         -35.0, 1e14
      );
      table.register( rxBerMax );

      rxBerMean = new BoundedValue(
         "QHour Rx BER Reading Mean", MibObjectRegistry.rxPerformQHourBerReadingMean,
         number,
         -35.0, 1e14
      );
      table.register( rxBerMean );
   }

   /* ------------------------------------------------------------------------------
    * PanelProvider
    */
   public final ZonedDate getContext() {
      // The interval start is the timestamp as timeField currently holds it.
      return timeField.getCurrentDate();
   }

   /**
    * The end is found by adding 15 minutes in the calendar's own time zone; for example, a record
    * stamped 10:45 gives 11:00. The returned ZonedDate keeps that zone.
    */
   public final ZonedDate getState() {
      // get calendar to inc
      Calendar calendar = timeField.getCurrentDate().toCalendar();

      // increment by 15 minutes
      calendar.add( Calendar.MINUTE, 15 );

      return new ZonedDate( calendar.getTime(), calendar.getTimeZone() );
   }

   /* --------------------------------------------------------------------------------
    * SensorModel
    */

   public final MeasurementType[] getComponents()
   {
      // supported measurement types
      return DateTimeSensorModel2.unitTypes;
   }

   public final wmt.common.components.Toggleable findComponent( final MeasurementType aa )
   {
      // Only BER, G.826 performance and RSL get a snapshot. For G.826 the six counters are passed
      // as ints, the ratio as a double and frame-loss seconds as an unsigned value.
      if( aa == MeasurementType.BER ) {
         // The last two arguments are true when the invalid flag and the inaccurate flag are
         // clear.
         return new HighLowValue(
            rxBerMin.getCurrentDouble(),     // min BER
            rxBerMax.getCurrentDouble(),     // max BER
            rxBerMean.getCurrentDouble(),    // mean BER
            !invalidFlag.isState(),
            !inaccurateFlag.isState()
         );
      }
      else if( aa == MeasurementType.G826_PERFORMANCE ) {
         // return G.826 performance values
         return new TimingSettings(
            availableSeconds.getCurrentInt(),
            unavailableSeconds.getCurrentInt(),
            erroredBlocks.getCurrentInt(),
            erroredSeconds.getCurrentInt(),
            severelyErroredSeconds.getCurrentInt(),
            backgroundBlockErrors.getCurrentInt(),

            backgroundBlockErrorRatio.getCurrentDouble(),
            rxFrameLossSeconds.getUnsignedValue(),

            !invalidFlag.isState(),
            !inaccurateFlag.isState()
         );
      }
      else if( aa == MeasurementType.RSL ) {
          double min = rxRslMin.getCurrentDouble();
          double max = rxRslMax.getCurrentDouble();
          double mean = rxRslMean.getCurrentDouble();
          // RslSample receives only this validity flag. The -100 and -20 passed below are literal
          // constants, not values read from the device.
          boolean valid = !invalidFlag.isState();
          boolean inaccurate = !inaccurateFlag.isState();

         // return RSL sample
         return new RslSample(
            min,       // min
            max,       // max
            mean,      // mean

            -100, -20,

            valid
         );
      }

      // Any other type, null included, falls through to here.
      return null;
   }

   /**
    * Every caller gets the one Dispatcher built in the constructor, with all parameters already
    * registered.
    */
   public final Dispatcher createPanel()
   {
      // dispatch panel
      return table;
   }
}
