/*
 * Builds the list of logical items for a workspace's physical components and reuses earlier items
 * where it can. build first indexes the given items by context id, leaving out those named in the
 * exclusion array. It then walks the workspace's components in order, taking a reused item by
 * address or creating one according to card type, and returns the items in component order. Null
 * and ODU components yield no item of their own; an ODU is used only as the counterpart of a ring
 * or link card. New items get their name from the NameFormatter and are opened when the workspace
 * marks their address dirty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;
import wmt.common.framework.DeviceNode;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.LogicalAuxComponent;
import wmt.common.framework.LogicalComponent;
import wmt.common.framework.Named;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.RacOduLink;
import wmt.common.framework.Workspace;

public final class ItemBuilder {

  private final Workspace source;
  private final ExecutionHook resolver;
  private final ChannelFactory config;
  private final ModelSource registry;
  private final Map pending = new HashMap();
  private NameFormatter namer;

  public ItemBuilder(
      NameFormatter namer,
      PropertyStore propertyStore,
      Workspace source, ExecutionHook resolver,
      ChannelFactory avpConfigLocal,
      ModelSource registry) {
    // propertyStore is used only in this check and is not kept.
    Preconditions.checkNotNull(namer, propertyStore);
    this.namer = namer;
    this.source = source;
    this.resolver = resolver;
    this.config = avpConfigLocal;
    this.registry = registry;
  }

  public final List build(List list, Named[] names) {
    // existing items that are not excluded are reused instead of being built again
    pending.clear();
    for (int i = 0; i < list.size(); i++) {
      Element2 item = (Element2) list.get(i);
      ContextId key = ContextId.of(item.getKey());
      // Example: if names holds the key of item A, A stays out of the map, so its component gets a
      // freshly built item below.
      if (!ContextId.contains(names, key)) {
        pending.put(key, item);
      }
    }

    List built = new ArrayList();
    // This local array shadows the workspace field, so this.source is used below to reach the
    // workspace itself.
    PhysicalComponent[] source = this.source.getItems();
    for (int i = 0; i < source.length; i++) {
      PhysicalComponent component = source[i];
      Element2 item = null;
      if (component != null && !isPlaceholder(component)) {
        assert !isPlaceholder(component);

        ContextId key = ContextId.of(component.getAddress());
        item = (Element2) pending.get(key);
        // A reused item is returned as it is, with no new name and no new dirty check.
        if (item == null) {
          if (component.getType() == CardType.AUX) {
            LogicalAuxComponent auxComponent = new LogicalAuxComponent(resolveName(component.getType(), component.getAddress().getLookupKey()), resolver, component, config, registry);
            applyFlag(auxComponent, component);
            item = auxComponent;
          } else if (component.getType() == CardType.DAC
              || component.getType() == CardType.DAC_155OM) {
            item = createSimple(component);
          } else if (component.getType() == CardType.DAC_ES || component.getType() == CardType.DAC_GE) {
            item = createSimple(component);
          } else if (component.getType().isRingOrLink()) {
            // The counterpart location is looked up so buildLinkable can pair the card with an ODU
            // there; buildLinkable accepts a null counterpart.
            PhysicalLocation location = component.getAddress();
            PhysicalLocation counterpart = location.toCounterpart();
            PhysicalComponent other = this.source.getInfo(counterpart);
            item = buildLinkable(component, other, config, registry);
          } else if (component.getType() == CardType.NPC
              || component.getType() == CardType.NCC
              || component.getType() == CardType.FAN
              || component.getType() == CardType.FAN_2U) {
            LogicalComponent logical;
            logical = new LogicalComponent(resolveName(component.getType(), component
                .getAddress().getLookupKey()), resolver, component, config, registry);
            applyFlag(logical, component);
            item = logical;
          } else {
            // With assertions disabled, an unknown card type leaves item null, and that component
            // is dropped from the result.
            assert false : new StringBuffer().append("Build failed for component: ").append(component).toString();
          }
        }
      }
      // Skips null slots, ODUs and unbuilt types, so the result can be shorter than the component
      // array.
      if (item != null) {
        built.add(item);
      }
    }

    return built;
  }

  /**
   * ODU cards count as placeholders and never get an item of their own.
   */
  private static boolean isPlaceholder(PhysicalComponent component) {
    if (component.getType() == CardType.ODU) {
      return true;
    }
    return false;
  }

  private DeviceNode createSimple(PhysicalComponent component) {
    DeviceNode item = new DeviceNode(resolveName(component.getType(), component.getAddress().getLookupKey()), resolver, component, config, registry);
    applyFlag(item, component);
    return item;
  }

  private DeviceNode buildLinkable(
      PhysicalComponent component,
      PhysicalComponent other,
      ChannelFactory channelFactory,
      ModelSource modelSource) {
    DeviceNode device = null;
    String name = resolveName(component.getType(), component.getAddress().getLookupKey());

    // An ODU counterpart turns the card into a combined RacOduLink with an empty zone id.
    if (component.getType().isRingOrLink() && other != null
        && other.getType() == CardType.ODU) {
      String zoneId = "";
      device = new RacOduLink(name, resolver, component, other, zoneId, channelFactory, modelSource);
    } else if (component.getType() == CardType.DAC_155OM || component.getType() == CardType.DAC) {
      device = new DeviceNode(name, resolver, component, channelFactory, modelSource);
    } else {
      // With assertions off, device stays null here and no item is built.
      assert false : component;
    }
    if (device != null) {
      applyFlag(device, component);
    }

    return device;
  }

  private void applyFlag(LogicalComponent logical, PhysicalComponent component) {
    // Dirtiness is read per address from the workspace, and a dirty component's item is opened
    // right after it is created.
    boolean flag = source.isDirty(component.getAddress());

    if (flag) {
      logical.open();
    }
  }

  private String resolveName(CardType cardTypeToResolve, ContextId contextId) {
    return namer.format(cardTypeToResolve, contextId);
  }
}
