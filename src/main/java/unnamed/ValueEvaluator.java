package unnamed;

/**
 * Computes a value for a source over a range.
 */
public interface ValueEvaluator {
   /**
    * Returns the value of the given source computed over the given range.
    * @param eval evaluator to use.
    * @param source source whose value will be evaluated.
    * @param range range within which the value will be computed.
    * @return the computed value.
    */
   public double evaluate(IndexedSourceFunction eval, IndexedSource source, IntInterval range);
}
