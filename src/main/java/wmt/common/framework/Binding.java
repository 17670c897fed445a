package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.Preconditions;

/**
 * A group of <code>ValueSource</code> object instances to be monitored for updates and changes as a
 * single unit and which will be bound to an owner object.
 */
public final class Binding
{
   /**
    * Static and shared by every Binding. detach on any instance clears it for all of them.
    */
   private static final Set registry = new HashSet();
   private final Object owner;
   private final Set attached = new HashSet();

   public Binding(final Object owner)
   {
      Preconditions.check(owner);

      this.owner = owner;
   }

   /**
    * Register the given items and listeners in a shared queue and bind each
    * <code>ConnectionHandler</code> among the items to the owner.
    */
   public final void attach(final ActivityReporter[] items,
                     final TrackerEventListener[] listeners)
   {
      Preconditions.check(items, false);
      Preconditions.check(listeners, false);

      final ListenerQueue queue = new ListenerQueue();

      for (int i = 0; i < listeners.length; ++i)
      {
         final TrackerEventListener listener = listeners[i];

         queue.addListener(listener);
      }

      for (int i = 0; i < items.length; ++i)
      {
         final ActivityReporter item = items[i];

         queue.add(item);
      }

      // Commits only after all listeners and items are queued.
      queue.commit();

      for (int i = 0; i < items.length; ++i)
      {
         if (items[i] instanceof ConnectionHandler)
         {
            final ConnectionHandler filter = (ConnectionHandler)items[i];

            // Each handler is keyed by owner, which is how detach removes it again.
            filter.addListener(owner, new ListenerProxy(this, queue, filter));
         }
      }

      // Kept as a set, so an item attached twice is counted once.
      attached.addAll(Arrays.asList(items));
   }

   /**
    * Detach the owner from the attached items and forget them.
    */
   public final void detach()
   {
      // Iterates a copy so that changes to attached during removeListener do not disturb the loop.
      final List copy = new ArrayList(attached);

      for (final Iterator iterator = copy.iterator(); iterator.hasNext();)
      {
         final Object item = iterator.next();

         if (item instanceof ConnectionHandler)
         {
            final ConnectionHandler filter = (ConnectionHandler)item;

            filter.removeListener(owner);
         }
      }

      attached.clear();
      registry.clear();
   }

   /**
    * The number of attached items.
    */
   public final int attachedCount()
   {
      return attached.size();
   }
}
