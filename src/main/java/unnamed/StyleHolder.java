package unnamed;

/**
 * Holds the two control states of a pair, each starting as OFF; the model argument is not kept.
 */
final class StyleHolder
{
   DiagnosticControlState primaryStyle = DiagnosticControlState.OFF;
   DiagnosticControlState secondaryStyle = DiagnosticControlState.OFF;

   StyleHolder(PairModel model)
   {
   }
}
