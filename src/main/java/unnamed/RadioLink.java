package unnamed;

/**
 * An coupling between the view and the controller views.
 */
public interface RadioLink extends TextHandler, ElementListener
{
  /**
   * Retrieves a handle to the data model that represents this controller. 
   */
  Togglable getModel();
  
  /**
   * Assigns the view manager used by this controller.
   */
  void setHandler(EventScheduler viewManager);
  
  /**
   * The "begin" call.
   */
  void start();
  
  /**
   * A model will be "ready" when it has settled to a stable state from the user's
   * perspective. 
   */
  boolean isReady();
  
  /**
   * Registers a listener.
   * 
   * @param listener The listener.
   */
  void addListener(Callback2 listener);
  
  /**
   * Indicates that a transaction is in progress.
   * @return
   */
  boolean isActive5();
}
