/*
 * A LinkedHashSet of ChannelMapping objects. getComponent finds the mapping whose channel's lookup
 * key equals a given context.
 */
package wmt.common.sensormodels;

import java.util.Iterator;
import java.util.LinkedHashSet;

import wmt.common.framework.ContextId;

/**
 * The channel mappings of a component set, one per channel, in the order they were added.
 */
public final class ChannelMappingSet extends LinkedHashSet
{
    /**
     * The mapping of the channel whose lookup key is the given context, or null.
     */
    public final ChannelMapping getComponent(ContextId context)
    {
        // A linear scan in insertion order: the first match wins, and both an empty set and a miss
        // give null. The set is raw, so an element that is not a ChannelMapping makes the cast
        // throw ClassCastException.
        for (Iterator i = iterator(); i.hasNext();) {
            ChannelMapping mapping = (ChannelMapping) i.next();
            if (mapping.getChannel().getLookupKey().equals(context)) {
                return mapping;
            }
        }
        return null;
    }
}
