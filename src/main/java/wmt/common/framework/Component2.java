/*
 * Contract for a node in a component tree: it gives labels, key, status, configured card type,
 * physical locations and their components, and parent and child links.
 */
package wmt.common.framework;

import unnamed.ArrayValue;

public interface Component2 extends UpdateListener2 {
  String getLabel();

  ArrayValue getTitle();

  String getKey();

  void setName(String s);

  boolean isActive();

  String describeAt(ConnectionType type);

  CardType getConfig();

  /**
   * Forwards to getConfig, so an implementer that overrides getConfig changes both results.
   */
  default CardType getCardType() {
    return getConfig();
  }

  PhysicalLocation[] getLocations();

  PhysicalLocation getModeType();

  PhysicalComponent getComponentAt(PhysicalLocation physicallocation);

  ComponentStatus getStatus();

  CardType getStateAt(PhysicalLocation physicallocation);

  ProtectionType getParent2();

  boolean describe();

  Component2[] getChildren();

  Component2 getParent();

  ArrayValue getSummary();
}
