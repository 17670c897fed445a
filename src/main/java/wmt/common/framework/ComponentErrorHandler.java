/*
 * An item handler that ErrorMonitor calls with the failed item, and only while isActive returns
 * true.
 */
package wmt.common.framework;

/**
 * An interface for components that handle items and can be asked for their "active" state.
 */
public interface ComponentErrorHandler
{
   /**
    * Whether the component is currently active.
    */
   boolean isActive();
   void handle(final Named item);
}
