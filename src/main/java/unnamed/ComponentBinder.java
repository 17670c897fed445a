package unnamed;

import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

/**
 * Attaches a set of {@link ElementListener}s while a {@link JComponent} is
 * showing and notifies a {@link Callback2} when they are attached.
 */
public final class ComponentBinder {
    private ElementListener[] bindings;

    private Callback2 callback;

    /**
     * A single adapter instance is passed to every listener, so the same object is used when
     * attaching and when detaching.
     */
    private Callback2 defaultCallback = new BinderNotifyCallback(this);

    private final HierarchyListener hierarchyListener = new HierarchyChangeHandler(this);

    private JComponent component;

    /**
     * Constructs a new binder. Call {@link #bind(ElementListener[], JComponent,
     * Callback2)} to
     * start it.
     */
    public ComponentBinder() {
    }

    /**
     * Binds a single {@link ElementListener}. See
     * {@link #bind(ElementListener[], JComponent, Callback2)}.
     * 
     * @param binding
     *            the {@link ElementListener}
     * @param component
     *            the {@link JComponent}
     * @param callback
     *            the {@link Callback2}
     */
    public final void bind(final ElementListener binding,
            final JComponent component, final Callback2 callback) {
        // Wraps the single listener in a one-element array; the null check on it happens in the
        // array overload.
        this.bind(new ElementListener[] { binding }, component, callback);
    }

    /**
     * Binds a single {@link ElementListener}, as {@link #bind(ElementListener, JComponent,
     * Callback2)} does.
     */
    public final void create(final ElementListener binding,
            final JComponent component, final Callback2 callback) {
        this.bind(binding, component, callback);
    }

    /**
     * Binds the listeners to the component, replacing any earlier binding. The
     * listeners are attached while the component is showing and detached
     * while it is hidden.
     * 
     * @param bindings
     *            the array of {@link ElementListener}
     * @param component
     *            the {@link JComponent}
     * @param callback
     *            the {@link Callback2}
     */
    public final void bind(final ElementListener[] bindings,
            final JComponent component, final Callback2 callback) {
        Preconditions.checkNotNull(bindings, component, callback);
        // A previous binding is torn down first, so bind0 can rely on the fields being empty and
        // the old component loses the shared hierarchy listener.
        if (this.bindings != null) {
            this.unbind();
        }
        this.bind0(bindings, component, callback);
    }

    /**
     * Called on every bind and, through the hierarchy listener, whenever the component's showing
     * state may have changed; each call re-runs onAdded or onChanged for all listeners, so they
     * should tolerate repeated calls.
     */
    protected final void refresh() {
        if (this.component.isShowing()) {
            /*
             * Attach the listeners while the component is showing.
             */
            for (int i = 0; i < this.bindings.length; i++) {
                this.bindings[i].onAdded(this.defaultCallback);
            }
            // The callback is notified only on the showing branch, after every listener has been
            // attached.
            this.notifyCallback();
        } else {
            /*
             * Detach the listeners while the component is hidden.
             */
            for (int i = 0; i < this.bindings.length; i++) {
                this.bindings[i].onChanged(this.defaultCallback);
            }
        }
    }

    /**
     * Requires an active binding; after unbind the callback field is null.
     */
    final void notifyCallback() {
        this.callback.getItems2();
    }

    /**
     * Creates a new enabling binder and starts it.
     * 
     * @param binding
     *            the value to bind
     * @param display
     *            the {@link ToggleablePanel} to notify on change
     * @param component
     *            the {@link JComponent} to bind
     * @return a new {@link ComponentBinder} instance
     */
    public static ComponentBinder create(final ArrayValue binding,
            final ToggleablePanel display, final JComponent component) {
        ComponentBinder r;

        r = new ComponentBinder();
        r.bind(binding, component, new ComponentEnabler(display, component,
                binding));
        return r;
    }

    /**
     * Creates a new refreshing binder and starts it.
     * 
     * @param binding
     *            the source to bind
     * @param display
     *            the {@link ToggleablePanel} to bind and notify
     * @param component
     *            the {@link JComponent} to refresh
     * @return a new {@link ComponentBinder} instance
     */
    public static ComponentBinder create(final StatusSource binding,
            final ToggleablePanel display, final JComponent component) {
        return ComponentBinder.create(binding, display, new JComponent[] { component });
    }

    /**
     * Creates a new refreshing binder and starts it.
     * 
     * @param binding
     *            the source to bind
     * @param display
     *            the {@link ToggleablePanel} to bind and notify
     * @param components
     *            the {@link JComponent}s to refresh
     * @return a new {@link ComponentBinder} instance
     */
    public static ComponentBinder create(final StatusSource binding,
            final ToggleablePanel display, final JComponent[] components) {
        ComponentBinder r;

        r = new ComponentBinder();
        // Binds to the display instead of the component, so the refresher runs while the display
        // is showing.
        r.bind(binding, display, new ComponentRefresher(components, display,
                binding));
        return r;
    }

    private void bind0(final ElementListener[] bindings,
            final JComponent component, final Callback2 callback) {
        // Holds because bind always unbinds an existing binding before calling this method.
        assert (this.bindings == null);
        this.bindings = bindings;
        this.component = component;
        this.callback = callback;
        // The listener is registered before refresh so that later visibility changes are tracked
        // from the initial state onward.
        this.component.addHierarchyListener(this.hierarchyListener);
        this.refresh();
    }

    /**
     * Listeners are detached before the fields are cleared, because the loop needs the current
     * bindings array.
     */
    private void unbind() {
        for (int i = 0; i < this.bindings.length; i++) {
            this.bindings[i].onChanged(this.defaultCallback);
        }
        this.bindings = null;
        this.component.removeHierarchyListener(this.hierarchyListener);
        this.component = null;
        this.callback = null;
    }
}
