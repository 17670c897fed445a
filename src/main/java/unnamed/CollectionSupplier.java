/*
 * Supplies a new, empty ArrayList on every getItems call; the constructor does not keep the
 * manager it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

final class CollectionSupplier implements ItemSource {
   private CollectionSupplier(ChannelLicenceManager manager, byte unused) {
   }

   public final Collection getItems() {
      return new ArrayList();
   }

   CollectionSupplier(ChannelLicenceManager manager) {
      this(manager, (byte) 0);
   }
}
