/*
 * Prebuilt Integer objects for -128 through 127, each stored at index value plus 128.
 */
package unnamed;

final class IntegerCache {
  static final Integer[] CACHE;

  static {
    CACHE = new Integer[256];

    for (int i = -128; i <= 127; ++i)
      CACHE[i + 128] = new Integer(i);
  }
}
