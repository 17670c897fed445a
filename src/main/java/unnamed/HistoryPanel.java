/*
 * Tracks when history was last reset, stored as encoded bytes under StatType.HISTORY_RESET_DATE in
 * a ByteArrayStore. clearRegistrations writes the controller's current time, and releaseDependants
 * writes an empty byte array. onEvent decodes whatever is stored into lastEntry before notifying.
 * formatEntry, onOk and isBeforeLast read lastEntry, and the hidden flag makes onOk and
 * isBeforeLast report false.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ZonedDate;

public final class HistoryPanel extends LifecycleComponent implements Viewable2 {

    private final ByteArrayStore model;
    private final TimeZoneSetting controller;
    private boolean hidden = false;
    private ZonedDate lastEntry;

    public HistoryPanel(Descriptor descriptor, ByteArrayStore model, TimeZoneSetting controller) {
        super(descriptor);
        Preconditions.requireAll(model, controller);
        this.controller = controller;
        this.model = model;
        addDependant(this.controller);
        addDependant(this.model);
        addChild(this.model);
    }

    public final void clearRegistrations() {
        model.storeBytes(StatType.HISTORY_RESET_DATE, BinaryCodec.encodeTime(controller.getCurrentDateTime()));
    }

    public final void releaseDependants() {
        model.storeBytes(StatType.HISTORY_RESET_DATE, "".getBytes());
    }

    public final String formatEntry(boolean longFormat) {
        if (lastEntry == null) {
            return "History not cleared";
        } else {
            // longFormat gives weekday, full date, time and zone; otherwise only a short
            // day-month-year is shown.
            return DateFormatter2.formatDateWithMillis(lastEntry.getDate(),
                    longFormat ? "EE dd-MMM-yyyy  HH:mm:ss (z)" : "dd-MMM-yy", lastEntry.getZone(), false);
        }
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyUpdate();
    }

    public final boolean reset() {
        return hidden;
    }

    protected final void onEvent(Attributes2 attributes) {
        byte[] bytes = this.model.getBytes(StatType.HISTORY_RESET_DATE);
        try {
            lastEntry = BinaryCodec.decodeTime(bytes);
        } catch (Exception e) {
            this.lastEntry = null;
        }
        notifyUpdate();
    }

    public final boolean isBeforeLast(ZonedDate date) {
        if (onOk()) {
            // A date equal to the reset date counts as before it.
            if (date.getDate().compareTo(lastEntry.getDate()) <= 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean onOk() {
        if (lastEntry != null && !hidden) {
            return true;
        }
        return false;
    }

}
