/*
 * Keeps a listener list for one listener type and delivers events of one event type to it.
 * Subclasses supply notifyListener, which casts and calls the right listener method; fire walks
 * the list and calls notifyListener once per listener.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

public abstract class EventMulticaster
{
  public EventMulticaster(Class listenerClass, Class eventClass)
  {
    Assert.assertNotNull(listenerClass);
    Assert.assertNotNull(eventClass);
    this.listenerClass = listenerClass;
    this.eventClass = eventClass;
  }
  
  protected abstract void notifyListener(EventListener listener, EventObject event);
  
  public final void addListener(EventListener listener) {
    Preconditions.checkNotNull(listener);
    // Asserts only; with assertions off, a listener of the wrong type is still stored but fire
    // skips it, since its entry is keyed by listenerClass.
    assert (listenerClass.isInstance(listener));
    // Removing before adding keeps each listener registered at most once; adding one twice moves
    // it to the end of the list.
    listeners.remove(listenerClass, listener);
    listeners.add(listenerClass, listener);
  }
  
  public final void removeListener(EventListener listener) {
    Preconditions.checkNotNull(listener);
    assert (listenerClass.isInstance(listener));
    listeners.remove(listenerClass, listener);
  }
  
  public final void fire(EventObject event) {
    assert (eventClass.isInstance(event));
    

    // getListenerList gives a snapshot of alternating class/listener pairs, so the pair index
    // steps by 2 and a listener that changes the list during fire does not disturb this loop.
    Object[] safeList = listeners.getListenerList();
    // Walks the pairs from last to first, so the most recently added listener is notified first.
    for (int i = safeList.length - 2; i >= 0; i -= 2) {
      if (safeList[i] == listenerClass) {
        notifyListener((EventListener)safeList[(i + 1)], event);
      }
    }
  }
  
  private EventListenerList listeners = new EventListenerList();
  private final Class listenerClass;
  private final Class eventClass;
}
