/*
 * Formats a scaled integer, x times ten to the minus exponent, as text. It uses plain decimal form
 * when the value fits and scientific form otherwise. formatDecimal builds the digits right to left
 * in a char buffer. It then either inserts a point, pads with leading zeros, or writes a mantissa
 * followed by an E suffix.
 */
package unnamed;

/**
 * Converts an integer to a string with an implied decimal point in the position corresponding to a given exponent.
 * Leading zeros of integer digits are suppressed, and some leading zeros of fractional digits are added to fill in the
 * location of the decimal point.
 */
final class DecimalFormatter
{
    static
    {
        int[] digitsPerRadix = {-1, -1, 31, 19, 15, 13, 11, 11, 10, 9, 9, 8, 8, 8, 8, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 6,
                6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5};
        int[] radixPowers = {Integer.MIN_VALUE, 1162261467, 1073741824, 1220703125, 362797056, 1977326743, 1073741824,
                387420489, 1000000000, 214358881, 429981696, 815730721, 1475789056, 170859375, 268435456, 410338673,
                612220032, 893871739, 1280000000, 1801088541, 113379904, 148035889, 191102976, 244140625, 308915776,
                387420489, 481890304, 594823321, 729000000, 887503681, 1073741824, 1291467969, 1544804416, 1838265625,
                60466176};
    }

    private DecimalFormatter()
    {
    };
    
    static String formatDecimal(long x, int exponent)
    {
        boolean negative = x < 0L;
        if (negative) x = -x;
        if (x == 0)
        {
            // Zero with an exponent of 0 to 6 gets that many zeros after the point. Any other
            // exponent gives 0E followed by the negated exponent: exponent -3 gives 0E+3 and
            // exponent 7 gives 0E-7.
            switch (exponent)
            {
                case 0:
                    ;
                    return "0";
                case 1:
                    ;
                    return "0.0";
                case 2:
                    ;
                    return "0.00";
                case 3:
                    ;
                    return "0.000";
                case 4:
                    ;
                    return "0.0000";
                case 5:
                    ;
                    return "0.00000";
                case 6:
                    ;
                    return "0.000000";
                default:
                        ;
                    break;
            }
            StringBuffer var_buf = new StringBuffer();
            if (exponent < 0)
                var_buf.append("0E+");
            else var_buf.append("0E");
            // Integer.MIN_VALUE cannot be negated as an int, so its magnitude is written out as
            // text.
            var_buf.append(exponent == Integer.MIN_VALUE ? "2147483648" : (Integer.toString(-exponent)));
            return var_buf.toString();
        }
        char[] digits = new char[28];
        int nStart = 27;
        long remainder = x;
        // Digits are produced least significant first and stored from index 26 downward, so nStart
        // ends at the leading digit. Index 27 stays free for the shift that makes room for the
        // point.
        do
        {
            long lastRemainder = remainder;
            remainder /= 10;
            char d = (char)('0' + (lastRemainder - remainder * 10));
            digits[--nStart] = d;
        }
        while (remainder != 0);
        long nDigits = (long)27 - nStart;
        // nDecimalShift is the power of ten of the leading digit. For x=12345 with exponent 2 it
        // is 5-2-1=2, giving 123.45.
        long nDecimalShift = nDigits - exponent - 1;
        if (exponent == 0)
        {
            if (negative) digits[--nStart] = '-';
            return new String(digits, nStart, 27 - nStart);
        }
        else if (exponent > 0 && nDecimalShift >= -6)
        {
            // Moves the digits after the point one place right and writes the point in the gap.
            // For 12345 with exponent 2: nStart=22 and nl=24, digits 3, 4, 5 move to 25..27, and
            // the point lands at 25.
            if (nDecimalShift >= 0)
            {
                int nl = nStart + (int)nDecimalShift;
                for (int nr = 26; nr >= nl; --nr)
                    digits[nr + 1] = digits[nr];
                digits[nl + 1] = '.';
                if (negative) digits[--nStart] = '-';
                return new String(digits, nStart, 27 - nStart + 1);
            }
            else
            {
                // Writes -nDecimalShift-1 zeros, then the point and a leading 0. For x=5 with
                // exponent 3 the shift is -3, giving 0.005; the -6 limit allows at most five
                // zeros.
                for (int loop = 2; loop < -nDecimalShift + 1; ++loop)
                    digits[--nStart] = '0';
                digits[--nStart] = '.';
                digits[--nStart] = '0';
                if (negative) digits[--nStart] = '-';
                return new String(digits, nStart, 27 - nStart);
            }
        }
        else
        {
            // Negative exponents, and shifts below -6, use scientific form. This is the first
            // digit, a point only if more digits follow, then E and the shift, with + when the
            // shift is positive. x=12345 with exponent -2 gives 1.2345E+6; x=5 with exponent 8
            // gives 5E-8.
            int nFrom = nStart + 1;
            StringBuffer sb = new StringBuffer(34 - nFrom);
            if (negative) sb.append('-');
            if (27 - nFrom >= 1)
            {
                sb.append(digits[nStart]);
                sb.append('.');
                sb.append(digits, nStart + 1, 27 - nStart - 1);
            }
            else
            {
                sb.append(digits, nStart, 27 - nStart);
            }
            sb.append('E');
            if (nDecimalShift > 0)
            {
                sb.append('+');
            }
            sb.append(Long.toString(nDecimalShift));
            return sb.toString();
        }
    }
}
