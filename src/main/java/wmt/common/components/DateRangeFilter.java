/*
 * Accepts sensor events whose timestamps lie between an optional start date and an optional end
 * date, both inclusive; a null bound leaves that side open.
 */
package wmt.common.components;

import java.util.Date;

import wmt.common.sensormodels.SensorEvent;

public final class DateRangeFilter extends AbstractSampleFilter {

   private Date startDate = null;
   private Date endDate = null;

   public DateRangeFilter(String name) {
      super(name);
   }

   public DateRangeFilter(String name, Date start, Date end) {
      super(name);
      this.setRange(start, end);
   }

   public final void setRange(Date start, Date end) {
      // Equal or reversed bounds throw; a null on either side skips the check.
      if(start != null && end != null && start.compareTo(end) >= 0) {
         throw new IllegalArgumentException("Start date less than or equal to end date!");
      } else {
         boolean changed = false;
         // Going from null to a date, from a date to null, or to a different date counts as a
         // change, so repeating the same dates fires nothing.
         if(this.startDate == null && start != null || this.startDate != null && !this.startDate.equals(start)) {
            this.startDate = start;
            changed = true;
         }

         if(this.endDate == null && end != null || this.endDate != null && !this.endDate.equals(end)) {
            this.endDate = end;
            changed = true;
         }

         if(changed) {
            this.fireChanged();
         }

      }
   }

   public final boolean accepts(SensorEvent sample) {
      boolean accepted = true;
      Date timeStamp = sample.getTimeStamp().getDate();
      // A timestamp equal to either bound passes.
      if(this.startDate != null && this.startDate.compareTo(timeStamp) > 0) {
         accepted = false;
      } else if(this.endDate != null && this.endDate.compareTo(timeStamp) < 0) {
         accepted = false;
      }

      return accepted;
   }
}
