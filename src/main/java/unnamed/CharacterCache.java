/*
 * Hands out shared Character objects for chars below 128, built once in the static block, and a
 * new Character for any other char.
 */
package unnamed;

public final class CharacterCache {
    private static Character[] CACHE = new Character[256];
    static {
        for (int c = 0; c < 256; c++) {
            CACHE[c] = new Character((char)(c - 128));
        }
    }

    private CharacterCache() {
        // Cannot be instantiated
    }

    public static Character getCharacter(char c) {
        if (c > -129 && c < 128) {
            // Example: 'A' (65) reads index 193, which the static block filled with (char)(193 -
            // 128), that is 65.
            return CACHE[c + 128];
        } else {
            return new Character(c);
        }
    }
}
