package unnamed;

/** Converts strings into byte arrays. */
public abstract class ByteDecoder {
    /**
     * Transform a string and return the bytes of the result without its leading key part.
     * @param s string to convert
     * @return array of bytes corresponding to the provided string.
     */
    public static byte[] decode(String s) {
        // The key is transformed together with the input, and its length is then cut off the
        // front; the remaining characters become bytes in the platform charset.
        String key = "/.";
        String range = StringTransformer.transform(key, s);
        int offset = key.length();
        return range.substring(offset).getBytes();
    }
}
