/*
 * Base that holds a session hook, a component and an optional result handler for subclasses. It
 * gives them the component's object context and one path for refused replies.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

/**
 * A model that polls the terminal for one component: the session hook it goes through, the
 * component it reads and where refused replies go.
 */
public abstract class SensorModelBase {
    private final ExecutionHook hook;
    private final HasRenderer renderer;
    private final ResultHandler resultHandler;

    protected SensorModelBase(ExecutionHook hook, HasRenderer renderer, ResultHandler resultHandler) {
        this.hook = hook;
        this.renderer = renderer;
        this.resultHandler = resultHandler;
    }

    /** The context of the component's objects. */
    public final SlotContext getTarget() {
        // Built anew on each call from the renderer's current name, so the context always follows
        // the name the renderer has at that moment.
        return SlotContext.fromId(renderer.getRenderer().getName(), true);
    }

    /** Hands a refused reply to the result handler, or prints it when there is none. */
    final void reportError(ConfigStatus status) {
        if (resultHandler != null) {
            resultHandler.handleResult(status, renderer.getRenderer());
        } else {
            status.printStatus();
        }
    }
}
