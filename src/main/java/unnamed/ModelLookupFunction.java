/*
 * Builds a terminal type from a model name and a count: "ncc" or "idu 300" in any case selects the
 * NCC family, and any other name selects the standard family.
 */
package unnamed;

final class ModelLookupFunction implements Evaluator {
   public final Object evaluate(ArrayValue[] args) {
      String model = (String)args[0].getValues();
      int count = ((BigNumber)args[1].getValues()).intValue();
      boolean otherModel = !model.equalsIgnoreCase("ncc") && !model.equalsIgnoreCase("idu 300");
      return TerminalType.of(otherModel ? ModelStates.STANDARD_FAMILY : ModelStates.NCC_FAMILY, count);
   }
}
