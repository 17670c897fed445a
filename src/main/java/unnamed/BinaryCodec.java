package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.text.NumberFormatter;

/**
 * Encoders and decoders for the binary conventions used by the model:
 * times, zones, unsigned numbers, truth values and bit sets.
 */
public final class BinaryCodec {

    /**
     * Decodes a time serialization of eight bytes.
     *
     * <pre>
     *     A short (big-endian) year, then one byte per field:
     *
     *     [Byte0][Byte1][Byte2][Byte3][Byte4][Byte5][Byte6][Byte7]
     *
     *     [Hi Year]
     *     [Low Year]
     *     [Month]
     *     [Day]
     *     [Hour]
     *     [Minute]
     *     [Second]
     *     [Tenths]
     * </pre>
     *
     * Or, an additional three bytes might optionally encode zone data.
     *
     * <pre>
     *     [Byte0][Byte1][Byte2][Byte3][Byte4][Byte5][Byte6][Byte7][Byte8][Byte9][Byte10]
     * </pre>
     */
    public static wmt.common.framework.ZonedDate decodeTime(
            byte[] bytes) {

        // Only 8 bytes (no zone) or 11 bytes (zone at offset 8) are accepted.
        if ((bytes.length != 8) &&
            (bytes.length != 11)) {
            throw new IllegalArgumentException("time is the wrong length (temporal distortion) " +bytes.length);
        }

        // Determine the time zone
        final TimeZone zone;
        if (bytes.length == 8) {
            zone = TimeZone.getDefault();
        } else {
            zone = decodeZone(bytes, 8);
        }
    
        final int year  = ((0xFF & bytes[0]) << 8) + (0xFF & bytes[1]);
        // Calendar months start at zero while the wire value starts at one.
        final int month = (0xFF & bytes[2]) - 1;
        final int date  = (0xFF & bytes[3]);
        final int hour  = (0xFF & bytes[4]);
        final int min   = (0xFF & bytes[5]);
        final int sec   = (0xFF & bytes[6]);
        final int tenths = (0xFF & bytes[7]);

        final Calendar calendar = new GregorianCalendar(zone);
        // Clearing first keeps the current milliseconds and other fields from leaking into the
        // result.
        calendar.clear();
        calendar.set(year, month, date, hour, min, sec);
        // Tenths of a second become milliseconds; for example 7 becomes 700.
        calendar.set(Calendar.MILLISECOND, tenths * 100);

        return new wmt.common.framework.ZonedDate(calendar.getTime(), zone);
    }

    /**
     * A set of three bytes at the specified offset.
     *
     * <pre>
     *     [Byte0][Byte1][Byte2]
     *
     *     [Sign][Hours][Minutes]
     * </pre>
     */
    public static TimeZone decodeZone(byte[] bytes, int offset) {

        // The sign byte is taken as a character such as '+' or '-'.
        final char sign = (char) bytes[offset];

        final NumberFormat format = NumberFormat.getIntegerInstance();
        // Pads to two digits so the ID reads like GMT+05:30.
        format.setMinimumIntegerDigits(2);
        final NumberFormatter formatter = new NumberFormatter(format);

        final int hours   = (0xFF & bytes[offset + 1]);
        final int minutes = (0xFF & bytes[offset + 2]);

        final String hs, ms;
        try {
            hs = formatter.valueToString(new Integer(hours));
            ms = formatter.valueToString(new Integer(minutes));
        } catch (ParseException e) {
            throw new IllegalArgumentException();
        }

        // An ID that TimeZone cannot parse yields GMT rather than an error.
        return TimeZone.getTimeZone("GMT" +sign+ hs +":"+ ms);
    }

    public static byte[] encodeTime(wmt.common.framework.ZonedDate date) {

        final Calendar calendar =
            new GregorianCalendar(date.getZone());
        calendar.clear();
        calendar.setTime(date.getDate());
        
        final int calendarYear = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        // The DST offset is included, so the encoded zone is the offset in effect at that instant.
        final int rawOffset = calendar.get(Calendar.ZONE_OFFSET) +
                              calendar.get(Calendar.DST_OFFSET);

        boolean positive = (rawOffset >= 0);
        int offsetSeconds = Math.abs(rawOffset) / 1000;
        int offsetHours = offsetSeconds / 3600;
        // For example, -19800000 ms gives 19800 s, which is 5 hours and 30 minutes with sign '-'.
        int offsetMinutes = (offsetSeconds - (offsetHours * 3600)) / 60;

        final byte[] bytes = new byte[11];

        // The era is lost: a BC year encodes the same as an AD year.
        final int year = Math.abs(calendarYear);
        bytes[0] = (byte) (0xFF & (year >> 8));
        bytes[1] = (byte) (0xFF &  year);

        bytes[2] = (byte) month;
        bytes[3] = (byte) day;
        bytes[4] = (byte) hour;
        bytes[5] = (byte) minute;
        bytes[6] = (byte) second;
        // Tenths are always written as 0, so sub-second precision is dropped.
        bytes[7] = (byte) 0;
        if (positive) {
            bytes[8] = (byte) '+';
        } else {
            bytes[8] = (byte) '-';
        }
        bytes[9] = (byte) offsetHours;
        bytes[10] = (byte) offsetMinutes;

        return bytes;
    }

    /**
     * Treats the value as unsigned and scales it by three decimal places.
     */
    public static BigDecimal unsignedToDecimal(int value) {

        // Masking to a long avoids sign extension; for example -1 becomes 4294967295 and scales to
        // 4294967.295.
        final BigInteger integer = BigInteger.valueOf(value & 0xFFFFFFFFL);
        return new BigDecimal(integer, 3);
    }

    public static BigDecimal partToDecimal(IntegerValue part) {

        final BigInteger integer = BigInteger.valueOf(part.getValue());
        return new BigDecimal(integer, 3);
    }

    /**
     * @throws IllegalArgumentException if the byte array is not of length 4.
     * @return an unsigned int from four bytes.
     */
    public static long decodeUnsigned(byte[] bytes) {

        if (bytes.length != 4) {
            throw new IllegalArgumentException("Length of byte array must be 4.");
        }
        // The signed BigInteger is truncated back to int and then masked, so the result lies
        // between 0 and 2^32-1.
        final BigInteger bi = new BigInteger(bytes);
        final int intValue = bi.intValue();
    
        return intValue & 0xFFFFFFFFL;
    }

    /**
     * A truth value: 1=true, 2=false
     *
     * @throws IllegalArgumentException if not defined truth
     */
    public static boolean decodeTruth(int code) {

        if (code == 1) {
            return true;
        } else if (code == 2) {
            return false;
        } else {
            throw new IllegalArgumentException("Illegal truth value (" +code+ ")");
        }
    }

    /**
     * An available value: 1=true, 0=false
     *
     * @throws IllegalArgumentException if not defined
     */
    public static boolean decodeAvailable(int code) {

        if (code == 1) {
            return true;
        } else if (code == 0) {
            return false;
        } else {
            throw new IllegalArgumentException("Illegal available value ("+ code +")");
        }
    }

    /**
     * Returns an array of indexes from set bits.
     */
    public static int[] bitsToIndexes(byte[] bits) {

        final List list = new ArrayList();
        int index;
        final int max = (bits.length << 3);
        for (index = 0; index < max; index++) {

            // The most significant bit of each byte is index 0. For example, 0x40 in byte 1 gives
            // index 9.
            final int selector = 0x80 >> (index % 8);
            if ((0xFF & selector & bits[index/8]) == selector) {
                list.add(new Integer(index));
            }
        }

        final int[] vector = new int[list.size()];

        index = 0;
        for (Iterator scan = list.iterator(); scan.hasNext();) {
            vector[index++] = ((Integer)scan.next()).intValue();
        }

        return vector;
    }

    /**
     * Builds an array of bits of the correct size and value determined by
     * the specified indexes.
     */
    public static byte[] indexesToBits(int[] indexes) {

        // Empty input gives an empty array. Negative indexes throw, and duplicates simply set the
        // same bit again.
        if (indexes.length <= 0) { return new byte[0]; }

        int[] copy = indexes;
        int highest = -1;
        {
            for (int index = 0; index < copy.length; index++) {                
                final int element = copy[index];

                if (element < 0) { throw new IllegalArgumentException(); }
                highest = Math.max(highest, element);
            }
        }

        // The array is sized to hold the highest index; for example, highest 9 needs 2 bytes.
        final byte[] bits = new byte[(highest/8) + 1];
        for (int i1 = 0; i1 < indexes.length; i1++) {

            final int bitIndex = indexes[i1];
            final int byteIndex = bitIndex / 8;
            final int mask = (0x80 >> (bitIndex % 8));
            bits[byteIndex] = (byte) (0xFF & bits[byteIndex] | mask);
        }

        return bits;
    }
}
