/*
 * Represents a link built from two physical components, a RAC-type card and an ODU, and renders
 * its status, description and labels. The constructor validates the pair, keeps the RAC's type and
 * status, and looks up a link-details panel and a dual-ODU protection toggle, registering both as
 * dependants. While started it listens to the details panel and fires an update on each change or
 * event. For RAC cards, location-based lookups use the primary and secondary variants of a
 * location.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayValue;
import unnamed.ChannelFactory;
import unnamed.ConfiguredPanel;
import unnamed.ConstantValue;
import unnamed.ExtendedListener2;
import unnamed.ModelId;
import unnamed.ModelSource;
import unnamed.Preconditions;
import unnamed.ServerType;
import unnamed.StatusKind;

/**
 * Link component made of a RAC and an ODU.
 */
public final class RacOduLink extends DeviceNode implements ExtendedListener2 {
  private final ConfiguredPanel settings;
  private final String linkName;
  private CardType signalType;
  private ArrayValue summary;
  private ToggleComponent options;
  private static boolean assertionsDisabled9;
	private static Class ownClass;

	static {
		Class ownClass = RacOduLink.ownClass;
		if (ownClass == null) {
			ownClass = new RacOduLink[0].getClass().getComponentType();
			RacOduLink.ownClass = ownClass;
		}
		assertionsDisabled9 = !ownClass.desiredAssertionStatus();
	}

  public RacOduLink(String name, ExecutionHook partitionid, PhysicalComponent physicalcomponent,
      PhysicalComponent physicalcomponent1, String linkName, ChannelFactory systemcontext, ModelSource modelsource) {
    super(name, partitionid, new PhysicalComponent[]{physicalcomponent, physicalcomponent1}, systemcontext, modelsource);
    Preconditions.checkNotNull(partitionid, linkName);
    PhysicalComponent odu = physicalcomponent1;
    PhysicalComponent rac = physicalcomponent;
    // Nulls are rejected before the type checks; the first component must report isRingOrLink and
    // the second must be exactly CardType.ODU.
    if (physicalcomponent == null || odu == null) {
      throw new IllegalArgumentException("rac and odu components must be set");
    } else if (!rac.getType().isRingOrLink()) {
      throw new IllegalArgumentException((new StringBuffer()).append("RAC component is not a RAC (").append(rac).append(")").toString());
    } else if (odu.getType() != CardType.ODU) {
      throw new IllegalArgumentException((new StringBuffer()).append("ODU component is not a ODU (").append(odu).append(")").toString());
    }
    this.linkName = linkName;
    // The type and the status summary are both taken from the RAC component once, at construction.
    signalType = physicalcomponent.getType();
    summary = physicalcomponent.getStatus();
    settings = (ConfiguredPanel) lookup(ModelId.linkDetailsModel, ServerType.LOCAL_ONLY, true);
    options = (ToggleComponent) lookup(ModelId.dualOduProtectionModel, ServerType.TERMINAL, true);
    // The protection toggle is added as both a dependant and a child, while the details panel is
    // added only as a dependant, with the extra true flag.
    addDependant((ConnectionHandler) options);
    addChild((ActivityReporter) options);
    // Checked only when assertions are enabled; otherwise a null panel is passed straight on to
    // addDependant.
    if (!assertionsDisabled9 && settings == null)
      throw new AssertionError();
    addDependant((ConnectionHandler) settings, true);
  }

  protected final void onEvent(Attributes2 logicaldevicedata) {
    notifyUpdate();
  }

  /**
   * For RAC cards, picks the status to show from which ODU locations are
   * present and whether dual ODU protection is set.
   */
  public final HasIcon getSource() {
    if (signalType.isRacCard()) {
      PhysicalLocation parentlocation = getModeType();
      PhysicalLocation parentlocation1 = parentlocation.withVariant(Channel.PRIMARY);
      PhysicalLocation parentlocation2 = parentlocation.withVariant(Channel.SECONDARY);
      boolean first = (getPortSet().getDetails(parentlocation1) != null);
      boolean dual = (getPortSet().getDetails(parentlocation2) != null);
      // Details at both variants, or at the primary only with protection unset, fall back to the
      // base status.
      if (first && dual) {
        return super.getSource();
      } else if (first && !options.reset()) {
        return super.getSource();
      } else if (first && options.reset()) {
        // Primary present, secondary missing and protection set: icon and text come from ODU 2,
        // shown as "ODU 2: " plus its resolved text.
        HasIcon localstatus1 = getPortSet().resolve(parentlocation2);
        return new IconLabel(localstatus1.getIcon(), (new StringBuffer()).append("ODU 2: ").append(localstatus1.getText()).toString());
      } else if (!dual && options.reset()) {
        // No details at either variant while protection is set: the icon comes from ODU 1, and the
        // text names both ODUs joined by " and ".
        HasIcon localstatus2 = getPortSet().resolve(parentlocation1);
        HasIcon localstatus3 = getPortSet().resolve(parentlocation2);
        return new IconLabel(localstatus2.getIcon(), (new StringBuffer()).append("ODU 1: ").append(
          localstatus2.getText()).append(" and ").append("ODU 2: ").append(localstatus3.getText()).toString());
      } else {
        // Remaining cases, primary missing with the secondary present or with protection unset,
        // show ODU 1 only.
        HasIcon localstatus4 = getPortSet().resolve(parentlocation1);
        return new IconLabel(localstatus4.getIcon(), (new StringBuffer()).append("ODU 1: ").append(localstatus4.getText()).toString());
      }
    } else {
      return super.getSource();
    }
  }

  public final CardType getConfig() {
    // Returns RAC when signalType is null.
    if (signalType == null) return CardType.RAC;
    return signalType;
  }

  public final String describeAt(ConnectionType connectiontype) {
    // A link whose status is OK uses the base STANDARD description plus its link name, whatever
    // type is requested; otherwise it is "Unknown Link " plus the name.
    if (getStatus().isOk()) return (new StringBuffer()).append(super.describeAt(ConnectionType.STANDARD)).append(" ").append(linkName).toString();
    return (new StringBuffer()).append("Unknown Link ").append(linkName).toString();
  }

  public final PhysicalLocation[] getLocations() {
    // Always two addresses, RAC first and ODU second, taken from the components given to the base
    // constructor.
    List physicallocations = new ArrayList();
    PhysicalComponent physicalcomponent = super.getComponents()[0];
    PhysicalComponent physicalcomponent1 = super.getComponents()[1];
    physicallocations.add(physicalcomponent.getAddress());
    physicallocations.add(physicalcomponent1.getAddress());
    return (PhysicalLocation[]) (PhysicalLocation[]) physicallocations.toArray(new PhysicalLocation[physicallocations.size()]);
  }

  public final CardType getStateAt(PhysicalLocation parentlocation) {
    Preconditions.checkNotNull(parentlocation);
    // Matches the RAC address, then the ODU address, then any variant whose parent is the ODU
    // address, which also maps to the ODU's type; any other location throws.
    if (super.getComponents()[0].getAddress().equals(parentlocation)) return super.getComponents()[0].getType();
    if (super.getComponents()[1].getAddress().equals(parentlocation)) return super.getComponents()[1].getType();
    if (parentlocation.isVariant() && super.getComponents()[1].getAddress().equals(parentlocation.getParent())) return super.getComponents()[1].getType();
    throw new IllegalArgumentException((new StringBuffer()).append("Unknown location ").append(parentlocation).toString());
  }

  protected final void onDependantsReady() {
    // Added before the base handling and removed in onStopped before the base stop, so
    // details-panel changes reach notifyUpdate only between the two calls.
    settings.addListener(this);
    super.onDependantsReady();
  }

  protected final void onStopped() {
    settings.removeListener(this);
    super.onStopped();
  }

  public final void onChange(Attributes2 logicalcomponentstate) {
    notifyUpdate();
  }

  public final boolean equals(Object obj) {
    // Equality, hashing and ordering are all handed to ItemUtil helpers.
    return ItemUtil.itemsEqual(this, obj);
  }

  public final int hashCode() {
    return ItemUtil.hashItem(this);
  }

  @SuppressWarnings("unchecked")
  public final int compareTo(Object obj) {
    return ItemUtil.compareItems(this, obj);
  }

  /**
   * Address of the first component.
   */
  public final Named getRenderer() {
    // The RAC's address serves as the renderer, and toString appends it after the type and label.
    return super.getComponents()[0].getAddress();
  }

  public final String toString() {
    return (new StringBuffer()).append(super.toString()).append(" ").append(getConfig()).append(" ").append(getLabel()).append(" ").append(
      getRenderer()).toString();
  }

  public final ArrayValue[] getPortLabels() {
    PhysicalLocation parentlocation = super.getComponents()[1].getAddress();
    // RAC cards get two entries, for the ODU's primary then secondary variant; other cards get
    // one, for the ODU address itself.
    if (signalType.isRacCard()) return (new ArrayValue[]{getValuesFor(parentlocation.withVariant(Channel.PRIMARY)), getValuesFor(parentlocation.withVariant(Channel.SECONDARY))});
    return (new ArrayValue[]{getValuesFor(parentlocation)});
  }

  public final ArrayValue[] getShortLabels() {
    PhysicalLocation parentlocation = super.getComponents()[1].getAddress();
    if (signalType.isRacCard()) return (new ArrayValue[]{labelAt(parentlocation.withVariant(Channel.PRIMARY)), labelAt(parentlocation.withVariant(Channel.SECONDARY))});
    return (new ArrayValue[]{labelAt(parentlocation)});
  }

  public final ArrayValue getSummaryLabel() {
    return summary;
  }

  private ArrayValue labelAt(PhysicalLocation parentlocation) {
    // A location with no entry yields an UNKNOWN constant label instead of null.
    PartDescription modulestate = getEntryFor(parentlocation);
    if (modulestate == null) return new ConstantValue(StatusKind.UNKNOWN);
    else return modulestate.getOwner();
  }

  /**
   * Labels for the ODUs.
   */
  public final ArrayValue[] getOduLabels() {
    // RAC cards use fixed "ODU 1" and "ODU 2" labels, matching the two port entries; otherwise the
    // label is "ODU " plus the short label of the ODU address.
    if (signalType.isRacCard()) return (new ArrayValue[]{
      new ConstantValue("ODU 1"), new ConstantValue("ODU 2")
    });
    return (new ArrayValue[]{
      new ConstantValue((new StringBuffer()).append("ODU ").append(super.getComponents()[1].getAddress().getShortLabel()).toString())
    });
  }
}
