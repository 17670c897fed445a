/*
 * Specialises LastChangeHistory for quarter hours. Each new last-change index becomes a
 * QHourReportModel built with this model, the entry's listener and the index. The entries list is
 * the one the base class fills.
 */
package wmt.radiodist.sensormodels;

import java.util.List;

import unnamed.LastIndexComponent;
import unnamed.DottedNumber;
import unnamed.PanelProvider;
import unnamed.StateChangeListener;

import wmt.common.components.MeasurementType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The quarter-hour history of a radio link: G.826 performance, received signal level and bit
 * error rate for each quarter hour. The terminal's last-change index names the quarter hour it
 * wrote last; each new index reads that quarter hour's entry.
 */
public final class DateTimeSensorModel2 extends LastChangeHistory {

    /**
     * The measurements each quarter-hour (and daily) entry reports.
     */
    public static final MeasurementType[] unitTypes = {
        MeasurementType.G826_PERFORMANCE, MeasurementType.RSL, MeasurementType.BER
    };

    /**
     * The terminal's clock; the entries read their times in its zone.
     */
    final DateAndTimeValueInterface dateTimeSource;

    public DateTimeSensorModel2(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                                DateAndTimeValueInterface dateTimeSource, LastIndexComponent lastChange) {
        super(descriptor, context, renderer, dateTimeSource, lastChange);
        // Kept as a package-visible field; the base class receives the same clock only as a
        // dependant.
        this.dateTimeSource = dateTimeSource;
    }

    final PanelProvider createEntry(DottedNumber index, StateChangeListener listener) {
        return new QHourReportModel(this, listener, index);
    }

    public final List getEntries() {
        // Returns the live list, not a copy, so entries read later show up in it.
        return entries;
    }

    static void removeEntry(DateTimeSensorModel2 model, int index) {
        // Removing by position shifts later entries down one place, so places told earlier through
        // bucketChangeIndex no longer match them. notifyUpdate then tells listeners of the
        // removal.
        model.entries.remove(index);
        model.notifyUpdate();
    }
}
