package unnamed;

/**
 * Callback that closes the owning value's timer dialog.
 */
final class RefreshActionListener9 implements Callback2
{
   // Owning value holding the timer dialog
   private OnOffValue owner;

   // Refresh action listener constructor
   RefreshActionListener9(OnOffValue onOffValue)
   {
      // Save the owning value
      owner = onOffValue;
   }

   public final void getItems2()
   {
      // The source changed, so the value's listeners are told.
      owner.delegate.fireChanged();
   }
}
