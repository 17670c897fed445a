/*
 * Keeps per-controller settings over an indexed data source: an active flag, a failure detection
 * mode, and locked, expanded and highlighted flags. The constructor registers the source as a
 * dependant. The setters for the active flag, the mode and the highlighted flag call
 * notifyWith(true) only when the value really changes, while the locked and expanded setters store
 * their value without notifying. allows reads capability data from the same source to decide
 * whether a port type and capacity pair is supported.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import unnamed.ModelSource;
import wmt.common.framework.CapacityType;

public final class AccessSettings extends BaseController {
   private boolean active2;
   private FailureDetectionMode mode;
   private boolean locked;
   private boolean expanded;
   private boolean highlighted;
   private final IndexedDataSource source;

   public AccessSettings(Descriptor descriptor, IndexedDataSource source) {
      super(descriptor);
      this.active2 = false;
      this.mode = FailureDetectionMode.NO_DETECTION;
      this.locked = false;
      this.expanded = false;
      this.highlighted = false;
      this.source = source;
      // The source is cast to ConnectionHandler, so a source that does not implement that type
      // throws ClassCastException here.
      this.addDependant((ConnectionHandler)source);
   }

   /**
    * Returns the flag written by setActive, not the one written by setExpanded.
    */
   public final boolean isExpanded() {
      return this.active2;
   }

   public final void setActive(boolean active) {
      // Because of this guard, repeated calls with the same value send no notification.
      if(this.active2 != active) {
         this.active2 = active;
         this.notifyWith(true);
      }

   }

   public final FailureDetectionMode getItems2() {
      return this.mode;
   }

   public final void setMode(FailureDetectionMode mode) {
      AccessSettings pa = this;
      // The comparison is by reference, so passing the mode already held returns without
      // notifying.
      if(this.mode == mode) {
         return;
      }

      this.mode = mode;
      this.notifyWith(true);
   }

   /**
    * Returns the flag stored by setLocked.
    */
   public final boolean clearRegistrations() {
      return this.locked;
   }

   /**
    * First asks LinkAggregationResolver whether the source supports the port type. If it does, the
    * method reads the timeslot-type capability codes and returns true as soon as one of them maps
    * to the given capacity. An UnknownEncodingException from either step yields false instead of
    * propagating.
    */
   public final boolean allows(EthPortType portType, CapacityType capacity) {
      try {
         LinkAggregationCapability capability;
         if((capability = LinkAggregationResolver.resolve(this.source)).isSupported(portType)) {
            byte[] codes = this.source.getByteValues(MibObjectRegistry.capInuEsConfigL1laTimeslottypeCapability);

            for(int i = 0; i < codes.length; ++i) {
               CapacityType candidate;
               // Each byte is looked up through TRIBUTARY_TYPE and compared by reference. For
               // example, codes {a, b} give true if either maps to the same instance as capacity,
               // and an empty array falls through to false.
               if((candidate = (CapacityType)CapacityType.TRIBUTARY_TYPE.getConstant(codes[i])) == capacity) {
                  return true;
               }
            }

            return false;
         } else {
            return false;
         }
      } catch (UnknownEncodingException ex) {
         return false;
      }
   }

   /**
    * The value is stored silently, unlike the active and highlighted setters.
    */
   public final void setLocked(boolean locked) {
      this.locked = locked;
   }

   public final void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }

   /**
    * Returns the flag stored by setExpanded.
    */
   public final boolean releaseDependants() {
      return this.expanded;
   }

   public final void setHighlighted(boolean highlighted) {
      if(this.highlighted != highlighted) {
         this.highlighted = highlighted;
         this.notifyWith(true);
      }

   }

   public final boolean getHighlighted() {
      return this.highlighted;
   }
}
