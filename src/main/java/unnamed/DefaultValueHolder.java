/*
 * Formatted spinner constructed with 0, whose setValue passes straight to the parent.
 */
package unnamed;

final class DefaultValueHolder extends FormattedSpinner {
   DefaultValueHolder(BigDecimalCellEditor p, int f) {
      super(0);
   }

   final public void setValue(Object a) {
      super.setValue(a);
   }
}
