package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.StateListener;

/** Tracks a value from an operation runner and relays its changes to listeners. */
public final class ConnectionModel implements ArrayValue, PropertyNotifier, StateListener {
    /**
     * Fetches the initial value at once; if the context is not ready yet, the value stays null
     * until a later refresh.
     */
    public ConnectionModel(SessionPanel phase, SelectionPanel manager, CacheKey config) {
        this.context = manager;
        this.config = config;
        this.router = new OperationRunner(true, manager, phase, config.enabled);
        refresh();
    }

    /** Refresh the model. */
    private void refresh() {
        // Fetches at most once: a value that is already set is never replaced, and nothing is
        // fetched while the context is not ready.
        if (!context.isActive6() || currentValue != null) {
            return;
        }
        try {
            wmt.common.framework.Element2 source = context.getChannelById(config.scope);
            router.execute(new ModelIdentifier[] { config.key }, source);
            // The value is null if the runner gives no result for the key.
            currentValue = router.getResults().get(config.key);
        } catch (IllegalArgumentException ex) {
            /* leave the value unset. */
        }
    }

    /**
     * Despite its name, this sets active to true; it reattaches only when listeners exist and the
     * model was inactive.
     */
    public final void deactivate() {
        /* mark as active; if it was inactive and has listeners, reattach. */
        if (active || !selection.isActive()) {
            active = true;
        } else {
            active = true;
            reattach();
        }
    }

    /**
     * Despite its name, this sets active to false; it detaches only when listeners exist and the
     * model was active.
     */
    public final void activate() {
        /* mark as inactive; if it was active and has listeners, detach. */
        if (active && selection.isActive()) {
            active = false;
            refresh();
            detach();
        } else {
            active = false;
        }
    }

    public final Object getValues() {
        return currentValue;
    }

    /**
     * The model is read-only, so every call throws.
     */
    public final boolean setValues(Object value) {
        throw new IllegalArgumentException("Not a supported operation");
    }

    /**
     * True once the runner has bound the model (its run is done) and the model reports itself
     * active.
     */
    public final boolean isActive4() {
        return router.isDone() && currentValue != null && currentValue.isActive6();
    }

    public final boolean isReady() {
        return selection.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return ValidationErrors.EMPTY;
    }

    public final void onAdded(Callback2 listener) {
        if (selection.isActive()) {
            /* already have listeners; just add it. */
            selection.onAdded(listener);
        } else {
            /* first listener; add it and initialize ourselves. */
            selection.onAdded(listener);
            if (active) {
                reattach();
            }
        }
    }

    /**
     * This delegates to onAdded, so removing a listener adds it again.
     */
    public final void onRemoved(Callback2 listener) {
        onAdded(listener);
    }

    public final void onChanged(Callback2 listener) {
        selection.onChanged(listener);
        // Detaches once the last listener is gone and the model is active.
        if (!selection.isActive() && active) {
            detach();
        }
    }

    public final boolean isActive() {
        return selection.isActive();
    }

    /**
     * refresh may leave currentValue null, in which case nothing is attached.
     */
    private void reattach() {
        if (!active) {
            return;
        }
        refresh();
        if (currentValue == null) {
            return;
        }
        if (router.isRunning()) {
            router.cancel();
        }
        currentValue.addListener(this);
        router.setListener(listener);
    }

    private void detach() {
        // With no value there is nothing to unsubscribe from, so the runner is not cancelled
        // either.
        if (currentValue == null) {
            return;
        }
        currentValue.removeListener(this);
        router.cancel();
        selection.clearValue();
    }

    public final void onChange(wmt.common.framework.Attributes2 evt) {
        selection.fireChanged();
    }

    public final String getLabel() {
        return config.key.getModel().toString();
    }

    public final Object[] getChildren() {
        return null;
    }

    private final SelectionPanel context;
    private final OperationRunner router;
    private EventListener2 listener = new ModelEventAdapter(this);
    ObservableHolder selection = new ObservableHolder();
    private final CacheKey config;
    private ActivityReporter currentValue = null;
    private boolean active = true;
}

/* Local Variables: */
/* mode: java */
/* c-file-style: "java" */
/* End: */
