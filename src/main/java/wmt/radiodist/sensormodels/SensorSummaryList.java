/*
 * Read-only access by index to a list of EntryGroup objects. Each accessor fetches the element at
 * the index, casts it and returns its data, time stamp, next-interval time or enabled flag. An
 * index outside 0..size()-1 fails in List.get, and an element of another type fails the cast.
 */
package wmt.radiodist.sensormodels;

import java.util.List;

import wmt.common.components.StatsRecord;
import wmt.common.framework.ZonedDate;

/** Read access to the statistics of a list of entries
 */
final class SensorSummaryList
{
   // data
   private final List sensors;

   /**
    * The list is kept by reference, so later changes to it show through size() and every accessor.
    */
   public SensorSummaryList(
       final BucketSensorModel bucketModel, final List sensors )
   {
      // save reference
      this.sensors = sensors;
   }

   /* -----------------------------------------------------------------------
    * Collection
    */
   public final StatsRecord getSummary( final int index )
   {
      return ((EntryGroup) sensors.get( index ))
         .getData();
   }

   public final ZonedDate getSensorTime( final int index )
   {
      return ((EntryGroup) sensors.get( index ))
         .getStamp();
   }

   public final ZonedDate getSensorRange( final int index )
   {
      EntryGroup entry = (EntryGroup) sensors.get( index );

      // The range end is the stamp advanced by the interval type of the entry's owner.
      return entry.owner.type.nextInterval( entry.getStamp() );
   }

   public final boolean isSensorActive( final int index )
   {
      return ((EntryGroup) sensors.get( index )).isEnabled();
   }

   public final int size()
   {
      return sensors.size();
   }
}
