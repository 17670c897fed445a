/*
 * Keeps a registry of Element2 items that ItemBuilder builds from the workspace's physical
 * components, and subscribes to them through a Binding tracked by a ProgressTracker. When
 * dependants are ready it rebuilds if needed, attaches the subscription and adds a forwarder to
 * every item. The lifecycle's own readiness is signalled only later, from onSubscriptionProgress,
 * once the tracker reports a final status. Workspace events rebuild the registry, and each rebuild
 * raises the revision counter. Stopping detaches the subscription and removes the forwarders.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Binding;
import wmt.common.framework.CardType;
import wmt.common.framework.Channel;
import wmt.common.framework.DataListener;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.LifecycleEventForwarder;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.EventSource;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Named;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.TrackerEventListener;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.Workspace;

public final class ComponentSetView extends LifecycleComponent implements DataListener {
    public ComponentSetView(Descriptor descriptor, ChannelFactory channelFactory, Workspace workspace, PropertyStore propertyStore, ExecutionHook unitModel, ModelSource modelSource, ComponentCache componentcache) {
        super(descriptor);
        components = new ComponentRegistry();
        listener = new LifecycleEventForwarder(this);
        logicalSubscription = new Binding(this);
        syncer = new ProgressTracker();
        revision = 0;
        // These two ODU entries are placeholders that getText shows in place of a disabled RAC
        // card; both use the slot 1 ODU location, one with the primary channel variant and one
        // with the secondary.
        odu1 = new PhysicalComponent(CardType.ODU, "Outdoor Unit 1 (ODU 1)", componentcache,
            PhysicalLocation.UNIT_C_SLOT_1.getOduLocation().withVariant(Channel.PRIMARY));
        odu2 = new PhysicalComponent(CardType.ODU, "Outdoor Unit 2 (ODU 2)", componentcache,
            PhysicalLocation.UNIT_C_SLOT_1.getOduLocation().withVariant(Channel.SECONDARY));
        Preconditions.checkNotNull(new Object[]{
            channelFactory, unitModel, channelFactory, propertyStore
        });
        physicalModel = workspace;
        stateTracker = physicalModel.getHandler(new SessionGuard(this));
        builder = new ItemBuilder(channelFactory.getConfig(), propertyStore, workspace, unitModel,
            channelFactory, modelSource);
        // The workspace becomes a dependant of this component and an event source for onEvent.
        addDependant((ConnectionHandler) physicalModel);
        listenTo((ActivityReporter) physicalModel);
        disableEvents(true);
    }

    protected final void onEvent(Attributes2 gk) {
        // Events from any other source are ignored; workspace events rebuild only when the state
        // tracker reports isEnabled.
        if (gk.getSource() != physicalModel || !checkChanged(false)) {
            return;
        } else {
            rebuildComponents();
            notifyChanged();
            return;
        }
    }

    public final Element2[] getItems2() {
        waitForLock();
        return components.getComponents();
    }

    /**
     * Enabled components are kept, except ODUs whenever any RAC card is in the set; a disabled RAC
     * card is replaced by both placeholders; other disabled components are dropped. For example,
     * an enabled RAC card plus an enabled ODU yields only the RAC card, and a lone disabled RAC
     * card yields the two placeholders.
     */
    public final PhysicalComponent[] getText() {
        waitForLock();
        List arraylist = new ArrayList();
        PhysicalComponent all[] = physicalModel.getSetValues();
        for (int i = 0; i < all.length; i++) {
            PhysicalComponent component = all[i];
            if (component.isEnabled()) {
                if (!hasLogicalComponent(all) || component.getType() != CardType.ODU) {
                    arraylist.add(component);
                }
            } else if (component.getType().isRacCard()) {
                arraylist.add(odu1);
                arraylist.add(odu2);
            }
        }
        Collections.sort(arraylist);
        return (PhysicalComponent[]) (PhysicalComponent[]) arraylist.toArray(new PhysicalComponent[arraylist.size()]);
    }

    private static boolean hasLogicalComponent(PhysicalComponent all[]) {
        for (int i = 0; i < all.length; i++)
            if (all[i].getType().isRacCard()) {
                return true;
            }
        return false;
    }

    /**
     * Returns the rebuild counter, so a caller can tell whether the registry has changed.
     */
    public final int getComboBoxModel() {
        return revision;
    }

    protected final void onStopped() {
        syncer.clearFailures();
        // A null subscription means detaching already happened, so a second stop skips this block;
        // because the constructor creates a Binding, a stop before readiness still detaches.
        if (logicalSubscription != null) {
            logicalSubscription.detach();
            logicalSubscription = null;
            Element2[] elements = getItems2();
            for (int i = 0; i < elements.length; i++) {
                Element2 element = elements[i];
                element.removeListener(listener);
            }
        }
        super.onStopped();
    }

    protected final void onDependantsReady() {
        // Rebuilding before attaching makes the subscription cover the current items; here
        // readiness is judged by isActive, whereas events use isEnabled.
        if (checkChanged(true)) {
            rebuildComponents();
        }
        SubscriptionProgressListener forwarder = new SubscriptionProgressListener(this);
        logicalSubscription = new Binding(this);
        Element2[] elements = getItems2();
        // The old tracker's failures are cleared before it is replaced; the task is taken from the
        // new tracker before start and handed to the binding, and the forwarder listens on that
        // tracker.
        syncer.clearFailures();
        syncer = new ProgressTracker();
        syncer.reset();
        syncer.addListener(forwarder);
        TrackerEventListener task = syncer.newTask();
        syncer.start();
        logicalSubscription.attach(elements, new TrackerEventListener[]{
            task
        });
        for (int i = 0; i < elements.length; i++) {
            Element2 element = elements[i];
            element.addListener(listener);
        }

    }

    /**
     * The builder gets the current components together with the named items read before refresh;
     * its result replaces the registry and the revision rises by one.
     */
    private void rebuildComponents() {
        Named[] named = stateTracker.getItems();
        stateTracker.refresh();
        List list = builder.build(Arrays.asList(components.getComponents()), named);
        components.setComponents(list);
        revision = revision + 1;
    }

    private boolean checkChanged(boolean flag) {
        boolean flag1;
        if (flag) {
            flag1 = stateTracker.isActive();
        } else {
            flag1 = stateTracker.isEnabled();
        }
        (new StringBuffer()).append("COMPARING PHYSICAL COMPONENTS -> changed = ").append(flag1).toString();
        return flag1;
    }

    // Blocks until no other thread holds this object's monitor.
    private void waitForLock() {
        synchronized (this) {
        }
    }

    // Called by the subscription progress listener.
    static void onSubscriptionProgress(ComponentSetView view, ProgressEvent event) {
        // Statuses 0 and 1 are ignored. Any other status clears failures. On a running view, 2
        // completes readiness, 3 adds the messages as warnings and then completes it, 4 or 5 sets
        // them as detail lines, and other codes do nothing. On a stopped view, only a change
        // notice is sent.
        if (event.getStatus() != 0 && event.getStatus() != 1) {
            view.syncer.clearFailures();
            new StringBuffer().append("Logical component subscription complete: ").append(event.getStatus()).toString();
            if (!view.isStopped()) {
                if (event.getStatus() == 2) {
                    view.superOnDependantsReady();
                    return;
                }
                if (event.getStatus() == 3) {
                    view.addWarnings(event.getMessages());
                    view.superOnDependantsReady();
                    return;
                }
                if (event.getStatus() == 5 || event.getStatus() == 4) {
                    view.superOnFailed(event.getMessages());
                    return;
                }
            } else {
                view.notifyChanged();
            }
            return;
        }
    }

    private void superOnDependantsReady() {
        super.onDependantsReady();
    }

    private void superOnFailed(String[] messages) {
        super.setDetailLines(messages);
    }

    private final ItemBuilder builder;
    private final ComponentRegistry components;
    private final Workspace physicalModel;
    private final LifecycleEventForwarder listener;
    private Binding logicalSubscription;
    ProgressTracker syncer;
    private int revision;
    final EventSource stateTracker;
    private PhysicalComponent odu1;
    private PhysicalComponent odu2;
}
