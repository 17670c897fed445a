package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.swing.SpinnerDateModel;

/**
 * Lets a time date defined by a ZonedDate be modified by a standard spinner widget.
 */
public final class DateSpinnerModel extends SpinnerDateModel {
    private wmt.common.framework.ZonedDate dateValue;

    /**
     * Constructs a new DateSpinnerModel.
     */
    public DateSpinnerModel(wmt.common.framework.ZonedDate dateValue) {
        // Value is held in dateValue, not in the superclass, so the start, end and step come from
        // the base but the date does not.
        super();
        this.dateValue = dateValue;
    }

    /**
     * Gets the first date after the current date value for the appropriate
     * calendar field, or null if it lies after the end date.
     * @return a Date value
     */
    public final Object getNextValue() {
        Calendar calendar;
        // Steps in the value's own zone, so moves across day or month boundaries follow that
        // zone's calendar.
        calendar = Calendar.getInstance(dateValue.getZone());
        calendar.setTime(dateValue.getDate());
        // Example: a month field on the 31st of January gives the last day of February.
        calendar.add(super.getCalendarField(), 1);
        Date result;
        result = calendar.getTime();
        // Null means the step would pass the end bound; a null end means no upper bound.
        if ((super.getEnd() != null) && (super.getEnd().compareTo(result) < 0)) {
            result = null;
            return result;
        } else {
            return result;
        }

    }

    /**
     * Gets the first date before the current date value for the appropriate
     * calendar field, or null if it lies before the start date.
     * @return a Date value
     */
    public final Object getPreviousValue() {
        Calendar calendar;
        calendar = Calendar.getInstance(dateValue.getZone());
        calendar.setTime(dateValue.getDate());
        calendar.add(super.getCalendarField(), -1);
        Date result;
        result = calendar.getTime();
        // Null means the step would fall before the start bound.
        if ((super.getStart() != null) && (super.getStart().compareTo(result) > 0)) {
            result = null;
            return result;
        } else {
            return result;
        }

    }

    public final Object getValue() {
        if (dateValue == null) {
            return null;
        } else {
            return dateValue.getDate();
        }

    }

    /**
     * Sets dateValue to the Date specified by value and notifies listeners
     * if it changed. If value isn't a Date, or dateValue is null,
     * an IllegalArgumentException is thrown.
     */
    public final void setValue(Object value) {
        // The message reads "null value" even when the value is only not a Date.
        if ((dateValue == null) || (!(value instanceof Date))) {
            throw new IllegalArgumentException("null value");
        } else {
            // Listeners are told only when the date actually changes; the zone is kept through
            // withDate.
            if (!dateValue.getDate().equals(value)) {
                System.out.println(new StringBuffer().append("SpinnerDateTimeModel.setValue ").append(((Date) value).getTime()).toString());
                dateValue = dateValue.withDate((Date) value);
                fireStateChanged();
            }

        }

    }

    /**
     * Sets dateValue to a new value.  
     * 
     */
    public final void setDateValue(wmt.common.framework.ZonedDate value) {
        // Fires a change event on every call, even if the value is the same.
        dateValue = value;
        fireStateChanged();
    }

    /**
     * Gets dateValue.  
     * 
     */
    public final wmt.common.framework.ZonedDate getDateValue() {
        return dateValue;
    }
}
