/*
 * Defines sixteen fixed levels as static instances behind a private constructor, each with a
 * display text, a value and an inclusive band of accepted inputs. The bands run without gaps or
 * overlaps from 0 to 240, so of maps any input in that span to exactly one level's value. Equality
 * and hashing follow the level's fields, and toUnsigned turns a signed byte into the range 0 to
 * 255.
 */
package unnamed;

import java.util.Arrays;

public final class ValueRange { // Enum

    private final String text;
    /**
     * Inclusive lower and upper bound of the inputs that map to this level.
     */
    private final int[] range;
    private final int value;
    
    private static ValueRange VALUE_0 = new ValueRange(
        "0", new int[]{ 0, 7 }, 0
    );
    /**
     * Apart from the first and last, each band runs from value minus 8 to value plus 7, e.g. 40 to
     * 55 for 48.
     */
    private static ValueRange VALUE_16 = new ValueRange(
        "16", new int[]{ 8, 23 }, 16
    );
    private static ValueRange VALUE_32 = new ValueRange(
        "32", new int[]{ 24, 39 }, 32
    );
    private static ValueRange VALUE_48 = new ValueRange(
        "48", new int[]{ 40, 55 }, 48
    );
    private static ValueRange VALUE_64 = new ValueRange(
        "64", new int[]{ 56, 71 }, 64
    );
    private static ValueRange VALUE_80 = new ValueRange(
        "80", new int[]{ 72, 87 }, 80
    );
    private static ValueRange VALUE_96 = new ValueRange(
        "96", new int[]{ 88, 103 }, 96
    );
    private static ValueRange VALUE_112 = new ValueRange(
        "112", new int[]{ 104, 119 }, 112
    );
    private static ValueRange VALUE_128 = new ValueRange(
        "128", new int[]{ 120, 135 }, 128
    );
    private static ValueRange VALUE_144 = new ValueRange(
        "144", new int[]{ 136, 151 }, 144
    );
    private static ValueRange VALUE_160 = new ValueRange(
        "160", new int[]{ 152, 167 }, 160
    );
    private static ValueRange VALUE_176 = new ValueRange(
        "176", new int[]{ 168, 183 }, 176
    );
    private static ValueRange VALUE_192 = new ValueRange(
        "192", new int[]{ 184, 199 }, 192
    );
    private static ValueRange VALUE_208 = new ValueRange(
        "208", new int[]{ 200, 215 }, 208
    );
    private static ValueRange VALUE_224 = new ValueRange(
        "224", new int[]{ 216, 231 }, 224
    );
    /**
     * The last band stops at 240 itself, so of(241) finds no level and throws.
     */
    private static ValueRange VALUE_240 = new ValueRange(
        "240", new int[]{ 232, 240 }, 240
    );

    static {
        // of scans this array in order; the bands do not overlap, so the order does not change its
        // result.
        ValueRange[] _values = {
            VALUE_0, 
            VALUE_16, 
            VALUE_32, 
            VALUE_48, 
            VALUE_64, 
            VALUE_80, 
            VALUE_96, 
            VALUE_112, 
            VALUE_128, 
            VALUE_144, 
            VALUE_160, 
            VALUE_176, 
            VALUE_192, 
            VALUE_208, 
            VALUE_224, 
            VALUE_240
        };
        values = _values;
    }

    private ValueRange(String text, int[] range, int value) { 
        this.text = text;
        this.range = range;
        this.value = value;
    }
    
    public final String toString() { 
        return text; 
    }
    
    /**
     * Compares value, text and the contents of the range array, not the array reference.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ValueRange other = (ValueRange) obj;
        if (value != other.value)
            return false;
        if (!text.equals(other.text))
            return false;
        if (!Arrays.equals(range, other.range))
            return false;
        return true;
    }
    
    /**
     * Leaves out range; equal levels share text and value, so equal objects still get equal
     * hashes.
     */
    public final int hashCode() {
        int prime = 29;
        int result = text.hashCode();
        result = result * prime + this.value;
        return result;
    }
 
    /**
     * Adds 256 to a negative number, so -1 gives 255 and -128 gives 128; inputs below -256 stay
     * negative and non-negative inputs come back unchanged.
     */
    public static int toUnsigned(int value) {
        if (value < 0) {
            return value + 256;
        } else {
            return value;
        }
    }
    

    /**
     * The value a level starts with, in the middle of the sixteen.
     */
    public static final ValueRange DEFAULT = VALUE_128;

    public final int getValue() {
        return value;
    }

    /**
     * The highest value, that of the last instance.
     */
    public static Integer getMaximum() {
        return new Integer(VALUE_240.value);
    }

    /**
     * The lowest value, that of the first instance; it stands for the highest priority.
     */
    public static Integer getMinimum() {
        return new Integer(VALUE_0.value);
    }

    /**
     * The value of the instance whose range holds the given value, e.g. 20 gives 16; a value in no
     * range throws IllegalArgumentException.
     */
    public static int of(int value) {
        // Bounds are inclusive on both ends: 7 gives 0, 8 gives 16 and 240 gives 240.
        for (int i = 0; i < values.length; i++) {
            if (value >= values[i].range[0] && value <= values[i].range[1]) {
                return values[i].value;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }

    /**
     * No initializer, so the array set in the static block above stands; an initializer here would
     * run after that block and replace it.
     */
    private static ValueRange[] values;
}
