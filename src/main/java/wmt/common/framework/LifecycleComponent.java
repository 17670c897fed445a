package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Preconditions;

/**
 * An update source that clients can listen to. It keeps a list of child sources, to which it
 * listens while attached, and a list of bound sources. Each source can be passed to
 * <code>onEvent</code> when the children are attached, and events can be collected into a single
 * event while batching is on.
 */
public abstract class LifecycleComponent extends Service implements CompoundListener
{
   private final ModelChangeSupport listeners = new ModelChangeSupport();
   /**
    * children, bindings and owner2 are created together by clearRegistrations on the first
    * addEntry.
    */
   private List children = null;
   private List bindings = null;
   private StateListener owner2 = null;
   private boolean batching = false;
   private final List batchedEvents = new ArrayList();
   private boolean eventsEnabled = true;

   public LifecycleComponent(Descriptor descriptor)
   {
      super(descriptor);
   }

   public boolean isActive6()
   {
      return isConnected();
   }

   public final void ensureValid() throws FrameworkException
   {
      if (!isActive6())
      {
         throw new FrameworkException(getServiceName());
      }
   }

   public final void addListener(final StateListener observer)
   {
      listeners.addListener(observer);
   }

   public final void removeListener(final StateListener observer)
   {
      listeners.removeListener(observer);
   }

   public String toString()
   {
      final String wholeName = getClass().getName();
      final StringBuffer buffer = new StringBuffer();

      buffer.append(wholeName.substring(wholeName.lastIndexOf('.') + 1));
      buffer.append("(\"");
      buffer.append(getServiceName());
      buffer.append("\")");
      buffer.append("@");
      buffer.append(Integer.toHexString(hashCode()));

      return buffer.toString();
   }

   public void notifyUpdate()
   {
      fireProperty(null, null);
   }

   public void notifyProperty(final String name,
                              final Object value)
   {
      fireProperty(name, value);
   }

   protected final void dispatch(final Attributes2 object)
   {
      dispatchEvent(object);
   }

   /**
    * Copies each key and value into a fresh event for this source, then dispatches it, so it is
    * queued while batching.
    */
   public final void mergeEvent(final Attributes2 object)
   {
      final Attributes2 state = getItems2();

      for (int i = 0; i < object.size(); ++i)
      {
         state.put(object.getKey(i), object.getValue(i));
      }

      dispatchEvent(state);
   }

   private void fireProperty(final String propertyName,
                             final Object value)
   {
      final Attributes2 object = getItems2();

      if (propertyName != null)
      {
         object.put(propertyName, value);
      }

      dispatchEvent(object);
   }

   private void dispatchEvent(final Attributes2 object)
   {
      // An inactive source calls isAllowedToStart before dispatching.
      if (!isActive6())
      {
         isAllowedToStart();
      }

      assert object != null;

      if (!batching)
      {
         listeners.fireEvent(object);
      }
      else
      {
         batchedEvents.add(object);
      }
   }

   protected final void addChild(final ActivityReporter updateSource)
   {
      addEntry(updateSource, true);
   }

   /**
    * The names below are the forms in which the components call addChild, addDependant,
    * notifyUpdate, dispatch and setBatching.
    */
   protected final void listenTo(final ActivityReporter source)
   {
      addChild(source);
   }

   protected final void listenTo(final ConnectionHandler dependant)
   {
      addDependant(dependant);
   }


   protected final void addReporter(final ActivityReporter source)
   {
      addChild(source);
   }





   protected final void addHandler(final ConnectionHandler dependant)
   {
      addDependant(dependant);
   }

   protected final void addHandler(final ConnectionHandler dependant, final boolean optional)
   {
      addDependant(dependant, optional);
   }

   protected final void registerHandler(final ConnectionHandler dependant)
   {
      addDependant(dependant);
   }

   protected final void registerHandler(final ConnectionHandler dependant, final boolean optional)
   {
      addDependant(dependant, optional);
   }



   protected final void addReporter(final ActivityReporter source, final boolean attached)
   {
      addEntry(source, attached);
   }





   /**
    * The name the alarm adapters depend on their sources by; optional as in addHandler.
    */
   protected final void addListener(final ConnectionHandler dependant, final boolean optional)
   {
      addDependant(dependant, optional);
   }

   protected final void fireChanged()
   {
      notifyUpdate();
   }

   /**
    * Sets up the lists of children and bindings before the subclass registers any.
    */
   protected void initialize()
   {
      clearRegistrations();
   }

   /**
    * Re-reads what the component shows and tells its listeners; components that keep derived
    * state recompute it first and then call this.
    */
   protected void refreshState()
   {
      notifyUpdate();
   }

   /**
    * Its dependants ready, the component recomputes what it derives from them (which may decide
    * whether it loads) before it starts.
    */
   protected void onInit()
   {
      refreshState();
   }

   protected final void notifyChanged()
   {
      notifyUpdate();
   }

   protected final void fireStateChanged()
   {
      notifyUpdate();
   }

   protected final void fireEvent(final Attributes2 event)
   {
      dispatch(event);
   }


   protected final void setUpdating(final boolean updating)
   {
      setBatching(updating);
   }



   protected final void setBusy(final boolean busy)
   {
      setBatching(busy);
   }





   protected final void addEntry(final ActivityReporter updateSource,
                           final boolean attached)
   {
      Preconditions.check(updateSource);

      clearRegistrations();

      // Children get owner2 as a listener only in attachChildren; bindings listen from the moment
      // they are added.
      if (attached)
      {
         children.add(updateSource);
      }
      else
      {
         bindings.add(updateSource);
         updateSource.addListener(owner2);
      }
   }

   protected final void removeChild(final ActivityReporter source)
   {
      Preconditions.check(source);

      clearRegistrations();

      children.remove(source);
      bindings.remove(source);
      source.removeListener(owner2);
   }

   protected final void disableEvents(final boolean disabled)
   {
      this.eventsEnabled = !disabled;
   }

   protected final void attachChildren()
   {
      if (children != null)
      {
         assert owner2 != null;

         for (int i = 0; i < children.size(); ++i)
         {
            final ActivityReporter source = (ActivityReporter)children.get(i);

            source.addListener(owner2);
            notifyChild(source);
         }
      }

      if (bindings != null)
      {
         for (final Iterator iterator = bindings.iterator(); iterator.hasNext();)
         {
            final ActivityReporter valueSource = (ActivityReporter)iterator.next();

            notifyChild(valueSource);
         }
      }
   }

   /**
    * Once events are disabled, attachChildren sends no onEvent calls until disableEvents(false)
    * turns them back on.
    */
   private void notifyChild(ActivityReporter val)
   {
      if (eventsEnabled)
      {
         onEvent(new Attributes2(val, val.getServiceName()));
      }
   }

   /**
    * Only children are detached here; a binding's listener is removed only by removeChild.
    */
   protected final void detachChildren()
   {
      if (children != null)
      {
         assert owner2 != null;

         for (int i = 0; i < children.size(); ++i)
         {
            final ActivityReporter source = (ActivityReporter)children.get(i);

            source.removeListener(owner2);
         }
      }
   }

   protected void onEvent(final Attributes2 event)
   {}

   /**
    * Ready: the component starts hearing its children (each is handed to onEvent once) before it
    * becomes available; stopped, it stops hearing them.
    */
   protected void onDependantsReady()
   {
      attachChildren();
      super.onDependantsReady();
   }

   protected void onStopped()
   {
      detachChildren();
      super.onStopped();
   }

   /**
    * Turning batching off merges all queued events into one, with later keys overwriting earlier
    * ones. Turning it on again leaves the queue as it is.
    */
   protected final void setBatching(final boolean batching)
   {
      this.batching = batching;

      if (!this.batching)
      {
         assert !batching;

         if (batchedEvents.size() > 0)
         {
            final Attributes2 object = getItems2();

            for (int i = 0; i < batchedEvents.size(); ++i)
            {
               final Attributes2 next = (Attributes2)batchedEvents.get(i);
               object.putAll(next);
            }

            listeners.fireEvent(object);
         }

         batchedEvents.clear();
      }
   }

   protected final boolean isBatching()
   {
      return batching;
   }

   private void clearRegistrations()
   {
      if (children == null)
      {
         children = new ArrayList();
         owner2 = new DataListener2(this);
      }
      if (bindings == null)
      {
         bindings = new ArrayList();
      }
   }

   /**
    * Each dispatch gets a new event named by getServiceName.
    */
   private Attributes2 getItems2()
   {
      return new Attributes2(this, getServiceName());
   }

   /**
    * Tells the user of a change the component made on its own: the message goes out as a warning
    * with the next event to the manager.
    */
   protected final void report(final Result message)
   {
      addWarnings(new String[] { message.getMessage(), "" });
   }
}
