/*
 * Keeps a view in step with the models of its binding registries. activate attaches one listener
 * per model, refreshes the view and replays every model as a change, and add does the same for a
 * registry handed in while active. deactivate detaches everything, forgets the registries and
 * closes the view if it was open. Every view call goes through update, which first recomputes
 * validity across the registries.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Connects a view to the models of its binding registries while the view is shown (between its
 * refresh and its close): each change of a model reaches the view's handleEvent, after the view has
 * been told whether all its models are usable.
 */
public final class ListenerSupport {
    private final ViewCallbacks view;
    private final List registries = new ArrayList();
    /**
     * reporters and listeners are parallel lists: the listener at index i was added to the model
     * at index i, and deactivate relies on this to remove each one.
     */
    private final List reporters = new ArrayList();
    private final List listeners = new ArrayList();
    private boolean active = false;

    public ListenerSupport(ViewCallbacks view) {
        this.view = view;
    }

    public final void add(BindingRegistry registry) {
        registries.add(registry);
        if (active) {
            attach(registry);
            update(null, null);
            // The view hears of the added models once, as when it is activated.
            ActivityReporter[] models = registry.toArray();
            for (int i = 0; i < models.length; i++) {
                update(models[i], new Attributes2(models[i], models[i].getServiceName()));
            }
        }
    }

    public final void activate() {
        if (!active) {
            active = true;
            for (int i = 0; i < registries.size(); i++) {
                attach((BindingRegistry) registries.get(i));
            }
            // The view is shown: it fills itself from its models and takes its own listeners.
            view.refresh();
            update(null, null);
            // The view hears of each model once, so it shows what the models hold now.
            for (int i = 0; i < reporters.size(); i++) {
                ActivityReporter model = (ActivityReporter) reporters.get(i);
                update(model, new Attributes2(model, model.getServiceName()));
            }
        }
    }

    public final void deactivate() {
        // Teardown runs even when not active, so a second deactivate only clears empty lists;
        // close is sent only on the step from shown to hidden.
        boolean shown = active;
        active = false;
        for (int i = 0; i < reporters.size(); i++) {
            ((ActivityReporter) reporters.get(i)).removeListener((StateListener) listeners.get(i));
        }
        reporters.clear();
        listeners.clear();
        // A screen activated again hands in new registries, of the models it holds then.
        registries.clear();
        if (shown) {
            view.close();
        }
    }

    private void attach(BindingRegistry registry) {
        ActivityReporter[] models = registry.toArray();
        for (int i = 0; i < models.length; i++) {
            // A fresh listener for each model, kept so that removeListener later receives exactly
            // this instance.
            StateListener listener = new ModelChangeListener(new ModelOwner(this, models[i]), this);
            reporters.add(models[i]);
            listeners.add(listener);
            models[i].addListener(listener);
        }
    }

    /**
     * A model changed (or, with no model, the set of models did): the view learns whether every
     * model is usable, then hears of the change.
     */
    final void update(final ActivityReporter model, final Attributes2 change) {
        // The view is a Swing component: a model changed on another thread (a software load's
        // own thread, say) is heard on the event thread, as Swing is only touched there.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    // Reruns on the event thread with the same arguments; validity is then
                    // computed from the registries held at that moment.
                    update(model, change);
                }
            });
            return;
        }
        boolean valid = true;
        for (int i = 0; i < registries.size(); i++) {
            // && stops calling allValid after the first invalid registry, and no registries means
            // true. Example: with registry A invalid and B valid, B is not asked and
            // setActive(false) follows.
            valid = valid && ((BindingRegistry) registries.get(i)).allValid();
        }
        view.setActive(valid);
        if (model != null) {
            view.handleEvent(model, change);
        }
    }
}
