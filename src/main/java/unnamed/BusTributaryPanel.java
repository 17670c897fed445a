/*
 * Builds a service monitor over a channel group made from the given config node and component
 * cache, and adds each status input the group collects as a monitored item.
 */
package unnamed;

import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;

public final class BusTributaryPanel extends ServiceMonitor implements ExtendedListener
{
    private ChannelGroup model;

    public BusTributaryPanel(Descriptor descriptor, ComponentCache model, ConfigNode syncer, ConnectionSource connection)
    {
        super(descriptor, connection);
        this.model = ChannelGroup.create(syncer, model);
        for (final StatusSource item : this.model.collectInputs())
            addItem(item);
    }

    public ChannelGroup getModel()
    {
        return model;
    }
}
