/*
 * Enum lookup where code 0 gives DuplexMode.auto and every other code goes to the base lookup.
 */
package unnamed;

final class ForwardingLookup extends EnumBinding {
   ForwardingLookup(String name, Class items) {
      super(name, items);
   }

   public final CodedEnum getConstant(int code)
      throws UnknownEncodingException {
      return code == 0
         ? DuplexMode.auto
         : (DuplexMode) super.getConstant(code);
   }
}
