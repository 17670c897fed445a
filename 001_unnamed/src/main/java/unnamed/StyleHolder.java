package unnamed;

/**
 * Holds two key bindings, each starting as OFF; the model argument is not kept.
 */
final class StyleHolder
{
   KeyBinding primaryStyle = KeyBinding.OFF;
   KeyBinding secondaryStyle = KeyBinding.OFF;

   StyleHolder(PairModel model)
   {
   }
}
