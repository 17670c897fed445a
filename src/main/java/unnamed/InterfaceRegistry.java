/*
 * Keeps a registry of communication interfaces, rebuilt on each framework event from two fixed
 * entries (Ethernet and maintenance V.24) plus whatever the selection panel's sources report.
 * onEvent gathers one InterfaceOptions group per source without holding the lock. Under the
 * object's lock it then marks every entry invisible, re-marks and updates the ones still reported,
 * and deletes the rest. It fires a change only when an entry was added, relabeled, retyped or
 * removed. Entries live in two maps, one looked up by interface type and one by serial port name,
 * and readers get a sorted snapshot merging both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class InterfaceRegistry extends wmt.common.framework.LifecycleComponent implements InterfaceDirectory {
  private final PortStateController portTable;
  private final SelectionPanel interfaceSource;
  private final Map ethernetInterfaces = new HashMap();
  private final Map serialInterfaces = new HashMap();

  /**
   * Create an InterfaceRegistry.
   *
   */
  public InterfaceRegistry(wmt.common.framework.Descriptor components, PortStateController portTable, SelectionPanel interfaceSource) {
    super(components);
    this.portTable = portTable;
    this.interfaceSource = interfaceSource;
    addDependant((wmt.common.framework.ConnectionHandler)this.portTable);
    addDependant((wmt.common.framework.ConnectionHandler)this.interfaceSource);
    addChild((wmt.common.framework.ActivityReporter)this.portTable);
    addChild((wmt.common.framework.ActivityReporter)this.interfaceSource);
  }

  /**
   * Find the entry for the specified type.
   *
   * @param globalType the type of interest
   * @return the corresponding entry, may return null if not found
   */
  public final SortableItem findByType(InterfaceType globalType) {
    // Scans the sorted snapshot by identity of kind, so the first matching entry in sort order
    // wins.
    for (Iterator it = getText().iterator(); it.hasNext();) {
      SortableItem entry = (SortableItem)it.next();
      if (entry.getKind() == globalType) {
        return entry;
      }
    }
    return null;
  }

  /**
   * Return an array of the interfaces currently registered.
   *
   * @return array of interface entries
   */
  public final SortableItem[] getItems2() {
    // The array is built from a fresh snapshot, so later additions to or removals from the
    // registry do not change it.
    return (SortableItem[])getText().toArray(new SortableItem[0]);
  }

  /**
   * Builds a group with the enabled flag false, so updateFromGroup sends each of its entries
   * through updateInterface into the type map.
   */
  private static void addFromDescriptor(InterfaceListSource descriptor, List out) {
    int size = descriptor.getCount();
    String[] names = new String[size];
    InterfaceType[] types = new InterfaceType[size];
    for (int i = 0; i < size; ++i) {
      names[i] = descriptor.getItemName(i);
      types[i] = descriptor.getItem(i);
    }
    out.add(new InterfaceOptions(false, types, names));
  }

  /**
   * Asks the port table for the port indices under this unit's renderer name, then reads a
   * description and an interface type for each index. The result is an enabled group, which goes
   * to the name map.
   */
  private void addFromConfig(wmt.common.framework.ManagedUnit maintainer, List out) {
    String type = maintainer.getRenderer().getName();
    int[] ids = portTable.getPortIndices(type);
    String[] names = new String[ids.length];
    InterfaceType[] ports = new InterfaceType[ids.length];
    for (int i = 0; i < ids.length; ++i) {
      int id = ids[i];
      names[i] = portTable.describePort(type, id);
      ports[i] = portTable.getPortType(type, id);
    }
    out.add(new InterfaceOptions(true, ports, names));
  }

  /**
   * First half of a mark-and-sweep. Entries reported again in this pass are set visible by the
   * update methods, and the rest are later dropped by removeStale. The snapshot holds the same
   * entry objects, so hiding them here affects the maps.
   */
  private void clearRegistrations() {
    for (Iterator it = getText().iterator(); it.hasNext();) {
      ((SortableItem)it.next()).setVisible(false);
    }
  }

  /**
   * Removing through the values view's iterator deletes the mapping from the backing map. Returns
   * true if any entry was removed.
   */
  private static boolean removeStale(Collection src) {
    boolean changed = false;
    Iterator it = src.iterator();
    while (it.hasNext()) {
      SortableItem entry = (SortableItem)it.next();
      if (!entry.isVisible()) {
        changed = true;
        it.remove();
      }
    }
    return changed;
  }

  /**
   * Copies both maps into a new TreeSet under the lock. The order comes from SortableItem's
   * natural ordering, and entries that compare equal appear only once.
   */
  private Set getText() {
    Set result;
    synchronized (this) {
      result = new TreeSet(ethernetInterfaces.values());
      result.addAll(serialInterfaces.values());
    }
    return result;
  }

  /**
   * Returns true when an entry is created or its label changes. An existing entry with the same
   * label is only re-marked visible and yields false.
   */
  private boolean updateInterface(InterfaceType type, String name) {
    // locate or create an entry
    if (ethernetInterfaces.containsKey(type)) {
      SortableItem entry = (SortableItem)ethernetInterfaces.get(type);
      assert entry != null : "The interface " + type
          + " was null. contains == " + ethernetInterfaces.containsKey(type);
      entry.setVisible(true);
      if (!entry.getLabel().equals(name)) {
        entry.setLabel(name);
        return true;
      }
    }
    else {
      // Entries from disabled groups and the fixed ports get an identity converter; entries in the
      // name map get a serial port converter.
      SortableItem entry = new SortableItem(type, name, new IdentityConverter());
      ethernetInterfaces.put(entry.getValue(), entry);
      return true;
    }
    return false;
  }

  private boolean updateFromGroup(InterfaceOptions proxy) {
    boolean changed = false;
    int items = proxy.size();
    for (int idx = 0; idx < items; ++idx) {
      // The group's flag is tested at each index. Enabled groups fill the name map, and the others
      // fall back to the type map.
      if (proxy.isEnabled()) {
        InterfaceType type = proxy.interfaceAt(idx);
        String name = proxy.nameAt(idx);
        // create/update a serial port if needed
        if (serialInterfaces.containsKey(name)) {
          SortableItem entry = (SortableItem)serialInterfaces.get(name);
          entry.setVisible(true);
          // A port keeps its entry when only its interface type changes. The kind is replaced in
          // place and counts as a change.
          if (entry.getKind() != type) {
            entry.setKind(type);
            changed = true;
          }
        }
        else {
          SortableItem entry = new SortableItem(type, name, new SerialPortConverter());
          serialInterfaces.put(entry.getValue(), entry);
          changed = true;
        }
      } else {
        changed |= updateInterface(proxy.interfaceAt(idx), proxy.nameAt(idx));
      }
    } // end for each proxy entry
    return changed;
  }

  /** {@inheritDoc} */
  protected final void onEvent(wmt.common.framework.Attributes2 variable) {
    // scan for interfaces
    List serialSources = new ArrayList();
    // Sources are read before the lock is taken, so no calls into them happen while holding it.
    wmt.common.framework.Element2[] sources = interfaceSource.getItems2();
    for (int i = 0; i < sources.length; ++i) {
      wmt.common.framework.Element2 source = sources[i];
      // Sources that are not interface lists are skipped. Managed units are read through the port
      // table, and other sources through their own item lists.
      if (source instanceof InterfaceListSource) {
        if (source instanceof wmt.common.framework.ManagedUnit) {
          addFromConfig((wmt.common.framework.ManagedUnit)source, serialSources);
        } else {
          addFromDescriptor((InterfaceListSource)source, serialSources);
        }
      }
    }
    // update the entry maps
    boolean changed = false;
    synchronized (this) {
      // This must run before the updates, because it hides every entry so that only the ones
      // touched below end up visible.
      clearRegistrations();
      changed = updateInterface(InterfaceType.ETHERNET, "Ethernet Port");
      changed |= updateInterface(InterfaceType.MAINT_V24, "Maint V.24 Port");
      for (int i = 0; i < serialSources.size(); ++i) {
        InterfaceOptions proxy = (InterfaceOptions)serialSources.get(i);
        changed |= updateFromGroup(proxy);
      }

      // The sweep runs after every group is applied, so an entry reported by any group survives.
      changed |= removeStale(ethernetInterfaces.values());
      changed |= removeStale(serialInterfaces.values());
    }
    // The change event is fired after the lock is released.
    if (changed) {
      fireChanged();
    }
  }
}
