package wmt.common.sensormodels;

import java.util.LinkedHashSet;

/**
 * The channel mappings of a component set, one per channel, in the order they were added.
 */
public final class ChannelMappingSet extends LinkedHashSet
{
}
