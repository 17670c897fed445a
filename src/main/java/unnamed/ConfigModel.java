/*
 * Controller that derives channel-size limits from a modem capacity value. It registers that value
 * as both a dependant and a child, re-notifies when it changes, and computes limits on demand by
 * dividing the capacity's rate by the unit size of a capacity type.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;

/**
 * Limits of the ethernet channel sizes: how many units of a capacity type the radio's modem
 * capacity carries, in one channel and in the channels together.
 */
public final class ConfigModel extends BaseController {

    private final ModelValue modemCapacity;

    public ConfigModel(Descriptor descriptor, ModelValue modemCapacity) {
        super(descriptor);
        Preconditions.checkNotNull(modemCapacity);
        this.modemCapacity = modemCapacity;
        addDependant(modemCapacity);
        addChild(modemCapacity);
    }

    /**
     * A new modem capacity changes both limits.
     */
    protected final void onEvent(Attributes2 event) {
        notifyWith(false);
    }

    /**
     * The most units of the type one channel can take; one channel may use the whole capacity.
     */
    public final int count(CapacityType type) {
        // Returns the same result as limit; no separate per-channel cap exists.
        return limit(type);
    }

    /**
     * The most units of the type all channels can take together, e.g. 10 E1 for a modem rate of
     * 20480000 bits.
     */
    public final int limit(CapacityType type) {
        ModemCapacity capacity = modemCapacity.getItems2();
        // A missing capacity gives 0, and a type whose capacity is zero also gives 0 instead of
        // causing a division by zero.
        if (capacity == null || type.getCapacity() == 0) {
            return 0;
        }
        // The quotient is cut to a whole number. A rate of 20480000 over a type capacity of
        // 2048000 gives 10, and a rate of 22000000 still gives 10.
        return (int) (capacity.getRate() / type.getCapacity());
    }
}
