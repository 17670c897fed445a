/*
 * Maps Booleans to the numbers 1 and 0 and back. transform returns the true number for true and
 * the false number for false. apply returns true only when the number's integer value equals 1, so
 * 1.0 gives true while 0 or 2 give false.
 */
package unnamed;

public final class ValueSwitch implements ObjectTransformer {
  private final BigNumber trueValue;
  private final BigNumber falseValue;
  private static boolean assertionsDisabled;
  private static Class componentClass;

  static {
    Class cls;
    if ((cls = componentClass) == null) {
      cls = componentClass = (new ValueSwitch[0]).getClass().getComponentType();
    }
    assertionsDisabled = !cls.desiredAssertionStatus();
  }

  /**
   * Both arguments are ignored; every instance uses 1 and 0.
   */
  public ValueSwitch(int ignored1, int ignored2) {
    this(new BigNumber(1.0D), new BigNumber(0.0D));
  }

  private ValueSwitch(BigNumber trueValue, BigNumber falseValue) {
    this.trueValue = trueValue;
    this.falseValue = falseValue;
  }

  public final Object transform(Object obj) {
    Boolean flag = (Boolean)obj;
    ValueSwitch self = this;
    if (self.trueValue != null && self.falseValue != null) {
      return flag ? self.trueValue : self.falseValue;
    } else {
      throw new UnsupportedOperationException();
    }
  }

  public final Object apply(Object obj) {
    BigNumber number = (BigNumber)obj;
    ValueSwitch self = this;
    int intValue = number.intValue();
    // With the public constructor, both numbers are set, so this first branch is the one taken.
    if (self.trueValue != null) {
      return BooleanValues.box(self.trueValue.intValue() == intValue);
    } else if (self.falseValue != null) {
      return BooleanValues.box(self.falseValue.intValue() != intValue);
    } else {
      return null;
    }
  }
}
