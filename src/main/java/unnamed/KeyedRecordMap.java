/*
 * Maps context ids to alarm collections for one alarm store and returns them in key order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import wmt.common.framework.ContextId;

public final class KeyedRecordMap {
   private final HashMap entries;
   private final AlarmStore owner;

   public KeyedRecordMap(AlarmStore owner) {
      this.entries = new HashMap();
      this.owner = owner;
   }

   public final void putRecord(ContextId key, AlarmCollection record) {
      this.entries.put(key, record);
   }

   public final AlarmCollection getRecord(ContextId setting) {
      return (AlarmCollection) this.entries.get(setting);
   }

   public final AlarmStore getOwner() {
      return this.owner;
   }

   /**
    * Keys must be mutually comparable, or Collections.sort throws ClassCastException.
    */
   public final ContextId[] sortedKeys() {
      List contents;
      Collections.sort(contents = new ArrayList(this.entries.keySet()));

      return (ContextId[]) contents.toArray(new ContextId[0]);
   }

   /**
    * Records come out in sorted key order. A key mapped to null gives a null entry, and an empty
    * map gives an empty array.
    */
   public final AlarmCollection[] getRecords() {
      ContextId[] keys = this.sortedKeys();
      AlarmCollection[] records =
         new AlarmCollection[this.entries.size()];

      for (int i = 0; i < keys.length; ++i) {
         records[i] = this.getRecord(keys[i]);
      }

      return records;
   }
}
