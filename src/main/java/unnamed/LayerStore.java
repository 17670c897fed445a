/*
 * Stores a list of layers for a shared property store, each layer being a map from key to
 * RadioState. Access by index through get, put and entryAt grows the list with empty maps on
 * demand. putKeyed binds layers to DottedNumber keys, reusing the next unbound layer before it
 * appends a new one. registerAll schedules changed radio values for reapply, while reset,
 * pruneEmpty, hasAny and snapshot inspect or clear state across all layers. get and put check the
 * model's key set first, so keys outside it read as null and are never written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class LayerStore {
   final List layers;
   private final Callback2 owner;
   private Map layerByKey;
   private SharedPropertyStore model;

   public LayerStore(SharedPropertyStore model, Callback2 owner) {
      this.model = model;
      this.layers = new ArrayList();
      this.layerByKey = new HashMap();
      this.owner = owner;
   }

   public final int layerCount() {
      return this.layers.size();
   }

   // Copies each layer's values from the layer above it, then resets valid profile keys of the last layer to the default.
   public final void resolveLayers(int index) {
      // With three layers and index 0, layer 0 takes layer 1's values and layer 1 takes layer 2's.
      // Layer 2 is handled after the loop.
      for(int j = index; j < this.layers.size() - 1; ++j) {
         Map layer = (Map)this.layers.get(j);
         Map next = (Map)this.layers.get(j + 1);

         for(Object key : next.keySet()) {
            // The default source entry is skipped by reference. entryAt creates entries in layer j
            // for keys that exist only in the next layer.
            if(key != DataTable.DEFAULT_SOURCE) {
               this.entryAt(j, key).setValue(((RadioState)next.get(key)).getValue());
            }
         }
      }

      // Requires at least one layer. With an empty list the index is -1 and get throws
      // IndexOutOfBoundsException.
      Map map = (Map)this.layers.get(this.layers.size() - 1);

      for(Object key : map.keySet()) {
         if(key != DataTable.DEFAULT_SOURCE && key instanceof ProfileKey && ((ProfileKey)key).isValid()) {
            ((RadioState)map.get(key)).setValue(Constants.DEFAULT);
         }
      }
   }

   /**
    * Because && short-circuits, an excluded key or an index past the end returns null without
    * creating layers. An index in range creates the key's entry if it is missing.
    */
   public final Object get(int index, Object key) {
      return SharedPropertyStore.isKeyIncluded(key, this.model.model.getKeys()) && index < this.layers.size()?this.entryAt(index, key).getValue():null;
   }

   /**
    * Pads the list with empty maps up to index and then creates the key's RadioState on first use,
    * so even reads leave entries behind.
    */
   private RadioState entryAt(int index, Object key) {
      while(this.layers.size() <= index) {
         this.layers.add(new HashMap());
      }

      Map map = (Map)this.layers.get(index);
      if(!map.containsKey(key)) {
         map.put(key, new RadioState(this.owner));
      }

      return (RadioState)map.get(key);
   }

   /**
    * Returns the result of RadioState.setValue, or false when the key is not in the model.
    */
   public final boolean put(int index, Object key, Object value) {
      return SharedPropertyStore.isKeyIncluded(key, this.model.model.getKeys())?this.entryAt(index, key).setValue(value):false;
   }

   public final void putKeyed(DottedNumber key, Object id, Object value) {
      LayerStore store = this;
      DottedNumber layerKey = key;
      Map map;
      if((map = (Map)store.layerByKey.get(layerKey)) == null) {
         // reuse the next layer not yet bound to a key, or append a new one
         if(store.layers.size() > store.layerByKey.size()) {
            map = (Map)store.layers.get(store.layerByKey.size());
         } else {
            map = new HashMap();
            store.layers.add(map);
         }

         store.layerByKey.put(layerKey, map);
      }

      Object entryId = id;
      // Unlike put, this path writes through setRadioValue.
      if(!map.containsKey(id)) {
         map.put(entryId, new RadioState(store.owner));
      }

      ((RadioState)map.get(entryId)).setRadioValue(value);
   }

   /**
    * For each layer index, the table builds a record whose ports are matched to entries by VLAN
    * id, creating any entries that are missing. Only entries that report a radio change are
    * scheduled, each with a callback holding this store and that state.
    */
   public final void registerAll(EventScheduler scheduler, TableRadioObjectKey table) {
      for(int i = 0; i < this.layerCount(); ++i) {
         ItemProvider provider;
         VlanPort[] ports = (provider = table.createRecord(i)).getItems();

         for(int j = 0; j < ports.length; ++j) {
            RadioState state;
            if((state = this.entryAt(i, ports[j].getVlanId())).isRadioChanged()) {
               scheduler.schedule(ports[j], state.getValue(), new RadioValueReapplyCallback(this, state));
            }
         }
      }

   }

   /**
    * Key bindings are always dropped. An empty model also drops every layer, while a non-empty one
    * keeps the layers and resets each entry except the default source.
    */
   public final void reset() {
      this.layerByKey.clear();
      if(this.model.model.isEmptyModel()) {
         this.layers.clear();
      } else {
         Iterator iter = this.layers.iterator();

         while(iter.hasNext()) {
            Map map = (Map)iter.next();
            for(Object key : map.keySet()) {
               if(key != DataTable.DEFAULT_SOURCE) {
                  RadioState state;
                  (state = (RadioState)map.get(key)).reset();
               }
            }
         }

      }
   }

   /**
    * Returns true at the first changed entry in any layer. With no layers or no entries it returns
    * false.
    */
   public final boolean hasAny() {
      Iterator iter = this.layers.iterator();

      while(iter.hasNext()) {
         Map map = (Map)iter.next();
         Iterator valueIter = map.values().iterator();

         while(valueIter.hasNext()) {
            RadioState state = (RadioState)valueIter.next();
            if(state.isRadioChanged()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Builds a new map from key to radio value for one layer, so later edits to the store do not
    * touch the result. The index must be within the list.
    */
   public final Map snapshot(int index) {
      HashMap map = new HashMap();
      Map map1 = (Map)this.layers.get(index);
      for(Object key : map1.keySet()) {
         map.put(key, ((RadioState)map1.get(key)).getRadioValue());
      }

      return map;
   }

   public final void pruneEmpty() {
      Iterator iter = this.layers.iterator();

      while(true) {
         while(iter.hasNext()) {
            Map map;
            Iterator valueIter = (map = (Map)iter.next()).values().iterator();

            // hasUnset becomes true at the first entry without a value. An empty layer, or one
            // whose entries all have values, is kept.
            boolean hasUnset;
            while(true) {
               if(valueIter.hasNext()) {
                  RadioState state;
                  if((state = (RadioState)valueIter.next()).hasValue()) {
                     continue;
                  }

                  hasUnset = true;
                  break;
               }

               hasUnset = false;
               break;
            }

            if(hasUnset) {
               // Removing through the iterator lets the list change during the walk without a
               // ConcurrentModificationException.
               iter.remove();
               // Also unbinds any key bound to this layer so putKeyed cannot reach a
               // removed layer.
               this.layerByKey.values().remove(map);
            }
         }

         return;
      }
   }
}
