/*
 * Event multicaster set up for EventCallback listeners and StatusEvent events. Each delivery calls
 * onEvent() on the listener without passing the event along.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class ListenerDispatcher extends EventMulticaster
{
  /**
   * Both class objects are looked up lazily on first construction and then cached statically.
   */
  private static Class listenerClass;
  private static Class eventClass;

  public ListenerDispatcher()
  {
    super(listenerType(), eventType());
  }

  private static Class listenerType()
  {
    Class localClass = listenerClass;
    if (localClass == null)
    {
      localClass = new EventCallback[0].getClass().getComponentType();
      listenerClass = localClass;
    }
    return localClass;
  }

  private static Class eventType()
  {
    Class localClass = eventClass;
    if (localClass == null)
    {
      localClass = new StatusEvent[0].getClass().getComponentType();
      eventClass = localClass;
    }
    return localClass;
  }

  /**
   * The EventObject is not forwarded. A registered listener that is not an EventCallback would
   * throw ClassCastException here.
   */
  protected void notifyListener(EventListener eventlistener, EventObject eventobject)
  {
    ((EventCallback)eventlistener).onEvent();
  }
}
