package unnamed;

/**
 * Data-only class that pairs a channel configuration with its stages.
 */
final class ChannelSpec
{
  /**
   * The data used to define and configure the channel.
   */
  final SnmpStatus       config;
  /**
   * The stage details.
   */
  final ProfileKey[] stages;
  
  /**
   * Constructs a channel spec from a configuration and its stages.
   */
  public ChannelSpec(SnmpStatus config, ProfileKey[] stages)
  {
    // The stages array is stored as given and is not copied, so the caller and this spec share it.
    this.config = config;
    this.stages = stages;
  }
}
