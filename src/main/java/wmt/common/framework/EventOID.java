package wmt.common.framework;

import java.util.Arrays;
import java.util.StringTokenizer;

public class EventOID
        implements Cloneable, Comparable
{
    public static final String INU_PREFIX = "7.3";
    public static final String INU_TERMINAL_PREFIX = "7.3.1.1";
    public static final String INU_NCC_PREFIX = "7.3.1.2";
    public static final String INU_RAC_PREFIX = "7.3.1.3";
    public static final String INU_DAC_PREFIX = "7.3.1.4";
    public static final String INU_AUX_PREFIX = "7.3.1.5";
    public static final String IDU_PREFIX = "7.4";
    public static final String IDU_TERMINAL_PREFIX = "7.4.1.1";
    public static final String IDU_NCC_PREFIX = "7.4.1.2";
    public static final String IDU_RAC_PREFIX = "7.4.1.3";
    public static final String IDU_RAC_SPE_PREFIX = "7.4.1.13";
    public static final String IDU_DAC_PREFIX = "7.4.1.4";
    public static final String IDU_AUX_PREFIX = "7.4.1.5";
    public static final String ES_SUFFIX = ".1.7";
    public static final String GE_SUFFIX = ".1.12";
    /**
     * Stays null until getDotString fills it, unless the string constructor set it; once set it is
     * never rebuilt.
     */
    private String _dotString = null;
    private final int[] _intArray;
    private EventOID _parent = null;
    /**
     * Lets getParent cache a null parent as well, so a one-part identifier is not worked out again
     * on each call.
     */
    private boolean _parentDetermined = false;

    public static String makePrefix(boolean isIDU, String suffix) {
        if (isIDU) return new StringBuffer().append("7.4").append(suffix).toString();
        return new StringBuffer().append("7.3").append(suffix).toString();
    }

    /**
     * Keeps dotString exactly as given for getDotString, so "7..3" is returned as passed even
     * though it parses to [7, 3].
     */
    public EventOID(String dotString) {
        _dotString = dotString;
        _intArray = convertDotStringToArray(dotString);
    }

    /**
     * Stores the array itself, not a copy, so later changes to the array change this identifier.
     */
    public EventOID(int[] ints) {
        _intArray = ints;
    }

    /**
     * Each byte is widened to an int with its sign, so a byte above 127 becomes a negative part.
     */
    public EventOID(byte[] bytes) {
        _intArray = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            _intArray[i] = bytes[i];
    }

    private String convertIntsToDotString(int[] ints)
    {
        StringBuffer buffer = new StringBuffer();
        int last = ints.length - 1;
        for (int j = 0; j < ints.length; j++) {
            buffer.append(ints[j]);
            if (j < last)
                buffer.append(".");
        }
        return buffer.toString();
    }

    public String getDotString() {
        if (_dotString == null)
            _dotString = convertIntsToDotString(_intArray);
        return _dotString;
    }

    public EventOID getParent()
    {
        if (!(this._parentDetermined)) {
            this._parent = null;
            int i;
            if ((i = this._intArray.length - 1) > 0) {
                int[] parentInts = new int[i];
                System.arraycopy(this._intArray, 0, parentInts, 0, i);
                this._parent = new EventOID(parentInts);
            }
            this._parentDetermined = true;
        }
        return this._parent;
    }

    public String toString() {
        return new StringBuffer().append("EventOID[").append(getDotString()).append("]").toString();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        EventOID other = (EventOID)o;
        if (!(Arrays.equals(this._intArray, other._intArray))) return false;
        return true;
    }

    /**
     * Adds up the parts and multiplies by 23, so [7, 4, 1, 1] sums to 13 and gives 299. Equal
     * arrays always have equal sums, which keeps this in line with equals; the same parts in a
     * different order give the same hash.
     */
    public int hashCode() {
        int j = 0;
        for (int i = 0; i < this._intArray.length; i++)
            j += this._intArray[i];
        return 23 * j;
    }

    /**
     * Compares part by part, and the first part that differs decides. If one array is a prefix of
     * the other, the shorter comes first: [7, 3] sorts before [7, 3, 1], and [7, 4] sorts after
     * [7, 3, 1]. Any argument that is not an EventOID throws ClassCastException.
     */
    public int compareTo(Object o) {
        if (!(o instanceof EventOID)) throw new ClassCastException();

        EventOID other = (EventOID)o;
        int[] ints1 = this._intArray;
        int[] ints2 = other._intArray;
        if ((ints1 == null) || (ints2 == null)) throw new ClassCastException();

        int j = Math.min(ints1.length, ints2.length);
        for (int i = 0; i < j; i++) {
            if (ints1[i] < ints2[i])
                return -1;
            if (ints1[i] > ints2[i])
                return 1;
        }
        if (ints1.length < ints2.length)
            return -1;
        if (ints1.length > ints2.length)
            return 1;
        return 0;
    }

    /**
     * The clone shares this object's int array rather than copying it.
     */
    public Object clone()
    {
        return new EventOID(this._intArray);
    }

    /**
     * StringTokenizer skips empty tokens, so the array is sized by the parts that are really
     * there; "7..3" gives [7, 3].
     */
    private int[] convertDotStringToArray(String dotString)
    {
        int i;
        StringTokenizer tokenizer;
        Integer value;
        int[] parts = new int[(tokenizer = new StringTokenizer(dotString, ".")).countTokens()];

        for (i = 0; tokenizer.hasMoreTokens(); ) {
            try {
                value = new Integer(tokenizer.nextToken());
            } catch (NumberFormatException e) {
                // a non-numeric part makes the whole OID invalid
                return null;
            }
            parts[(i++)] = value.intValue();
        }
        return parts;
    }

    /**
     * Joins the parts with commas and no trailing comma: [7, 4, 1] gives "7,4,1".
     */
    public String getIntsList()
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < this._intArray.length; i++) {
            buffer.append(this._intArray[i]);
            if (i < this._intArray.length - 1)
                buffer.append(",");
        }
        return buffer.toString();
    }
}
