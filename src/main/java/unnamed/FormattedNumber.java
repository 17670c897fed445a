/*
 * Number wrapper over a Double whose numeric accessors delegate to that Double. toString formats
 * the float value with a default-locale DecimalFormat, so 1234.5 prints as 1,234.5 where the
 * locale groups digits with commas.
 */
package unnamed;

import java.text.DecimalFormat;

final class FormattedNumber extends Number {
  private Double value;

  FormattedNumber(ObservableDouble observable, Double value2) {
    value = value2;
  }

  public final double doubleValue() {
    return value.doubleValue();
  }

  public final float floatValue() {
    return value.floatValue();
  }

  public final int intValue() {
    return value.intValue();
  }

  public final long longValue() {
    return value.longValue();
  }

  public final byte byteValue() {
    return super.byteValue();
  }

  public final String toString() {
    final DecimalFormat format = new DecimalFormat();
    return format.format(floatValue());
  }
}
