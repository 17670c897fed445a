/*
 * Adapts a CyclicBigDecimalRange to Swing's SpinnerModel. Bounds, step, decimal places and the
 * current value all live in that range object, and a StateChangeForwarder wrapping this model is
 * added to it at construction. Next and previous values step the current value by the resolution
 * and are then clamped between getMin and getMax. When decimals are shown, results and
 * getComparableValue are floored to the range's decimal places. The wraps flag only selects a
 * different step formula, and it is fixed once the model is built.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

public class BigDecimalSpinnerModel extends AbstractSpinnerModel {
    private final CyclicBigDecimalRange numberModel;
    private final boolean wraps;
    private final boolean showsDecimals;
    private static Class valueClass;

    public BigDecimalSpinnerModel() {
        this(3, false, false);
    }
    public BigDecimalSpinnerModel(int scale) {
        this(scale, false, false);
    }

    public BigDecimalSpinnerModel(int scale,
                                  boolean wraps,
                                  boolean showsDecimals) {
        this.wraps = wraps;
        this.showsDecimals = showsDecimals;
        // The range starts from the values 0, 10 and 1, each at scale 0. The last two arguments
        // are always opposite to each other.
        this.numberModel = new CyclicBigDecimalRange(
            BigDecimal.valueOf(0, 0), 
            BigDecimal.valueOf(10, 0),
            BigDecimal.valueOf(1, 0),
            scale,
            !showsDecimals,
            showsDecimals);
        this.numberModel.addItem(new StateChangeForwarder(this));
    }

    public final void setComparableValue(Comparable comparable) {
        this.numberModel.setMin((BigDecimal)comparable);
    }
    /**
     * With decimals shown, the stored value is floored to the decimal places: 2.567 at 2 places
     * gives 2.56. Otherwise it is returned as stored.
     */
    public final Comparable getComparableValue() {
        if (this.showsDecimals) {
            return this.numberModel.getMin().setScale(this.numberModel.getDecimalPlaces(), 3);
        }
        return this.numberModel.getMin();
    }
    public final void setMaximum(Comparable comparable) {
        this.numberModel.setMax((BigDecimal)comparable);
    }
    public final Comparable getMaximum() {
        return this.numberModel.getMax();
    }

    public final void setDecimalValue(BigDecimal decimal) {
        DecimalValue value = this.numberModel;
        // Keeps the range's current decimal places, so only the resolution changes.
        value.setResolution(decimal, value.getDecimalPlaces());
    }

    public final void setDecimalValueWithScale(BigDecimal decimal, int scale) {
        this.numberModel.setResolution(decimal, scale);
    }

    public final BigDecimal getDecimalValue() {
        return this.numberModel.getResolution();
    }

    public Object getValue() {
        return this.numberModel.getValue();
    }

    public void setValue(Object o) {
        Class cachedClass = valueClass;
        // Null input goes to checkNotNull and the class check against BigDecimal before the range
        // sees it. InvalidValueException and AboveMaximumException from the range are caught and
        // ignored, so the call returns normally.
        Preconditions.checkNotNull(o);
        if (cachedClass == null) {
            cachedClass = valueClass = (new BigDecimal[0]).getClass().getComponentType();
        }
        Preconditions.checkInstance(cachedClass, o);
        try {
            this.numberModel.setValue((BigDecimal)o);
            return;
        } catch(InvalidValueException e1) {
            ;
        } catch(AboveMaximumException e2) {
            ;
        }
    }

    public Object getPreviousValue() {
        return this.computeAdjacentValue(false);
    }

    public Object getNextValue() {
        return this.computeAdjacentValue(true);
    }

    private BigDecimal computeAdjacentValue(boolean forward) {
        BigDecimal unitBig = BigDecimal.valueOf(forward ? 1L : -1L, 0);
        // Without wraps this is value plus or minus the resolution: value 3, step 1, forward gives
        // 4. With wraps, roundToStep's result plus or minus one is scaled by the resolution and
        // offset by getMin: a result of 3, step 0.5 and min 1 gives (3+1)*0.5+1 = 3 going forward.
        BigDecimal value = this.wraps ? this.numberModel.roundToStep(this.numberModel.getValue6()).add(unitBig).multiply(this.numberModel.getResolution()).add(this.numberModel.getMin()) : this.numberModel.getResolution().multiply(unitBig).add(this.numberModel.getValue6());
        // Clamping applies in both modes, so a step past the ends stops there: value 10, step 1,
        // max 10 gives 11, which becomes 10.
        value = value.min(this.numberModel.getMax()).max(this.numberModel.getMin());
        if (this.showsDecimals) {
            // With decimals shown, the result is floored to the configured decimal places
            // (rounding mode 3, ROUND_FLOOR).
            value = value.setScale(this.numberModel.getDecimalPlaces(), 3);
        }
        return value;
    }

    protected void fireStateChanged() {
        super.fireStateChanged();
    }

    public String toString() {
        StringBuffer nameBuf;
        (nameBuf = new StringBuffer()).append("SpinnerBigDecimalModel[");
        nameBuf.append(this.numberModel.toString());
        return nameBuf.toString();
    }

    public final int getScale() {
        return this.numberModel.getDecimalPlaces();
    }
    /**
     * A fixed 3 or 5 picked by showsDecimals, not read from the range.
     */
    public final int getDisplayScale() {
        if (this.showsDecimals) {
            return 3;
        }
        return 5;
    }
}
