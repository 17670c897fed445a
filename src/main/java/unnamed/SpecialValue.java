/*
 * Represents the infinities and NaN as BigDecimal instances by keeping a double beside a zero
 * BigDecimal base. Arithmetic converts the other operand with doubleValue, computes in double and
 * passes the result through of. For a non-finite result, of returns one of the shared constants;
 * otherwise it returns a plain BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The values a BigDecimal cannot hold: positive and negative infinity and NaN, for BigNumber. Their
 * arithmetic, ordering and text follow double arithmetic, and a finite result is an ordinary
 * BigDecimal again.
 */
final class SpecialValue extends BigDecimal {
    static final SpecialValue POSITIVE_INFINITY = new SpecialValue(Double.POSITIVE_INFINITY);
    static final SpecialValue NEGATIVE_INFINITY = new SpecialValue(Double.NEGATIVE_INFINITY);
    static final SpecialValue NOT_A_NUMBER = new SpecialValue(Double.NaN);

    private final double value;

    private SpecialValue(double value) {
        // The BigDecimal state underneath is zero; only the methods overridden here read value.
        super(0);
        this.value = value;
    }

    private static BigDecimal of(double result) {
        if (Double.isNaN(result)) {
            return NOT_A_NUMBER;
        }
        if (Double.isInfinite(result)) {
            return result > 0 ? POSITIVE_INFINITY : NEGATIVE_INFINITY;
        }
        return new BigDecimal(result);
    }

    public BigDecimal add(BigDecimal other) {
        // This also works for a special operand, since its doubleValue is overridden:
        // POSITIVE_INFINITY plus NEGATIVE_INFINITY gives NaN, and so NOT_A_NUMBER.
        return of(this.value + other.doubleValue());
    }

    public BigDecimal subtract(BigDecimal other) {
        return of(this.value - other.doubleValue());
    }

    public BigDecimal multiply(BigDecimal other) {
        return of(this.value * other.doubleValue());
    }

    public BigDecimal negate() {
        return of(-this.value);
    }

    public int compareTo(BigDecimal other) {
        // Double.compare orders NaN above positive infinity and treats NaN as equal to itself.
        return Double.compare(this.value, other.doubleValue());
    }

    public double doubleValue() {
        return this.value;
    }

    public float floatValue() {
        return (float) this.value;
    }

    public int intValue() {
        return (int) this.value;
    }

    public long longValue() {
        return (long) this.value;
    }

    public String toString() {
        return Double.toString(this.value);
    }

    public boolean equals(Object other) {
        // Only another SpecialValue can be equal, so a special value never equals a plain
        // BigDecimal.
        return other instanceof SpecialValue && Double.compare(this.value, ((SpecialValue) other).value) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }
}
