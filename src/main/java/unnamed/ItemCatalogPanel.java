/*
 * Controller keeping a list of VLAN entries and a label-keyed index over them, with a feature flag
 * read from the indexed data source at initialize. When an event comes from the mode selection,
 * each hardware port set's column descriptions are written into entries found by label. Lookups
 * and counts see only the index, so rebuildIndex must run after the list changes. Both sources are
 * added as dependants, and the selection is also added as a child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.StateForwarder;

public final class ItemCatalogPanel extends BaseController implements BindableListener, RowCatalog {
   private VlanEntryFactory model4;
   private List items;
   private Map itemsByKey;
   private IndexedDataSource config;
   private ModeSelection source;
   private boolean featureEnabled;

   public ItemCatalogPanel(Descriptor n, IndexedDataSource k, ModeSelection x) {
      super(n);
      this.model4 = new VlanEntryFactory(new StateForwarder(this));
      this.items = new ArrayList();
      this.itemsByKey = new HashMap();
      this.config = null;
      Preconditions.check(k, x);
      this.source = x;
      this.config = k;
      this.addDependant((ConnectionHandler)this.config);
      this.addDependant((ConnectionHandler)this.source);
      this.addChild((ActivityReporter)this.source);
   }

   final protected void onEvent(Attributes2 y) {
      if (y.getSource() == this.source) {
         EthernetVlanPortSet[] items = this.source.getItems2().getHardware();

         for(int s = 0; s < items.length; ++s) {
            EthernetVlanPortSet set = items[s];

            // Columns below 5 are skipped: column 5 maps to label "C1", column 6 to "C2", and so
            // on. Null descriptions and labels missing from the index are ignored.
            for(int column = 5; column < set.size(); ++column) {
               String e;
               if ((e = set.getDescription(column)) != null) {
                  VlanEntry entry;
                  if ((entry = this.getItem("C" + String.valueOf(column - 5 + 1))) != null) {
                     entry.getVlanNode().setValue(e);
                  }
               }
            }
         }
      }

   }

   final protected void initialize() {
      super.initialize();
      // Only the first value of the capability is read. The flag is on exactly when that value
      // equals 1, and both onOk and canStart return it.
      this.featureEnabled = this.config.getIntValues(MibObjectRegistry.capInuEsConfigVlanTaggingCapability)[0] == 1;
   }

   final public ResultFactory getFirstRange() {
      return this.model4;
   }

   final public List getItems() {
      return this.items;
   }

   final public void rebuildIndex() {
      this.itemsByKey = new HashMap();

      for(int r = 0; r < this.items.size(); ++r) {
         VlanEntry entry;
         // Only entries for which isValid is false go into the map, and when labels repeat the
         // later entry replaces the earlier one.
         if (!(entry = (VlanEntry)this.items.get(r)).isValid()) {
            this.itemsByKey.put(entry.getLabel(), entry);
         }
      }

   }

   /**
    * Counts indexed entries, not the whole item list.
    */
   final public int getItems2() {
      return this.itemsByKey.size();
   }

   final public boolean onOk() {
      return this.featureEnabled;
   }

   final protected boolean canStart() {
      return this.featureEnabled;
   }

   final public VlanEntry getItem(String key) {
      return (VlanEntry)this.itemsByKey.get(key);
   }
}
