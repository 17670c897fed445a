package unnamed;

import java.math.BigDecimal;

/**
 * The values a BigDecimal cannot hold: the two infinities and NaN. Arithmetic with them follows
 * double arithmetic, so an infinity plus a finite value stays infinite and infinity times zero is
 * NaN.
 */
final class SpecialValue extends BigDecimal {
    static final SpecialValue POSITIVE_INFINITY = new SpecialValue(Double.POSITIVE_INFINITY);
    static final SpecialValue NEGATIVE_INFINITY = new SpecialValue(Double.NEGATIVE_INFINITY);
    static final SpecialValue NOT_A_NUMBER = new SpecialValue(Double.NaN);

    private final double value;

    private SpecialValue(double value) {
        super(0);
        this.value = value;
    }

    /**
     * The result as a BigDecimal when it is finite, else as the special value.
     */
    private static BigDecimal of(double result) {
        if (result == Double.POSITIVE_INFINITY) {
            return POSITIVE_INFINITY;
        }
        if (result == Double.NEGATIVE_INFINITY) {
            return NEGATIVE_INFINITY;
        }
        if (Double.isNaN(result)) {
            return NOT_A_NUMBER;
        }
        return new BigDecimal(result);
    }

    public BigDecimal add(BigDecimal augend) {
        return of(value + augend.doubleValue());
    }

    public BigDecimal multiply(BigDecimal multiplicand) {
        return of(value * multiplicand.doubleValue());
    }

    public BigDecimal negate() {
        return of(-value);
    }

    public int compareTo(BigDecimal other) {
        return Double.compare(value, other.doubleValue());
    }

    public double doubleValue() {
        return value;
    }

    public float floatValue() {
        return (float) value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return (long) value;
    }

    public boolean equals(Object other) {
        return other instanceof SpecialValue && Double.compare(value, ((SpecialValue) other).value) == 0;
    }

    public int hashCode() {
        return Double.hashCode(value);
    }

    public String toString() {
        return Double.toString(value);
    }
}
