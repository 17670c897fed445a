/*
 * Splits on StringTokenizer's default delimiters, which are spaces, tabs and line breaks; blank or
 * empty text gives an empty array, and a non-numeric token throws NumberFormatException.
 */
package unnamed;

import java.util.StringTokenizer;

/**
 * Reads a capability value written as decimal numbers separated by blanks, such as "2" or
 * "1 3 4".
 */
final class IntArrayCodec {

    static int[] decode(String text) {
        StringTokenizer tokens = new StringTokenizer(text);
        int[] values = new int[tokens.countTokens()];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(tokens.nextToken());
        }
        return values;
    }
}
