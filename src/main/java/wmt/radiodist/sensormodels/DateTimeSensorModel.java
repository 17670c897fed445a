/*
 * Holds the device's system date and time zone, polled through a RouteSessionSet on hrSystemDate.
 * Until a poll returns, the values are the local clock and zone taken at construction.
 * updateDateTime copies the polled date and zone, marks the model updated and fires a change, but
 * only when the poll is ready. Rate and active changes set the poll's timeout and paused state,
 * while start and describe start and stop the poll.
 */
package wmt.radiodist.sensormodels;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import unnamed.ComponentCache;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * A component that polls the system date and time zone.
 */
public final class DateTimeSensorModel extends wmt.common.framework.TimedComponent implements DateAndTimeValueInterface
{
    /**
     * The current date and time.
     */
    Date startTime;
    /**
     * The current time zone.
     */
    TimeZone timeZone;
    RouteSessionSet dataModel;

    /**
     * Create a new component object for the given owner.
     */
    public DateTimeSensorModel(ComponentCache cache, HasRenderer renderer, wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        // Local clock and zone let the getters return a value before the first poll completes.
        startTime = GregorianCalendar.getInstance().getTime();
        timeZone = GregorianCalendar.getInstance().getTimeZone();
        dataModel = null;
        dataModel = new RouteSessionSet(cache, renderer, new ProfileKey[] { MibObjectRegistry.hrSystemDate }, new UpdatePollTask(this));
    }

    public final ZonedDate getComboBoxModel() {
        // A new ZonedDate is built on each call from the latest date and zone; getDateAndTime and
        // getNow return the same.
        return new ZonedDate(startTime, timeZone);
    }
    
    public final ZonedDate getDateAndTime() {
        return getComboBoxModel();
    }

    public final ZonedDate getNow() {
        return getComboBoxModel();
    }

    public final TimeZone getTimeZone() {
        return timeZone;
    }
    
    public final boolean isDaylightSavingEnabled() {
        // The result comes from isActive6, not from the time zone.
        return isActive6();
    }
    

    /**
     * @inheritDoc
     */
    protected final void onRateChanged(int i) {
        // Uses getRate() rather than i, so the timeout follows the rate the base class holds.
        dataModel.setTimeoutMs(getRate());
    }

    /**
     * @inheritDoc
     */
    protected final void onActiveChanged(boolean z) {
        // Inactive pauses the poll, and active resumes it.
        dataModel.setPaused(!z);
    }

    /**
     * @inheritDoc
     */
    protected final void doStart() {
        dataModel.start();
    }


    /**
     * @inheritDoc
     */
    protected final void describe() {
        dataModel.stop();
    }

    /**
     * Takes over the polled date and time zone if the poll returned data.
     */
    static void updateDateTime(DateTimeSensorModel model) {
        // With no poll result yet, the old values stay and no change fires.
        if (model.dataModel.isReady()) {
            ZonedDate date = (ZonedDate) model.dataModel.getResult(MibObjectRegistry.hrSystemDate);
            model.startTime = date.getDate();
            model.timeZone = date.getZone();
            model.markUpdated();
            model.fireChanged();
        }
    }

}
