/*
 * Static only; parse checks the length before it reads any digit.
 */
package unnamed;

/**
 * Reads a key typed as hexadecimal digits, two a byte.
 */
public final class HexCodec {
    private HexCodec() {
    }

    /** The bytes of the digits, or null when the text is not an even number of hex digits. */
    public static byte[] parse(String text) {
        // Empty text passes this check and gives an empty array; null text throws
        // NullPointerException here.
        if (text.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            // For "1F", high is 1 and low is 15, so (1 << 4) | 15 = 31; digits of either case
            // parse.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
