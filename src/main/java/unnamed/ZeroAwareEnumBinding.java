/*
 * Binds coded enum values like its parent, but maps code 0 to ZeroCode.NONE without consulting the
 * parent.
 */
package unnamed;

final class ZeroAwareEnumBinding extends EnumBinding {
  ZeroAwareEnumBinding(String name, Class e) {
    super(name, e);
  }

  public final CodedEnum getConstant(int i)
      throws UnknownEncodingException {
    if (i == 0) return ZeroCode.NONE;

    return super.getConstant(i);
  }
}
