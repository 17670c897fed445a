package unnamed;

/**
 * Forwards configuration change events to the owning panel's edit-link handler.
 */
final class EventForwarder9 implements ValueListener4
{
   // Configuration information panel
   private InformationConfigPanel owner;

   // Edit link event forwarder constructor
   EventForwarder9(InformationConfigPanel informationConfigPanel)
   {
      // Save the configuration information panel
      owner = informationConfigPanel;
   }

   // Handles a device link configuration change event
   public final void onChange(ConfigChangeEvent e)
   {
      // Forward edit link event to the configuration information panel
      owner.textChanged(e);
   }
}
