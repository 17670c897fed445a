package unnamed;

import java.util.List;

final class ListResultHandler implements ValueReceiver {
   private SharedPropertyStore sharedPropertyStore;

   ListResultHandler(SharedPropertyStore store) {
      this.sharedPropertyStore = store;
   }

   /**
    * Order matters: change notices are held and errors cleared first, a notice is asked for once while
    * the store is not yet dirty, and the held notices go out after the list is applied.
    */
   public final void accept(Object data) {
      List list = (List) data;
      this.sharedPropertyStore.deferred.hold();
      this.sharedPropertyStore.state = ValidationErrors.EMPTY;
      if (!this.sharedPropertyStore.dirty) {
         this.sharedPropertyStore.dirty = true;
         this.sharedPropertyStore.deferred.getItems2();
      }

      SharedPropertyStore.loadRows(this.sharedPropertyStore, list);
      this.sharedPropertyStore.deferred.release();
   }

   public final void accept(SnmpStatus status) {
      // Clearing dirty lets the next successful result start the loader again.
      this.sharedPropertyStore.dirty = false;
      this.sharedPropertyStore.state = new ValidationErrors(status, this.sharedPropertyStore.model.values());
      this.sharedPropertyStore.callbacks.clear();
   }
}
