/*
 * Evaluator that returns the flag of the first input's FlaggedLabel as a boxed boolean.
 */
package unnamed;

final class PassThroughEvaluator implements Evaluator {
    public final Object evaluate(ArrayValue[] hs)
    {
        // The first input's value must be a FlaggedLabel. An empty array or another value type
        // throws.
        return BooleanValues.box(((FlaggedLabel)hs[0].getValues()).isFlag());
    }
}
