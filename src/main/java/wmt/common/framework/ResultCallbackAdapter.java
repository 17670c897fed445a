/*
 * The EventListener2 that a FetchingController registers, passing each NamedStringsEvent to its
 * handleResult.
 */
package wmt.common.framework;

import unnamed.EventListener2;
import unnamed.NamedStringsEvent;

/**
 * Hands the outcome of a fetch to its controller.
 */
final class ResultCallbackAdapter implements EventListener2 {
    private FetchingController owner;

    ResultCallbackAdapter(FetchingController controller) {
        this.owner = controller;
    }

    public final void onEvent(NamedStringsEvent event) {
        this.owner.handleResult(event);
    }
}
