/*
 * Keeps the user's choice of tributary and direction for the CRC error monitor, and exposes the
 * sensor's three count fields through one ViewerGroup. The controller registers the sensor, the
 * capability source and the tributary model as dependants, so their connection state reaches it.
 * User edits go through setSlot and setDirection, which ignore values that change nothing and then
 * notify. load applies what was read from the terminal. A slot change passes through watch, which
 * points the sensor at the tributary only while the sensor is active, so the stored slot and the
 * sensor can differ until then.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.TributaryPerformanceMonitor;

/**
 * The setup of the tributary performance (CRC error) monitor: which tributary it watches, in which
 * direction, and the counts gathered since the last setup change. The tributary count comes from
 * the tributary basic model, and whether the terminal can monitor at all from its capabilities.
 */
public final class TributaryController extends BaseController implements AllocationEditor {
   private final TributaryPerformanceMonitor sensor;
   private final IndexedDataSource capabilities;
   private final ThresholdModel tributaries;
   private final ViewerGroup viewers;
   /**
    * Line facing is the default until load or setDirection says otherwise.
    */
   private TributaryDirection direction = TributaryDirection.LINE_FACING;
   /** The watched tributary, from 0; -1 while none is. */
   private int slot = -1;

   public TributaryController(Descriptor descriptor, TributaryPerformanceMonitor sensor,
         IndexedDataSource capabilities, ThresholdModel tributaries) {
      super(descriptor);
      Preconditions.checkNotNull(sensor, capabilities, tributaries);
      this.sensor = sensor;
      this.capabilities = capabilities;
      this.tributaries = tributaries;
      // The elapsed time, CRC errored frames and frame alignment errors, in that order.
      this.viewers = new ViewerGroup(new FormattedField[] {sensor.getItems2(), sensor.reset(), sensor.onOk()});
      // The casts assume every collaborator also implements ConnectionHandler; if one does not, a
      // ClassCastException is thrown here.
      addDependant((ConnectionHandler) sensor);
      addDependant((ConnectionHandler) capabilities);
      addDependant((ConnectionHandler) tributaries);
   }

   public final TributaryDirection getDirection() {
      return this.direction;
   }

   /** The number of tributaries the monitor may watch. */
   public final int getCount() {
      return this.tributaries.getText();
   }

   /** The watched tributary, from 0; -1 while none is. */
   public final int getSlot() {
      return this.slot;
   }

   /**
    * Watches another tributary: the sensor reads that tributary's counts at the terminal.
    */
   public final void setSlot(int slotIndex) {
      // A negative index never clears the watched tributary here; only load can set it back to -1.
      // Choosing the current slot again sends no notification.
      if (slotIndex < 0 || slotIndex == this.slot) {
         return;
      }
      watch(slotIndex);
      // User edits notify with notifyWith(true), while load uses notifyUpdate.
      notifyWith(true);
   }

   /** The counts shown start again from now, for this session only: the terminal's are not cleared. */
   public final void reset() {
      this.viewers.refresh();
      notifyUpdate();
   }

   public final void setDirection(TributaryDirection direction) {
      Preconditions.checkNotNull(direction);
      if (this.direction != direction) {
         this.direction = direction;
         notifyWith(true);
      }
   }

   /** The setup can be changed once the model runs on a terminal that has monitor capacity. */
   public final boolean isEditable() {
      // Only the first element of the capacity read is tested, so a capacity of 0 keeps the setup
      // read-only even when the model is active.
      return isActive6() && this.capabilities.getIntValues(MibObjectRegistry.capTribConfigCapabilityCrcErrorMonitorCapacity)[0] > 0;
   }

   public final ViewerGroup getViewers() {
      return this.viewers;
   }

   /** True while the model runs and a tributary is watched. */
   public final boolean isActive() {
      return isActive6() && this.slot >= 0;
   }

   /** True when the watched tributary exists and a direction is set. */
   public final boolean isValid() {
      return this.slot < getCount()
            && (this.direction == TributaryDirection.LINE_FACING || this.direction == TributaryDirection.BUS_FACING);
   }

   /**
    * The setup as read from the terminal: the watched tributary (-1 for none) and its direction.
    */
   final void load(int slotIndex, TributaryDirection direction) {
      // The direction is taken as given, with no null check, unlike in setDirection.
      this.direction = direction;
      if (slotIndex >= 0 && slotIndex != this.slot) {
         watch(slotIndex);
      } else if (slotIndex < 0) {
         // Clearing the slot leaves the sensor on the tributary it last watched.
         this.slot = -1;
      }
      notifyUpdate();
   }

   /**
    * The sensor is pointed at the tributary only while it runs; until then it keeps the one it
    * was built for. Its counts start at 0 and then read the terminal's, which are shown as they
    * are: only reset() takes a baseline.
    */
   private void watch(int slotIndex) {
      this.slot = slotIndex;
      if (this.sensor.isActive6()) {
         this.sensor.reconfigure(slotIndex);
      }
   }
}
