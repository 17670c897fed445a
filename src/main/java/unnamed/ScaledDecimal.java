/*
 * Represents a decimal number as an unscaled integer plus an int scale. The unscaled part is kept
 * in a long while its bit length is under 64, and in a BigInteger otherwise, which is created on
 * first use. The bitLength field picks between the long and BigInteger paths in signum2, equals,
 * hashCode and compareTo, while the conversions to int, long, float, double and text build on
 * bigIntegerValue. toString and hashCode cache their results in transient fields, and
 * serialization writes the BigInteger and scale, then rebuilds the long fields on reading.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

final class ScaledDecimal extends Number implements Serializable, Comparable {
    /**
     * Filled by the first toString and hashCode calls; both fields are transient, so a
     * deserialized object starts with them empty and recomputes them.
     */
    private transient String stringCache = null;
    /**
     * Zero means not yet computed, so a value whose hash really is 0 is recomputed on every call.
     */
    private transient int hashCache = 0;
    private static final long[] POWERS_OF_TEN;
    private static final long[] POWERS_OF_FIVE;
    private static final int[] POWER_OF_FIVE_BITS;
    private static final int[] POWER_OF_TEN_BITS;
    private static final ScaledDecimal[] SMALL_VALUES;
    private static final ScaledDecimal[] SMALL_SCALE_VALUES;
    private static final char[] ZEROS;
    /**
     * Unscaled value as a BigInteger; null until bigIntegerValue first needs it, and the only
     * field besides scale that default serialization writes.
     */
    private BigInteger bigValue;
    /**
     * Bit length of the unscaled value without its sign; a value under 64 means unscaledLong holds
     * the whole value and the long paths are taken.
     */
    private transient int bitLength;
    private transient long unscaledLong;
    private int scale;
    private transient int placeholder = 0;

    static {
        new ScaledDecimal(0, 0);
        new ScaledDecimal(1, 0);
        new ScaledDecimal(10, 0);
        // 10^0 through 10^18 here and 5^0 through 5^27 below, the highest powers of each that
        // still fit in a long.
        POWERS_OF_TEN = new long[]{1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L, 100000000L,
                1000000000L, 10000000000L, 100000000000L, 1000000000000L, 10000000000000L, 100000000000000L,
                1000000000000000L, 10000000000000000L, 100000000000000000L, 1000000000000000000L};
        POWERS_OF_FIVE = new long[]{1L, 5L, 25L, 125L, 625L, 3125L, 15625L, 78125L, 390625L, 1953125L,
                9765625L, 48828125L, 244140625L, 1220703125L, 6103515625L, 30517578125L, 152587890625L,
                762939453125L, 3814697265625L, 19073486328125L, 95367431640625L, 476837158203125L,
                2384185791015625L, 11920928955078125L, 59604644775390625L, 298023223876953125L,
                1490116119384765625L, 7450580596923828125L};
        POWER_OF_FIVE_BITS = new int[POWERS_OF_FIVE.length];
        POWER_OF_TEN_BITS = new int[POWERS_OF_TEN.length];
        SMALL_VALUES = new ScaledDecimal[11];
        SMALL_SCALE_VALUES = new ScaledDecimal[11];
        // Source of '0' characters for toString, which copies at most five of them because it only
        // writes fixed notation down to exponent -6.
        ZEROS = new char[100];
        int i;
        for (i = 0; i < SMALL_SCALE_VALUES.length; i++) {
            SMALL_VALUES[i] = new ScaledDecimal(i, 0);
            SMALL_SCALE_VALUES[i] = new ScaledDecimal(0, i);
            ZEROS[i] = '0';
        }
        // Continues from 11, where the first loop stopped, so all 100 entries end up '0'.
        for (; i < ZEROS.length; i++) {
            ZEROS[i] = '0';
        }
        for (int j = 0; j < POWER_OF_FIVE_BITS.length; j++) {
            POWER_OF_FIVE_BITS[j] = bitLengthOf(POWERS_OF_FIVE[j]);
        }
        for (int j = 0; j < POWER_OF_TEN_BITS.length; j++) {
            POWER_OF_TEN_BITS[j] = bitLengthOf(POWERS_OF_TEN[j]);
        }
    }

    final BigDecimal toBigDecimal() {
        return new BigDecimal(bigIntegerValue(), scale);
    }

    private ScaledDecimal(final int val, int scale) {
        unscaledLong = val;
        this.scale = scale;
        // bit length of the two's complement value, computed as 32 minus the leading zero count
        int x = val;
        // A negative value is bit-flipped first (-1 becomes 0, -8 becomes 7), so the count
        // measures the value without its sign bit.
        if (val < 0) {
            x ^= 0xffffffff;
        }
        // Smears the highest one bit into every lower position, e.g. 5 (101) becomes 111, so the
        // inverted word below has ones exactly in the leading-zero positions.
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        x = ~x;
        // Counts the ones in parallel 2-, 4- and 8-bit groups and then sums them; for 5 the count
        // is 29, giving bitLength 3, while 0 and -1 count 32 and get bitLength 0.
        x = x - (x >> 1 & 0x55555555);
        x = (x & 0x33333333) + (x >> 2 & 0x33333333);
        x = (x >> 4) + x & 0x0f0f0f0f;
        x = x + (x >> 8);
        x = x + (x >> 16);
        bitLength = 32 - (x & 0x3f);
    }

    public ScaledDecimal(final int val) {
        this(val, 0);
    }

    private int signum2() {
        // Below 64 bits, unscaledLong holds the exact value, so its sign is read directly without
        // building a BigInteger.
        if (bitLength < 64) {
            long value = unscaledLong;
            if (value == 0L) {
                return 0;
            }
            if (value < 0L) {
                return -1;
            }
            return 1;
        }
        return bigIntegerValue().signum();
    }

    public final boolean equals(final Object x) {
        if (this == x) {
            return true;
        }
        if (x instanceof ScaledDecimal) {
            ScaledDecimal that = (ScaledDecimal) x;
            // Both scale and unscaled value must match, so 1.0 stored as 10 with scale 1 is not
            // equal to 1 with scale 0; this object's bitLength picks the long or the BigInteger
            // comparison.
            if (that.scale == scale
                    && (bitLength < 64 ? that.unscaledLong == unscaledLong : bigValue.equals(that.bigValue))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        if (hashCache != 0) {
            return hashCache;
        }
        // Mixes the low and high halves of the long, then the scale: unscaled 5 with scale 2 gives
        // 33*5+0 = 165, then 17*165+2 = 2807.
        if (bitLength < 64) {
            hashCache = (int) unscaledLong;
            hashCache = 33 * hashCache + (int) (unscaledLong >> 32);
            hashCache = 17 * hashCache + scale;
            return hashCache;
        }
        hashCache = 17 * bigValue.hashCode() + scale;
        return hashCache;
    }

    public final String toString() {
        if (stringCache != null) {
            return stringCache;
        }
        // Small values go to DecimalFormatter; larger ones are formatted below from the BigInteger
        // digit string.
        if (bitLength < 32) {
            stringCache = DecimalFormatter.formatDecimal(unscaledLong, scale);
            return stringCache;
        }
        String digits = bigIntegerValue().toString();
        // With scale 0 the plain digit string is the answer; this return does not fill
        // stringCache.
        if (scale == 0) {
            return digits;
        }
        // begin is the position just past the first digit, skipping a leading '-', and exponent is
        // the power of ten of that first digit: digits "12345" with scale 2 give begin 1, end 5
        // and exponent 2.
        int begin = bigIntegerValue().signum() < 0 ? 2 : 1;
        int end = digits.length();
        long exponent = -(long) scale + end - begin;
        StringBuffer buffer = new StringBuffer();
        buffer.append(digits);
        // Fixed notation is used for a positive scale when the first digit's exponent is -6 or
        // more; otherwise the value is written as d.dddE followed by the exponent.
        if (scale > 0 && exponent >= -6L) {
            if (exponent >= 0L) {
                // The point goes scale digits from the end, so "12345" becomes "123.45".
                buffer.insert(end - scale, '.');
            } else {
                // For a value below 1, "0." goes in front and -exponent-1 zeros follow it, so
                // digits "5" with scale 3 (exponent -3) give "0.005".
                buffer.insert(begin - 1, "0.");
                buffer.insert(begin + 1, ZEROS, 0, -(int) exponent - 1);
            }
        } else {
            // scientific notation
            if (end - begin >= 1) {
                // A point is inserted only when there is more than one digit; e.g. "12" with scale
                // -3 becomes "1.2E+4".
                buffer.insert(begin, '.');
                end++;
            }
            buffer.insert(end, 'E');
            // A '+' is written only for a positive exponent; a negative one gets its '-' from
            // Long.toString, and 0 is written as E0.
            if (exponent > 0L) {
                end++;
                buffer.insert(end, '+');
            }
            end++;
            buffer.insert(end, Long.toString(exponent));
        }
        stringCache = buffer.toString();
        return stringCache;
    }

    // the value with its fractional part dropped
    private BigInteger integerValue() {
        // bitLength is 0 for both 0 and -1, so the extra test keeps -1 from being treated as zero
        // and skipping the scaling.
        boolean isZero = bitLength == 0 && unscaledLong != -1L;
        if (scale != 0 && !isZero) {
            // A negative scale multiplies and a positive one divides by PowerTable.pow2 of the
            // scale; BigInteger division truncates toward zero.
            if (scale < 0) {
                return bigIntegerValue().multiply(PowerTable.pow2(-(long) scale));
            }
            return bigIntegerValue().divide(PowerTable.pow2(scale));
        }
        return bigIntegerValue();
    }

    public final long longValue() {
        // A scale of -64 or below, or one above the estimated digit count, returns 0 instead of
        // converting.
        if (scale > -64 && scale <= estimateDigits()) {
            return integerValue().longValue();
        }
        return 0L;
    }

    public final int intValue() {
        // Same rule as longValue, with -32 as the lower limit; BigInteger.intValue keeps only the
        // low 32 bits.
        if (scale > -32 && scale <= estimateDigits()) {
            return integerValue().intValue();
        }
        return 0;
    }

    public final float floatValue() {
        float sign = signum2();
        float result;
        // rough binary exponent; 0.3010299956639812 is log10(2)
        long approxBits = (long) bitLength - (long) (scale / 0.3010299956639812);
        // Zero and clearly too small values become a zero of matching sign, estimates above 129
        // become infinity, and everything between is narrowed from doubleValue; -149 is the
        // exponent of the smallest float subnormal.
        if (approxBits >= -149L && sign != 0.0F) {
            if (approxBits > 129L) {
                result = sign * Float.POSITIVE_INFINITY;
            } else {
                result = (float) doubleValue();
            }
        } else {
            result = sign * 0.0F;
        }
        return result;
    }

    public final double doubleValue() {
        int sign = signum2();
        // 1076 is 1022 + 54: for an integer of bit length n, adding excess = n - 54 yields 1022 +
        // n, the biased exponent of its top bit, so 1 (n = 1) gets 1023, which is 2^0.
        int exponent = 1076;
        // rough binary exponent; 0.3010299956639812 is log10(2)
        long approxBits = (long) bitLength - (long) (scale / 0.3010299956639812);
        if (approxBits >= -1074L && sign != 0) {
            // Estimates beyond 1025 bits are treated as overflow and return infinity at once.
            if (approxBits > 1025L) {
                return sign * Double.POSITIVE_INFINITY;
            }
            BigInteger magnitude = bigIntegerValue().abs();
            BigInteger bits;
            if (scale <= 0) {
                // With no fraction the value is the integer magnitude times
                // PowerTable.pow2(-scale), and no remainder has to be tracked.
                bits = magnitude.multiply(PowerTable.pow2(-scale));
            } else {
                BigInteger divisor = PowerTable.pow2(scale);
                // Widens the dividend so the quotient has about 100 bits, well over the 54 kept,
                // and lowers exponent by the same shift to compensate.
                int shift = 100 - (int) approxBits;
                if (shift > 0) {
                    magnitude = magnitude.shiftLeft(shift);
                    exponent = 1076 - shift;
                }
                BigInteger[] quotientAndRemainder = magnitude.divideAndRemainder(divisor);
                // cmp is -1, 0 or 1 as twice the remainder is below, equal to or above the
                // divisor.
                int cmp = quotientAndRemainder[1].shiftLeft(1).compareTo(divisor);
                // two extra low bits carry the rounding information of the remainder
                bits = quotientAndRemainder[0].shiftLeft(2).add(BigInteger.valueOf(cmp * (cmp + 3) / 2 + 1));
                // The two appended bits doubled the value twice, so the exponent drops by 2.
                exponent -= 2;
            }
            int lowestSetBit = bits.getLowestSetBit();
            // excess is how far the bit length is above 54, which is 53 significand bits plus one
            // round bit; lowestSetBit below excess means some dropped bit is nonzero.
            int excess = bits.bitLength() - 54;
            long mantissa;
            long unrounded;
            if (excess > 0) {
                unrounded = mantissa = bits.shiftRight(excess).longValue();
                // Rounds half to even by adding one unit in the last kept place when the round bit
                // is set and either a dropped bit is nonzero or the kept low bit is odd.
                if ((mantissa & 1L) == 1L && lowestSetBit < excess || (mantissa & 3L) == 3L) {
                    mantissa += 2L;
                }
            } else {
                unrounded = mantissa = bits.longValue() << -excess;
                if ((mantissa & 3L) == 3L) {
                    mantissa += 2L;
                }
            }
            long significand;
            int biasedExponent;
            // Bit 54 set means rounding carried into a new top bit, so one more bit is dropped and
            // the exponent rises by one.
            if ((mantissa & 0x40000000000000L) == 0L) {
                significand = mantissa >> 1;
                biasedExponent = exponent + excess;
            } else {
                significand = mantissa >> 2;
                biasedExponent = exponent + (excess + 1);
            }
            // 2046 is the largest biased exponent of a normal double; anything beyond it becomes
            // infinity.
            if (biasedExponent > 2046) {
                return sign * Double.POSITIVE_INFINITY;
            }
            if (biasedExponent <= 0) {
                // subnormal result
                if (biasedExponent < -53) {
                    return sign * 0.0;
                }
                // For a subnormal, the mantissa without its round bit is shifted right by the
                // exponent's shortfall; lostBits holds the low 1 - biasedExponent bits of half,
                // and rounding is redone on the shifted value.
                long half = unrounded >> 1;
                long lostBits = half & -1L >>> biasedExponent + 63;
                long shifted = half >> -biasedExponent;
                // Rounds up when the new round bit and the bit above it are both set, or when the
                // round bit is set and any lower bit, either here or dropped earlier, is nonzero.
                if ((shifted & 3L) == 3L || (shifted & 1L) == 1L && lostBits != 0L && lowestSetBit < excess) {
                    shifted += 1L;
                }
                biasedExponent = 0;
                // Exponent field 0 marks a subnormal, and the final shift drops the round bit.
                significand = shifted >> 1;
            }
            // A sign of -1 widens to all ones, so the mask keeps only bit 63, while 1 leaves it
            // clear; the 52-bit mask drops the implicit leading one.
            return Double.longBitsToDouble(sign & 0x8000000000000000L | (long) biasedExponent << 52
                    | significand & 0xfffffffffffffL);
        }
        return sign * 0.0;
    }

    // rough number of decimal digits of the unscaled value
    private int estimateDigits() {
        // bitLength times log10(2), plus one: bitLength 10 (e.g. 1000) gives 2 + 1 = 3, one short
        // of its real 4 digits, and bitLength 0 gives 1.
        return (int) ((bitLength - 1) * 0.3010299956639812) + 1;
    }

    private BigInteger bigIntegerValue() {
        // Created from unscaledLong on the first call and kept, so every later BigInteger path
        // shares this object.
        if (bigValue == null) {
            bigValue = BigInteger.valueOf(unscaledLong);
        }
        return bigValue;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Forces bigValue to exist so that the serialized form, which leaves out the transient
        // long fields, still carries the unscaled value.
        bigIntegerValue();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Rebuilds the transient long fields from the restored BigInteger; bitLength must be set
        // before any method that branches on it.
        if (bigValue != null) {
            bitLength = bigValue.bitLength();
            unscaledLong = bigValue.longValue();
        }
    }

    // bit length of the two's complement value, computed as 64 minus the leading zero count
    private static int bitLengthOf(long in) {
        // As in the int constructor, negatives are flipped first; e.g. 1000 has bitLength 10 and
        // -1 has 0.
        if (in < 0L) {
            in ^= 0xffffffffffffffffL;
        }
        long x = in | in >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        x |= x >> 32;
        x = ~x;
        x = (x & 0x5555555555555555L) + (x >> 1 & 0x5555555555555555L);
        x = (x & 0x3333333333333333L) + (x >> 2 & 0x3333333333333333L);
        // Folds the upper 32-bit half onto the lower one before finishing the count in int
        // arithmetic.
        int count = (int) ((x >>> 32) + x);
        count = (count & 0xf0f0f0f) + (count >> 4 & 0xf0f0f0f);
        count = (count & 0xff00ff) + (count >> 8 & 0xff00ff);
        count = (count & 0xffff) + (count >> 16 & 0xffff);
        return 64 - count;
    }

    public final int compareTo(Object o) {
        // The argument must be a ScaledDecimal; the cast rejects anything else with
        // ClassCastException.
        ScaledDecimal xd = (ScaledDecimal) o;
        ScaledDecimal d = this;
        int thisSign = d.signum2();
        int otherSign = xd.signum2();
        // Different signs decide at once, and zero sorts between the negatives and the positives.
        if (thisSign != otherSign) {
            return thisSign < otherSign ? -1 : 1;
        }
        // The long shortcut needs equal scales and both values under 64 bits; anything else goes
        // through the digit estimate or the BigInteger comparison.
        if (d.scale != xd.scale || d.bitLength >= 64 || xd.bitLength >= 64) {
            long diff = (long) d.scale - xd.scale;
            int digitDiff = d.estimateDigits() - xd.estimateDigits();
            // digitDiff - diff approximates how many more integer digits this value has; a gap
            // above 1 settles the order by sign alone, e.g. a positive value with 3 more integer
            // digits returns 1.
            if (digitDiff > diff + 1L) {
                return thisSign;
            }
            if (digitDiff < diff - 1L) {
                return -thisSign;
            }
            // bring both unscaled values to the same scale
            BigInteger thisUnscaled = d.bigIntegerValue();
            BigInteger xUnscaled = xd.bigIntegerValue();
            // The side with the smaller scale is multiplied by PowerTable.pow2 of the difference
            // before the BigInteger comparison.
            if (diff < 0L) {
                thisUnscaled = thisUnscaled.multiply(PowerTable.pow2(-diff));
            } else if (diff > 0L) {
                xUnscaled = xUnscaled.multiply(PowerTable.pow2(diff));
            }
            return thisUnscaled.compareTo(xUnscaled);
        }
        if (d.unscaledLong < xd.unscaledLong) {
            return -1;
        }
        // Neither less nor greater means the two longs are equal.
        if (d.unscaledLong <= xd.unscaledLong) {
            return 0;
        }
        return 1;
    }
}
