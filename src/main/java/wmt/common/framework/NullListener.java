package wmt.common.framework;

/**
 * A registry that ignores all registrations and always reports an OK status.
 */
public final class NullListener implements ComponentRegistry
{
   /**
    * Registrations are discarded, so removeFilter has nothing to undo and the status is always OK.
    */
   public final void addCommand(final Lifecycle visitor)
   {}

   public final void addMessage(final Result observer)
   {}

   public final void addFilter(final ConnectionHandler tracker)
   {}

   public final void removeFilter(final ConnectionHandler tracker)
   {}

   public final ComponentStatus getStatus()
   {
      return ComponentStatus.OK;
   }
}
