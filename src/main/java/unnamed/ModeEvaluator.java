/*
 * Evaluator that returns boxed true only when the first value's terminal module is in path mode.
 */
package unnamed;

final class ModeEvaluator implements Evaluator {
   ModeEvaluator(final PathTypeSelector selector) {
   }

   public final Object evaluate(final ArrayValue[] values) {
      // values[0] must be a TerminalModuleProvider, or the cast throws.
      final Object mode = ((TerminalModuleProvider) values[0]).createTerminalModule().getLocationType();
      // Compares by identity against PATH_MODE.
      return BooleanValues.box(mode == ModelStates.PATH_MODE);
   }
}
