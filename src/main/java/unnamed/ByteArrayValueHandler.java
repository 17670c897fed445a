/*
 * Octet-string field that accepts two extra value forms: the default marker becomes an empty byte
 * array, and a zoned date is stored in its binary time encoding; anything else goes to the parent.
 */
package unnamed;

import wmt.common.framework.ZonedDate;

final class ByteArrayValueHandler extends OctetStringField {
   ByteArrayValueHandler(SlotContext f, ProfileKey e, DottedNumber m) {
      super(f, e, m);
   }

   final public void setValue(Object v) {
      if (Constants.DEFAULT.equals(v)) {
         this.setData(new byte[0]);
      } else if (v instanceof ZonedDate) {
         this.setData(BinaryCodec.encodeTime((ZonedDate)v));
      } else {
         super.setValue(v);
      }
   }
}
