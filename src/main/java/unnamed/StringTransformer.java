/*
 * Wraps UnixCrypt.crypt in a static helper that takes the key first and passes it on as the salt.
 */
package unnamed;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Transforms a string under a two-character key with the traditional Unix crypt (commons-codec's
 * UnixCrypt); the result starts with the key, followed by the eleven characters of the hash.
 */
public final class StringTransformer {
    private StringTransformer() {
    }

    /**
     * @param key two-character key (salt) that the result starts with
     * @param s string to transform
     * @return the key followed by the transformed string
     */
    public static String transform(String key, String s) {
        // UnixCrypt takes the text first and the salt second, the reverse of this method's order.
        return UnixCrypt.crypt(s, key);
    }
}
