/*
 * Pairs a ListenerSupport with the ActivityReporter it watches, so each change can be passed on
 * together with the model it came from.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;

/**
 * One model watched for a ListenerSupport; its changes are passed on with the model they came from.
 */
final class ModelOwner {
    private final ListenerSupport support;
    private final ActivityReporter model;

    ModelOwner(ListenerSupport support, ActivityReporter model) {
        this.support = support;
        this.model = model;
    }

    /**
     * A static entry point that passes the change and the stored model to support.update; a null
     * owner throws NullPointerException.
     */
    static void access$700(ModelOwner owner, Attributes2 change) {
        owner.support.update(owner.model, change);
    }
}
