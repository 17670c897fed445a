/*
 * Lists link-aggregation capabilities with codes 0 to 3, each recording whether a port may act as
 * master and whether as slave. isSupported picks the flag that matches the port type's role.
 */
package unnamed;

public final class LinkAggregationCapability extends CodedEnum
{
  public static final LinkAggregationCapability notAvailable =
      new LinkAggregationCapability(0, "NOT_AVAILABLE", false, false);

  // the other values are created without being kept in fields
  static
  {
    new LinkAggregationCapability(1, "AVAILABLE", true, true);
    new LinkAggregationCapability(2, "SLAVE_ONLY", false, true);
    new LinkAggregationCapability(3, "MASTER_ONLY", true, false);
  }

  /**
   * Static initializers run in text order, so all four values exist before this binding is built.
   */
  public static final EnumBinding descriptor =
      new EnumBinding("layerOneLinkAggregationModeCapablity",
          LinkAggregationCapability [].class.getComponentType());

  private final boolean masterCapable;
  private final boolean slaveCapable;

  private LinkAggregationCapability(final int code,
      final String name,
      final boolean masterCapable,
      final boolean slaveCapable)
  {
    super(name, code);
    this.masterCapable = masterCapable;
    this.slaveCapable = slaveCapable;
  }

  /**
   * Example: a filtered LAG-slave type gives true for AVAILABLE but false for MASTER_ONLY, and any
   * type without a filter gives false.
   */
  public final boolean isSupported(final EthPortType type)
  {
    if (type.hasFilter())
    {
      if (type.isLagSlave())
        return slaveCapable;
      return masterCapable;
    }

    return false;
  }
}
