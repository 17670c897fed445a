/*
 * Base sensor that holds one ByteKey of values, set and read from outside. Its start releases
 * dependants and then notifies the manager; describe, rate changes and activity changes do
 * nothing.
 */
package wmt.common.sensormodels;

import unnamed.ByteConstants;
import unnamed.ByteKey;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

public abstract class AbstractValueSensor extends TimedComponent implements SettingsView {
    private ByteKey sensorValues = new ByteKey(ByteConstants.ZERO_BYTES);

    public AbstractValueSensor(Descriptor descriptor) {
        super(descriptor);
    }

    protected void doStart() {
        releaseDependants();
        notifyManager();
    }

    protected void describe() {
        /*do nothing*/
    }

    protected void onRateChanged(final int rate) {
        /*do nothing*/
    }

    protected void onActiveChanged(final boolean isActiveNew) {
        /*do nothing*/
    }

    /**
     * Stores the given reference as it is, with no null check.
     */
    public final void setValues(final ByteKey values) {
        this.sensorValues = values;
    }

    public final ByteKey getValues() {
        return this.sensorValues;
    }
}
