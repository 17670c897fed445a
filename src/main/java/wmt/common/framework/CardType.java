/*
 * Defines the fixed set of CardType constants. Each one holds a name, a label, an icon, a title, a
 * slot family, a protection flag and an optional event OID range. Static sets built after the
 * constants answer isPrimary, isSupported, isFan and isTributary, and identity checks answer the
 * other tests. Every constructor call that is given an event OID records it in a shared set, which
 * hasEventOid queries. refreshProtectionNames changes the icon and title of the shared LINK_PLAIN
 * and DATA_TRIB constants at run time, so every holder of those constants sees the change.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.Icons;
import unnamed.ImageLoader;

public final class CardType extends StatusBase {
  private CardType(final String name, final ImageLoader icon,
          final String title, final SlotType family,
          final boolean protectedFlag,
          final EventOIDRange eventOidRange, final EventOID eventOid) {
    // Uses the name as the label too, so for example RAC.getLabel() returns "RAC".
    this(name, name, icon, title, family,
            protectedFlag, eventOidRange, eventOid);
  }

  private CardType(final String name, final String label,
          final ImageLoader icon, final String title, final SlotType family,
          final boolean protectedFlag,
          final EventOIDRange eventOidRange,
          final EventOID eventOid) {
    super(name, icon, title);
    this.label = label;
    this.family = family;
    this.protectedFlag = protectedFlag;
    this.eventOidRange = eventOidRange;
    // ODU, IDU and the display-only types pass null here, so they add nothing to the set that
    // hasEventOid checks.
    if (eventOid != null) {
      CARD_TYPE_EVENT_OIDS.add(eventOid);
    }
  }

  /**
   * Builds a new array on each call, so a caller that changes the result does not affect other
   * callers.
   */
  protected final Displayable[] getComponents() {
    return new Displayable[]{NCC, RAC, RAC_SPE, DAC, DAC_ES, DAC_GE,
      DAC_155OM, ODU, IDU, NPC, FAN, FAN_2U, LINK_PLAIN, AUX};
  }

  public final boolean isPrimary() {
    return PRIMARY_CARDS.contains(this);
  }

  public final boolean isFan() {
    return FAN_CARDS.contains(this);
  }

  public final boolean isProtected() {
    return protectedFlag;
  }

  public final boolean isSupported() {
    // Checks membership in SUPPORTED_CARDS. That holds RAC, RAC_SPE, the four DAC variants and
    // AUX, so NCC, NPC, FAN and ODU return false.
    return EXCESS_CARDS.contains(this);
  }

  /**
   * Types built without a range, such as IDU, RING or NONE, throw an IllegalStateException here.
   * Its message starts with getTitle(). Callers should only ask for this on types that have a
   * range.
   */
  public final EventOIDRange getEventOidRange() {
    if (eventOidRange == null) {
      StringBuffer stringBuffer;
      (stringBuffer = new StringBuffer()).append(getTitle());
      stringBuffer.append(" component does not have an event OID range!");
      throw new IllegalStateException(stringBuffer.toString());
    } else {
      return eventOidRange;
    }
  }

  public final String getLabel() {
    return label;
  }

  public final String getName() {
    // Returns getTitle() rather than the name string given to the constructor, so the DAC variants
    // return their own titles and not the shared name "DAC".
    return getTitle();
  }

  /** The label that tells the card apart from others of the same name, such as "DAC ES". */
  public final String getDisplayName() {
    return label;
  }

  public final SlotType getFamily() {
    return family;
  }

  /**
   * Declared above the constants on purpose. Static fields initialise in textual order, and every
   * constant's constructor adds to this set. If the field were moved below the constants, it would
   * still be null when they are built.
   */
  private static final Set CARD_TYPE_EVENT_OIDS = new HashSet();
  private final String label;
  private final SlotType family;
  private final boolean protectedFlag;
  /**
   * Stays null for types built without a range, and getEventOidRange throws for those.
   */
  private final EventOIDRange eventOidRange;
  /**
   * NCC and ODU are the only constants built with the protected flag set, so isProtected returns
   * true just for these two.
   */
  public static final CardType NCC = new CardType("NCC",
          Icons.compNccIcon, "Node Controller Card",
          SlotType.NCC_SLOT, true, new EventOIDRange("1.2",
          "1.2.999", "2.0", "2.999"), new EventOID("2.2.1"));
  public static final CardType RAC = new CardType("RAC",
          Icons.compRacIcon, "Radio Access Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.3", "1.3.999", "2.3", "2.3.999"),
          new EventOID("2.3.1"));
  public static final CardType RAC_SPE = new CardType("RAC SPE",
          Icons.compRacIcon, "Radio Access Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.13", "1.13.999", "2.13", "2.13.999"),
          new EventOID("2.13.1"));
  public static final CardType DAC = new CardType("DAC",
          Icons.compDacIcon, "Data Access Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.4", "1.4.999", "2.4", "2.4.999"), new EventOID("2.4.1"));
  /**
   * Shares the name "DAC" with DAC, DAC_GE and DAC_155OM. Only the label, such as "DAC ES", and
   * the title tell them apart.
   */
  public static final CardType DAC_ES = new CardType("DAC",
          "DAC ES", Icons.compDacIcon, "Ethernet Data Access Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.7", "1.7.999", "2.7", "2.7.999"),
          new EventOID("2.7.1"));
  public static final CardType DAC_GE = new CardType("DAC",
          "DAC GE", Icons.compDacIcon, "Ethernet Data Access Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.12", "1.12.999", "2.12", "2.12.999"),
          new EventOID("2.12.1"));
  public static final CardType DAC_155OM = new CardType("DAC",
          "DAC 155oM", Icons.compDacIcon, "SDH-Multiplex Data Access Card",
          SlotType.OPTION_SLOT, false,
          new EventOIDRange("1.10", "1.10.999", "2.10",
          "2.10.999"), new EventOID("2.10.1"));
  /**
   * ODU has a range but no event OID.
   */
  public static final CardType ODU = new CardType("ODU",
          Icons.compOduIcon, "Outdoor Unit",
          SlotType.OPTION_SLOT_ODU, true, new EventOIDRange(
          "8", "8.999", "8", "8.999"), null);
  public static final CardType IDU = new CardType("IDU",
          Icons.compIduIcon, "IDU", null,
          false, null, null);
  public static final CardType NPC = new CardType("NPC",
          Icons.compNpcIcon, "Node Protection Card",
          SlotType.OPTION_SLOT, false, new EventOIDRange(
          "1.6", "1.6.999", "2.6", "2.6.999"),
          new EventOID("2.6.1"));
  public static final CardType FAN = new CardType("FAN",
          Icons.compFanIcon, "Fan Card", SlotType.FAN_SLOT,
          false, new EventOIDRange("1.9", "1.9.999",
          "2.9", "2.9.999"), new EventOID("2.9.1"));
  /**
   * Uses the same range and event OID as FAN, so an OID lookup cannot tell the two fan types
   * apart.
   */
  public static final CardType FAN_2U = new CardType("2U FAN",
          Icons.compFanIcon, "Fan Card", SlotType.FAN_SLOT,
          false, new EventOIDRange("1.9", "1.9.999",
          "2.9", "2.9.999"), new EventOID("2.9.1"));
  public static final CardType RING = new CardType("RING",
          Icons.compRingIcon, "Ring", null, false, null, null);
  public static final CardType LINK = new CardType("LINK",
          Icons.compProtLinkIcon, "Protected Link",
          null, false, null, null);
  public static final CardType DUAL_LINK = new CardType("DUAL LINK",
          Icons.compSuperProtLinkIcon, "Dual Protected Link",
          null, false, null, null);
  /**
   * Same name and icon as DUAL_LINK, but a distinct instance, so identity checks tell them apart.
   */
  public static final CardType DUAL_LINK_ALT = new CardType("DUAL LINK",
          Icons.compSuperProtLinkIcon, "Dual Protected Link",
          null, false, null, null);
  public static final CardType RING_ALT = new CardType(
          "RING", Icons.compRingIcon, "Ring", null, false, null, null);
  public static final CardType LINK_PLAIN = new CardType(
          "LINK", Icons.compLinkIcon, "Link", null, false, null, null);
  public static final CardType DATA_TRIBUTARY = new CardType(
          "DATA", Icons.compDacIcon, "Multiplexed Tributary",
          null, false, null, null);
  public static final CardType PROTECTED_DATA_TRIBUTARY = new CardType(
          "DATA", Icons.compProtDacIcon, "Protected Multiplexed Tributary",
          null, false, null, null);
  public static final CardType AUX = new CardType("AUX",
          Icons.compAuxIcon, "Auxiliary Card", SlotType.OPTION_SLOT,
          false, new EventOIDRange("1.5", "1.5.999", "2.5",
          "2.5.999"), new EventOID("2.5.1"));
  public static final CardType DATA_TRIB = new CardType(
          "DATA", Icons.compDacIcon, "Tributary", null, false,
          null, null);
  public static final CardType PROTECTED_DATA_TRIB = new CardType(
          "DATA", Icons.compProtDacIcon, "Protected Tributary",
          null, false, null, null);
  public static final CardType AUX_PLAIN = new CardType(
          "AUX", Icons.compAuxIcon, "Auxiliary", null, false, null, null);
  public static final CardType ETHERNET_DATA_TRIB = new CardType(
          "DATA", Icons.compDacIcon, "Ethernet Tributary", null, false,
          null, null);

  static {
    new CardType("PATH", Icons.compLinkIcon, "Path", null, false, null, null);
  }

  public static final CardType TERMINAL = new CardType("TERMINAL",
          Icons.compNccIcon, "Terminal", null, false, null, null);
  public static final CardType NONE = new CardType("NONE",
          Icons.compUnexpectedIcon, "None", null, false, null, null);
  /**
   * Must stay below every constant it lists. If it were declared earlier, the array would capture
   * null references.
   */
  private static final CardType VALUES[] = new CardType[]{ODU, RAC, RAC_SPE,
    DAC, DAC_ES, DAC_GE, DAC_155OM, FAN,
    FAN_2U, NCC, NPC, AUX};
  private static final CardType SUPPORTED_CARDS[] = new CardType[]
        {RAC, RAC_SPE, DAC,
    DAC_ES, DAC_GE, DAC_155OM, AUX};
  private static final Set PRIMARY_CARDS;
  private static final Set EXCESS_CARDS;
  private static final Set FAN_CARDS;
  private static final Set TRIBUTARY_CARDS;
  private ImageIcon icon2;

  static {
    // Runs after every constant and array above it exists, so the sets are built from fully made
    // instances.
    PRIMARY_CARDS = new HashSet(Arrays.asList(VALUES));
    EXCESS_CARDS = new HashSet(Arrays
            .asList(SUPPORTED_CARDS));
    FAN_CARDS = new HashSet(Arrays.asList(new CardType[]{FAN,
      FAN_2U}));
    TRIBUTARY_CARDS = new HashSet(Arrays.asList(new CardType[]{
      DAC, DATA_TRIB, PROTECTED_DATA_TRIB}));
  }

  public final ImageIcon getIcon2() {
    // Builds the 0.7 scaled icon lazily on the first call and reuses it after that. Nothing guards
    // this, so two threads making the first call at once may each build one.
    if (icon2 == null) {
      icon2 = getIcon(0.7F);
    }
    return icon2;
  }

  public final ImageIcon getIcon(final float scale) {
    return Icons.scaleIcon(scale, getImageIcon());
  }

  public static boolean hasEventOid(final EventOID oid) {
    return CARD_TYPE_EVENT_OIDS.contains(oid);
  }

  public final boolean isRingOrLink() {
    return this == RAC || this == RAC_SPE;
  }

  public final boolean isRingUnit() {
    return this == RING || this == RING_ALT;
  }

  public final boolean isLinkUnit() {
    return this == DUAL_LINK || this == RING_ALT;
  }

  public final boolean isTributary() {
    return TRIBUTARY_CARDS.contains(this);
  }

  public final boolean isLinkType() {
    return this == LINK_PLAIN || this == LINK;
  }

  public final boolean isFanType() {
    return this == FAN || this == FAN_2U;
  }

  public final boolean isRacCard() {
    return this == RAC_SPE;
  }

  /** A component of no known type has no row of its own in a list. */
  public final boolean isHidden() {
    return this == NONE;
  }

  /**
   * Example: HOT_STANDBY_OR_SPACE_NON_PROTECTED gives LINK_PLAIN the protected link icon and "Unit
   * Protected Link", but leaves DATA_TRIB as the plain "Tributary". The other two hot standby
   * values change both. Any other value resets both to plain.
   */
  public static void refreshProtectionNames(
          final ProtectionType protectionType) {
    if (protectionType == ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE
            || protectionType == ProtectionType.HOT_STANDBY_OR_SPACE_ALWAYS_ON
            || protectionType == ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED) {
      LINK_PLAIN.updateIcon(Icons.compProtLinkIcon, "Unit Protected Link");
    } else {
      LINK_PLAIN.updateIcon(Icons.compLinkIcon, "Link");
    }
    if (protectionType == ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE
            || protectionType == ProtectionType.HOT_STANDBY_OR_SPACE_ALWAYS_ON) {
      DATA_TRIB.updateIcon(Icons.compProtDacIcon,
              "Unit Protected Tributary");
    } else {
      DATA_TRIB.updateIcon(Icons.compDacIcon, "Tributary");
    }
  }

  public static Icon iconFor(final CardType cardType,
          final boolean scaled) {
    CardType type;
    // A null type falls back to NONE, so the caller always gets an icon.
    if ((type = cardType) == null) {
      type = NONE;
    }
    // The scaled branch returns the cached 0.7 scale icon from getIcon2. The other branch calls
    // the unscaled getIcon() inherited from StatusBase.
    return scaled ? type.getIcon2()
            : type.getIcon();
  }
}
