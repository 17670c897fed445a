/*
 * Wraps a first element and forwards most Element2 calls to it, while presenting itself as a
 * terminal-type element that is always active and has no parent. addChild appends more elements
 * and makes this element their parent. Only getComponentAt and findChild search every child; the
 * other forwarding methods use the element at index 0. onUpdate hands the full child array to the
 * configurable, and equality and hashing are left to ItemUtil.
 */
package wmt.common.framework;

import java.util.List;

import unnamed.ArrayValue;
import unnamed.ConstantValue;
import unnamed.ModelId;
import unnamed.ModelSource;
import unnamed.ServerType;

/**
 * Implements an element that contains a list of other elements.
 */
public final class CompositeElement extends LifecycleComponent implements Element2, CompositeMarker {
  private Element2[] children3;

  /**
   * The first element supplies this element's label through NamedItem and stays at index 0, which
   * the forwarding methods rely on.
   */
  public CompositeElement(Element2 child) {
    super(new NamedItem(child.getLabel()));
    this.children3 = new Element2[] {child};
    this.children3[0].setParent(this);
  }

  /**
   * Re-parenting is refused, and getParent returns null, so this element is always a root.
   */
  public final void setParent(Element2 f) {
    throw new UnsupportedOperationException();
  }

  public final void addListener2(StateListener callback) {
    this.children3[0].addListener2(callback);
  }

  public final void refresh() {
    this.children3[0].refresh();
  }

  public final boolean accepts(ContextId param) {
    return this.children3[0].accepts(param);
  }

  public final int compareTo(Object o) {
    return this.children3[0].compareTo(o);
  }

  public final List getItems(int sourceFilter) {
    return this.children3[0].getItems(sourceFilter);
  }

  public final void attach(ServerType param, ModelSource source) {
    this.children3[0].attach(param, source);
  }

  public final void reset() {
    this.children3[0].reset();
  }

  public final ActivityReporter lookup(ModelId id, ServerType cls, boolean param) {
    return this.children3[0].lookup(id, cls, param);
  }

  public final Named getRenderer() {
    return this.children3[0].getRenderer();
  }

  /**
   * Fixed label, while getKey and getTitle come from the first child.
   */
  public final String getLabel() {
    return "TERMINAL";
  }

  public final ArrayValue getTitle() {
    return this.children3[0].getTitle();
  }

  public final String getKey() {
    return this.children3[0].getKey();
  }

  public final void setName(String name) {
    this.children3[0].setName(name);
  }

  public final boolean isActive() {
    return true;
  }

  public final String describeAt(ConnectionType mode) {
    return this.children3[0].describeAt(mode);
  }

  public final CardType getConfig() {
    return CardType.TERMINAL;
  }

  public final PhysicalLocation[] getLocations() {
    return this.children3[0].getLocations();
  }

  /**
   * Children are searched in insertion order and the first non-null component wins; null means no
   * child has a component at that location.
   */
  public final PhysicalComponent getComponentAt(PhysicalLocation key) {
    for (int i = 0; i < this.children3.length; i++) {
      PhysicalComponent primary;
      if ((primary = this.children3[i].getComponentAt(key)) != null) {
        return primary;
      }
    }
    return null;
  }

  public final ComponentStatus getStatus() {
    return this.children3[0].getStatus();
  }

  public final CardType getStateAt(PhysicalLocation key) {
    return this.children3[0].getStateAt(key);
  }

  public final ProtectionType getParent2() {
    return this.children3[0].getParent2();
  }

  public final boolean describe() {
    return this.children3[0].describe();
  }

  /**
   * Returns the backing array itself. addChild replaces that array, so a reference taken earlier
   * does not show children added later.
   */
  public final Component2[] getChildren() {
    return this.children3;
  }

  public final Component2 getParent() {
    return null;
  }

  public final ArrayValue getSummary() {
    return ConstantValue.FALSE;
  }

  /**
   * The terminal descriptor and the full child list are set after the child's update, so they are
   * what the configurable ends up with.
   */
  public final void onUpdate(Configurable param) {
    this.children3[0].onUpdate(param);
    param.setDescriptor(CardType.TERMINAL);
    param.setItems(this.children3);
  }

  public final HasIcon getSource() {
    return this.children3[0].getSource();
  }

  public final boolean onOk() {
    return this.children3[0].onOk();
  }

  public final boolean hasAllDependantsAvailable() {
    return this.children3[0].hasAllDependantsAvailable();
  }

  public final boolean clearRegistrations() {
    return this.children3[0].clearRegistrations();
  }

  public final PhysicalLocation getModeType() {
    return this.children3[0].getModeType();
  }

  /**
   * setParent runs first, so a child that refuses it is never added; the array then grows by one,
   * e.g. from 2 to 3 with the new child at index 2.
   */
  public final void addChild(Element2 child) {
    child.setParent(this);

    Element2[] updated = new Element2[this.children3.length + 1];
    System.arraycopy(this.children3, 0, updated, 0, this.children3.length);
    updated[this.children3.length] = child;
    this.children3 = updated;
  }

  public final boolean equals(Object other) {
    return ItemUtil.itemsEqual(this, other);
  }

  public final int hashCode() {
    return ItemUtil.hashItem(this);
  }

  /**
   * Matches on the mode type's name and on the config; the first match in insertion order wins,
   * and null is returned when none matches.
   */
  public final Element2 findChild(String mode, CardType type) {
    for (int i = 0; i < this.children3.length; i++) {
      Element2 field;
      if ((field = this.children3[i]).getModeType().getName().equals(mode) &&
          field.getConfig().equals(type)) {
        return field;
      }
    }
    return null;
  }
}
