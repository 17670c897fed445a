package unnamed;

/**
 * Local callback class that signals completion.
 */
final class CompletionCallback implements Callback2
   {
   private RadioLink link;
   private RadioLinkRegistry registry;

   /**
    * The registry and link are fixed here for every signal.
    */
   CompletionCallback(final RadioLinkRegistry registry, final RadioLink link)
      {
      this.registry = registry;
      this.link = link;
      }

   /**
    * Signal completion for the link.
    */
   public final void getItems2()
      {
      // Each call signals again; repeated calls are not filtered.
      RadioLinkRegistry.updateActiveState(registry, link);
      }
   } // final class CompletionCallback
