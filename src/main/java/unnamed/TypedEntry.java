/*
 * Enum binding that maps code 0 to EthernetSpeed.UNKNOWN and leaves every other code to the
 * superclass, which may throw UnknownEncodingException.
 */
package unnamed;

final class TypedEntry extends EnumBinding {
   TypedEntry(String name, Class type) {
      super(name, type);
   }

   public final CodedEnum getConstant(int code) throws UnknownEncodingException {
      if(code == 0) {
         return EthernetSpeed.UNKNOWN;
      } else {
         return super.getConstant(code);
      }
   }
}
