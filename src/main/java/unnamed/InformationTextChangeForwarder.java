package unnamed;

/**
 * Forwards configuration change events to the owning panel's edit-link handler.
 */
final class InformationTextChangeForwarder implements ValueListener4
{
   // Configuration information panel
   private InformationConfigPanel owner;

   // Edit link event forwarder constructor
   InformationTextChangeForwarder(InformationConfigPanel informationConfigPanel)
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
