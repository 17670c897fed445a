/*
 * Base sensor model whose start only notifies its manager, without first releasing dependants as
 * the polling, value and composite bases do. Describe and rate changes are no-ops, so subclasses
 * supply all real behaviour.
 */
package wmt.common.sensormodels;

import unnamed.ValueUnit;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

abstract public class AbstractSensorModel extends TimedComponent implements ConfigSource {

    public AbstractSensorModel(Descriptor descriptor) {
        super(descriptor);
        // single-valued sensors
        ValueUnit[] singletonUnits = new ValueUnit[] {
            ValueUnit.DEFAULT, ValueUnit.DEFAULT,
            ValueUnit.DEFAULT, ValueUnit.DEFAULT
        };
        long[] singletonValues = new long[] {
            0L, 0L,
            0L, 0L
        };

        // accumulated sensors
        ValueUnit[] accumulatorUnits = new ValueUnit[] {
            ValueUnit.DEFAULT, ValueUnit.DEFAULT
        };
        long[] accumulatorValues = new long[] {
            0L, 0L
        };
    }

    protected void doStart() {
        notifyManager();
    }

    protected void describe() {
         /*do nothing*/
    }

    /**
     * Rate changes are ignored here; a subclass that depends on the rate must override this.
     */
    protected void onRateChanged(final int rate) {
        /*do nothing*/
    }
}
