package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers its notifier on its children while at least one listener is connected to it.
 */
public final class ObserverGroup implements ElementListener {
   /**
    * The group counts as active while this map has any entries.
    */
   private PrioritizedMultiMap listeners = new PrioritizedMultiMap();
   private final Callback2 notifier;
   private List children = new ArrayList();

   public ObserverGroup() {
      this.notifier = new ForwardingRunnable(this);
   }

   public final void onAdded(final Callback2 callback) {
      // onAdded stores at position 0 and onRemoved at position 1; both go through insertListener.
      insertListener(0, callback);
   }

   private void insertListener(final int pos, final Callback2 callback) {
      // Activity is checked before the add, so the children are told only on the change from zero
      // listeners to one.
      if (!isActive()) {
         for (ElementListener child : (List<ElementListener>) children) {
            child.onRemoved(notifier);
         }
      }
      listeners.add(pos, callback);
   }

   public final void onRemoved(final Callback2 callback) {
      insertListener(1, callback);
   }

   public final void onChanged(final Callback2 callback) {
      listeners.remove2(callback);
      // Checked after the removal, so the children are told only once the last listener is gone.
      if (!isActive()) {
         for (ElementListener child : (List<ElementListener>) children) {
            child.onChanged(notifier);
         }
      }
   }

   public final boolean isActive() {
      return listeners.size() != 0;
   }

   /**
    * Adds the given child; while this group has listeners, the child gets the group's notifier.
    * @param child the child to add.
    */
   public final void addChild(final ElementListener child) {
      // A child added while the group is active is registered at once so it matches the earlier
      // children.
      if (isActive()) {
         child.onRemoved(notifier);
      }
      children.add(child);
   }

   /**
    * Passes a new RefreshTrigger to the registered listeners.
    */
   public final void reset() {
      listeners.forEach(new RefreshTrigger());
   }
}
