package unnamed;

public final class EthernetPortType extends CodedEnum {

  public static final EnumBinding binding;
  public static final EthernetPortType UNKNOWN;
  public static final EthernetPortType ELECTRICAL_1;
  public static final EthernetPortType ELECTRICAL_2;
  public static final EthernetPortType OPTICAL_LX;
  public static final EthernetPortType OPTICAL_LH;
  public static final EthernetPortType RADIO_TRANSPORT;
  public static final EthernetPortType PROTECTION;
  /** The type a port shows when nothing is read yet, and the one port 1 takes in a protected unit. */
  public static final EthernetPortType DEFAULT;
  public static final EthernetPortType ACTIVE;
  /** A gigabit electrical port, the one electrical type that also runs at 1000 Mbps. */
  public static final EthernetPortType GIGABIT_COPPER;
  /** The optical reaches: short wavelength, long wavelength and long haul. */
  public static final EthernetPortType OPTICAL_SHORT;
  public static final EthernetPortType OPTICAL_LONG;
  public static final EthernetPortType OPTICAL_EXTENDED;

  public final boolean isEnabled() {
    return enabled;
  }

  private final boolean enabled;
  
  static {
    // The class is resolved through an array component type and cached before the binding is
    // created.
    Class klass = EthernetPortType.cachedClass;
    if (klass == null) {
      klass = new EthernetPortType[0].getClass().getComponentType();
      cachedClass = klass;
    }
    binding = new EnumBinding("ethernet port type", klass);
    UNKNOWN = new EthernetPortType("Unknown", 0, true);
    ELECTRICAL_1 = new EthernetPortType("Electrical", 1, true);
    ELECTRICAL_2 = new EthernetPortType("Electrical", 2, true);
    // Codes 7 and 9 are registered without constants and are created disabled.
    GIGABIT_COPPER = new EthernetPortType("Electrical", 3, true);
    OPTICAL_LX = new EthernetPortType("Optical-LX", 4, true);
    OPTICAL_LH = new EthernetPortType("Optical-LH", 5, true);
    RADIO_TRANSPORT = new EthernetPortType("Radio Transport", 6, true);
    new EthernetPortType("Unavailable", 7, false);
    PROTECTION = new EthernetPortType("Protection", 8, true);
    new EthernetPortType("NMS", 9, false);
    DEFAULT = UNKNOWN;
    ACTIVE = PROTECTION;
    OPTICAL_SHORT = new EthernetPortType("Optical-SX", 10, true);
    OPTICAL_LONG = OPTICAL_LX;
    OPTICAL_EXTENDED = OPTICAL_LH;
  }
  
  private EthernetPortType(final String name,
      final int code,
      final boolean enabled) {
    super(name, code);
    this.enabled = enabled;
  }

  private static Class cachedClass;

  /** A port is present once the terminal reports a type for it that is in use. */
  public final boolean isPresent() {
    return enabled && this != UNKNOWN;
  }

  /** Every type but the radio transport is a physical port of the unit. */
  public final boolean isPhysical() {
    return this != RADIO_TRANSPORT;
  }
}
