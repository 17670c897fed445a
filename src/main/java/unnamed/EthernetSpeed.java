package unnamed;

/**
 * Enumerates possible Ethernet speed modes.
 */
public final class EthernetSpeed extends CodedEnum {
   public static final EnumBinding TYPE;
   public static final EthernetSpeed UNKNOWN;
   public static final EthernetSpeed AUTO;
   private final int mbps;

   private EthernetSpeed(final String name, final int val, final int mbps) {
      super(name, val);
      this.mbps = mbps;
   }

   /**
    * Returns the speed for this mode in Mbps.
    * @return megabits per second.
    */
   public final int getMbps() {
      return mbps;
   }

   /**
    * Returns the EthernetSpeed for the given code.
    * @param value the code of the speed mode.
    * @return an EthernetSpeed.
    */
   public static EthernetSpeed forValue(final int value) {
      return (EthernetSpeed) fromCode(EthernetSpeed.class, value);
   }

   static {
      // This binding is not kept; TYPE holds the one that is.
      new EnumBinding("ethernet port speed", EthernetSpeed.class);
      TYPE = new EnumBinding("ethernet port speed", EthernetSpeed.class);
      // Unknown and Auto both report 1 Mbps rather than a real speed.
      UNKNOWN = new EthernetSpeed("Unknown", -1, 1);
      AUTO = new EthernetSpeed("Auto", 0, 1);
      // These instances are reached only through forValue, by codes 1 to 3.
      new EthernetSpeed("10 Mbps", 1, 10);
      new EthernetSpeed("100 Mbps", 2, 100);
      new EthernetSpeed("1000 Mbps", 3, 1000);
   }
}
