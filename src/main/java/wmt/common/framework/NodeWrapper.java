package wmt.common.framework;

import java.util.Set;

/**
 * The view of one link of a module (its primary or its secondary), as the protection screens
 * list it.
 */
final class NodeWrapper implements ModuleContext {
  private final LinkComponent module;
  private final TerminalModule owner;
  private final CombinedListener link;

  NodeWrapper(final LinkComponent module, final TerminalModule owner, final CombinedListener link) {
    this.module = module;
    this.owner = owner;
    this.link = link;
  }

  public final Component2 getPolicy() {
    return link;
  }

  public final Object getItems2() {
    return owner;
  }

  public final String getName() {
    return link.getKey();
  }

  public final String getDescription() {
    return link.getServiceName();
  }

  public final Set getChildren2() {
    return link.getChildren2();
  }

  /**
   * Active when the module holds both links.
   */
  public final boolean isActive() {
    return module.releaseDependants();
  }

  public final Status2 getStatus() {
    return link.getStatus();
  }

  public final CardType getConfig() {
    return link.getConfig();
  }

  public final PhysicalLocation getModeType() {
    return link.getModeType();
  }

  public final ProtectionType getParent2() {
    return module.getParent2();
  }

  public final Named getRenderer() {
    return link.getRenderer();
  }

  public final CapacityType getFirstRange() {
    return link.getFirstRange();
  }

  public final CapacityType getSecondRange() {
    return link.getSecondRange();
  }

  public final CapacityType getThirdRange() {
    return link.getThirdRange();
  }

  public final Connection2[] getRanges() {
    return link.getRanges();
  }

  public final Connection2 getRange(final ConnectionType type) {
    return link.getRange(type);
  }

  public final ProtectionType[] getItems() {
    return link.getItems();
  }

  public final ProtectionType[] findComponents(final TerminalContext other) {
    return module.getAllowedActions(other);
  }

  public final int compareTo(final Object o) {
    return getName().compareTo(((ModuleContext) o).getName());
  }
}
