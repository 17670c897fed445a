/*
 * Builds the performance panel once the state source reports it is active. It runs only while
 * holder.model is null, which makes it a one-time setup. It creates a normal pair of monitor
 * sources (indices 1 and 2) and a startable pair joining a startable monitor source with a
 * G826Provider. It then adds the resulting sections panel to holder.panel.
 */
package unnamed;

import wmt.common.framework.CardType;

/**
 * Adds the performance panel to the holder once the source value is present.
 */
final class MonitorInitializer implements Callback2
{

    private ArrayValue stateSource;
    private ComponentCache context;
    private PanelView holder;


    MonitorInitializer(PanelView owner, ArrayValue source, ComponentCache context)
    {
        super();
        this.holder = owner;
        this.stateSource = source;
        this.context = context;
    }


    public final void getItems2()
    {
        // Setting holder.model below makes later calls skip this block, so the panel is not added
        // twice.
        if (stateSource.isActive4() && holder.model == null)
        {
            ConfigNode port = (ConfigNode)stateSource.getValues();

            G826Provider g826Nodes;
            g826Nodes = new G826Provider(1, port, context);

            // The normal pair takes its title and name from the index 1 source, with default
            // options; the index 2 source uses statistics options.
            final MonitorSource monitorSource = new MonitorSource(1,
                    port, context, false, MonitorSource.defaultOptions());
            PairedSource normal = new PairedSource(monitorSource.getTitle(), monitorSource
                    .getName(), monitorSource, new MonitorSource(2,
                    port, context, false, MonitorSource.statisticsOptions()));

            MonitorSource startableMonSource = new MonitorSource(2,
                    port, context, true, MonitorSource.startableOptions());

            final PairedSource startable = new PairedSource("Startable Monitors",
                    "Startable Statistics", startableMonSource, g826Nodes);

            // Both pairs share the same port and context, and the panel receives them in the order
            // normal, then startable.
            holder.model = new PerformanceSectionsPanel(context, port, new Node2[] { normal, startable },
                    true, CardType.RAC);

            holder.panel.add(holder.model.getPanel());
        }
    }
}
