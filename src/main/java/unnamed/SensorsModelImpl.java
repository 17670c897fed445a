/*
 * Loads, once, a binding of every sensor in the sensor set to a refreshable model from the
 * registry, and hands those bindings to the session panel. The sensor set is registered as a
 * dependency, so loading happens in onDependantsReady. That step runs only while the shared
 * SensorModelRegistry holds an entry under the key made from the renderer's name. Afterwards it
 * swaps that entry for a new object and notifies update listeners.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Refreshable;
import wmt.common.framework.TrackerEventListener;
import wmt.common.sensormodels.SensorModelRegistry;

/**
 * Binds each sensor in the set to a local refreshable model and loads the bindings once per
 * renderer key.
 */
public final class SensorsModelImpl
   extends LifecycleComponent
   implements ViewListener {
   /**
    * Set once loading has run. The registry entry is replaced rather than removed, so this flag is
    * what stops later onDependantsReady calls from loading again.
    */
   private boolean loaded = false;
   private final ModelSource sensorRegistry;
   private final SessionPanel eventSink;
   private HasRenderer allocation;
   private DiProvider sensorSet;

   public SensorsModelImpl(
      Descriptor descriptor,
      ModelSource registry,
      SessionPanel view,
      HasRenderer allocation,
      DiProvider sensorSet
   ) {
      super(descriptor);

      Checks.require(registry, view);

      this.sensorRegistry = registry;
      this.eventSink = view;
      this.allocation = allocation;
      this.sensorSet = sensorSet;
      // The sensor set must be ready before onDependantsReady runs, so it is registered as a
      // dependency.
      this.addDependant((ConnectionHandler) this.sensorSet);
   }

   /**
    * Always reports active.
    */
   public final boolean isActive6() {
      return true;
   }

   /**
    * Searches every monitor list in order and returns the first match. An unknown name throws
    * instead of returning null.
    */
   private SensorDefinition findSensor(String name) {
      // The sensor set is read fresh on each call, so the search sees its current lists.
      MonitorList[] monitorLists = this.sensorSet.getItems2();

      for (int c = 0; c < monitorLists.length; ++c) {
         SensorDefinition sensor;
         if ((sensor = monitorLists[c].findMonitor(name)) != null) {
            return sensor;
         }
      }

      throw new IllegalArgumentException(
         "No sensor exists for the given name! " + name
      );
   }

   private SlotContext currentKey() {
      // The key is rebuilt from the renderer's current name on every call, so a different name
      // maps to a different registry entry.
      return SlotContext.fromId(this.allocation.getRenderer().getName(), true);
   }

   /**
    * Loading runs only when the registry has a value for this renderer's key and this instance has
    * not loaded yet. The registry entry is then replaced with a fresh marker object.
    */
   protected final void onDependantsReady() {
      if (SensorModelRegistry.hasValue(
         SensorModelRegistry.sensorsModelId, this.currentKey()
      )
         && !this.loaded) {
         BindingRegistry bindings = new BindingRegistry();
         MonitorList[] monitorLists = this.sensorSet.getItems2();

         for (int c = 0; c < monitorLists.length; ++c) {
            SensorDefinition[] monitors = monitorLists[c].getMonitors();

            for (int m = 0; m < monitors.length; ++m) {
               SensorDefinition sensor;
               String sensorName = (sensor = monitors[m]).getName();
               // The lookup uses the value type of the first definition with this name in any
               // list, while the registration key below uses this definition's own value type. The
               // two agree unless a name appears in more than one list.
               ActivityReporter source = this.sensorRegistry.lookup(
                  this.findSensor(sensorName).getValueType(),
                  ServerType.LOCAL_ONLY,
                  true
               );

               // Every looked-up source must be refreshable, because the cast below relies on it.
               assert source instanceof Refreshable : sensorName + " " + this.findSensor(sensorName) + " " + source;

               Refreshable refreshable = (Refreshable) source;
               // The identifier pairs the value type with LOCAL_ONLY, the same server type the
               // lookup used.
               bindings.register(
                  new ModelIdentifier(sensor.getValueType(), ServerType.LOCAL_ONLY),
                  null,
                  refreshable
               );
            }
         }

         // The panel is bound with this component, the filled registry and no tracker listeners.
         this.eventSink.bind(this, bindings, new TrackerEventListener[0]);
         // The flag is set before publish so a re-entrant call to this method cannot load a second
         // time.
         this.loaded = true;
         SensorModelRegistry.putValue(
            SensorModelRegistry.sensorsModelId,
            this.currentKey(),
            new Object()
         );
         this.notifyUpdate();
      }

      // The superclass is notified whether or not loading happened.
      super.onDependantsReady();
   }
}
