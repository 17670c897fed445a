package unnamed;

import java.util.List;

final class ListResultHandler implements ValueReceiver {
   private SharedPropertyStore sharedPropertyStore;

   ListResultHandler(SharedPropertyStore store) {
      this.sharedPropertyStore = store;
   }

   /**
    * Order matters: the loader is reset and errors cleared first, then started only once while the
    * store is not yet dirty, and finished after the list is applied.
    */
   public final void onData(Object data) {
      List list = (List) data;
      this.sharedPropertyStore.loader.reset();
      this.sharedPropertyStore.state = ValidationErrors.EMPTY;
      if (!this.sharedPropertyStore.dirty) {
         this.sharedPropertyStore.dirty = true;
         this.sharedPropertyStore.loader.start();
      }

      SharedPropertyStore.applyList(this.sharedPropertyStore, list);
      this.sharedPropertyStore.loader.finish();
   }

   public final void onFailure(SnmpStatus status) {
      // Clearing dirty lets the next successful result start the loader again.
      this.sharedPropertyStore.dirty = false;
      this.sharedPropertyStore.state = new ValidationErrors(status, this.sharedPropertyStore.model.getTimestamp());
      this.sharedPropertyStore.view.onReset();
   }
}
