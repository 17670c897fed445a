/*
 * Base polling sensor whose start releases its dependants and then notifies its manager; reset2
 * simply reruns that start, while describe and rate changes do nothing.
 */
package wmt.common.sensormodels;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

abstract public class AbstractPollingSensorModel extends TimedComponent implements PollingSensorInterface {
    public AbstractPollingSensorModel(final Descriptor descriptor) {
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

    public final void reset2() {
        doStart();
    }
}
