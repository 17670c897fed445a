/*
 * Defines three fixed channel constants, each holding a code string; fromCode maps "a" and "b" to
 * the first two and any other code, null included, to DEFAULT.
 */
package wmt.common.framework;

public final class Channel {

  public static final Channel PRIMARY = new Channel("a");
  public static final Channel SECONDARY = new Channel("b");
  public static final Channel DEFAULT = new Channel("");
  private final String code;

  private Channel(final String codeStr) {
    code = codeStr;
  }

  public final String getCode() {
    return code;
  }

  public static Channel fromCode(final String codeStr) {
    if ("a".equals(codeStr)) return PRIMARY;
    else if ("b".equals(codeStr)) return SECONDARY;
    else return DEFAULT;
  }
}
