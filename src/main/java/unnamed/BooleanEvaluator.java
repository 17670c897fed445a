/*
 * Derives a boolean from the link mode held in modeValues; the args array passed to evaluate is
 * never read.
 */
package unnamed;

final class BooleanEvaluator implements Evaluator {

  private ArrayValue modeValues;
  private PortType portType;
  private ArrayValue fallback;

  BooleanEvaluator(ArrayValue modeValues, PortType portType, ArrayValue fallback) {
    this.modeValues = modeValues;
    this.portType = portType;
    this.fallback = fallback;
  }

  public final Object evaluate(ArrayValue[] args) {
    LayerOneLinkMode mode = (LayerOneLinkMode) this.modeValues.getValues();

    // Slave is tested first, so a slave link gives false whatever the port type.
    if (mode.isSlave()) {
      return Boolean.FALSE;
    } else if (mode == LayerOneLinkMode.MASTER && this.portType.isChannel()) {
      return BooleanValues.box(this.portType.getChannelNumber() == 1);
    } else {
      return (Boolean) this.fallback.getValues();
    }
  }
}
