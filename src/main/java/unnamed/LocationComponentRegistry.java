/*
 * Registry keeping one entry per PhysicalLocation in a HashMap, so keys match by equals and
 * hashCode and keys() iterates in no set order. Callers check contains before looking up, since
 * the getters cast and dereference the entry directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

import wmt.common.framework.CardType;
import wmt.common.framework.PhysicalLocation;

/**
 * Maps each physical location to the card type, component and options registered for it;
 * registering a location again replaces its entry.
 */
final class LocationComponentRegistry {
   private Map entries;

   /**
    * The byte parameter only separates this constructor from the package-visible no-argument one.
    */
   private LocationComponentRegistry(byte x) {
      this.entries = new HashMap();
   }

   final public void register(PhysicalLocation f, CardType t, ArrayValue m, JComponent c) {
      // The argument order differs between this method (type, model, component) and the entry's
      // constructor (type, component, model).
      this.entries.put(f, new LocationComponentEntry(this, t, c, m));
   }

   /**
    * Looking up a location that was never registered throws NullPointerException; check contains
    * first.
    */
   final public JComponent getComponent(PhysicalLocation q) {
      return ((LocationComponentEntry)this.entries.get(q)).component;
   }

   final public CardType getType(PhysicalLocation n) {
      // As with getComponent, an unregistered location makes this method and getOptions throw
      // NullPointerException.
      return ((LocationComponentEntry)this.entries.get(n)).cardType;
   }

   final public Iterator keys() {
      // A live key-set iterator: its remove deletes the location's entry from the registry.
      return this.entries.keySet().iterator();
   }

   final public boolean contains(PhysicalLocation e) {
      return this.entries.containsKey(e);
   }

   final public ArrayValue getOptions(PhysicalLocation e) {
      return ((LocationComponentEntry)this.entries.get(e)).model;
   }

   LocationComponentRegistry() {
      this((byte) 0);
   }
}
