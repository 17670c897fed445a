/*
 * Composite listener sensor with no behaviour of its own. Its start releases dependants before
 * notifying the manager, and describe, rate changes and activity changes are all ignored.
 */
package wmt.common.sensormodels;

import unnamed.ByteConstants;
import unnamed.ByteKey;
import unnamed.CompositeListener;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

public class CompositeSensorModel extends TimedComponent implements CompositeListener {

    public CompositeSensorModel(Descriptor descriptor) {
        super(descriptor);
        new ByteKey(ByteConstants.ZERO_BYTES);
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
}
