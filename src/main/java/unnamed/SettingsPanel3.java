/*
 * Builds a port settings panel whose grid of per-channel widgets is laid out from a channel group
 * according to the selected port type. The constructor registers three ComponentBinder bindings on
 * the list panel (panel manager; channel models plus input; input plus curves), each with its own
 * callback object, and then composes the main panel. refresh() clears the list panel and picks a
 * lag or plain placement from the port type. It then adds widgets for channels whose input is on,
 * with their fallback and state editors, adds fixed spacers, applies the placement and creates a
 * Renderer whose mode matches the port type.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import wmt.common.components.ProtectionComponent;

/**
 * This class builds the panel for the port settings. Its layout follows the
 * selected port type and the channels of the settings.
 */
public final class SettingsPanel3
{
    /**
     * Uniform 6-pixel gap around every channel, fallback and state widget added in refresh().
     */
    private static final Insets PADDING = new Insets(6, 6, 6, 6);

    /**
     * Passed to each state editor's configureGridCell together with that channel's computed index.
     */
    private final MnemonicAllocator gridBag = new MnemonicAllocator();
    private final ColumnLayout listModel = new ColumnLayout();
    private final ToggleablePanel mainPanel = new ToggleablePanel(new BorderLayout());

    /**
     * Package-visible and given this instance and the column layout; refresh() empties and refills
     * it on every call.
     */
    final ToggleablePanel listPanel = new PortListPanel(this, listModel);

    private final ChannelGroup settings;
    private final ProtectionComponent checker;
    private final ContextResolver widgetFactory;
    /**
     * Built over listModel with 7 and 6; it is shared with the panel manager and with every
     * Renderer that refresh() creates.
     */
    final CellGrid layoutHelper;

    private final PortPanelManager panelManager;

    /**
     * Null until refresh() runs with an input value, and set back to null whenever the input has
     * none.
     */
    Renderer currentRenderer;

    /**
     * Fixed template channel handed to every Renderer alongside the wrappers resolved for the real
     * channels.
     */
    private ConnectorPanel labelTemplate = new ConnectorPanel( //
             new DualValue(
                 "L1", 0, 0, PortType.AGGREGATION1, ConstantValue.FALSE, ConstantValue.FALSE, new ConstantValue(0), ConstantValue.TRUE,
                 ConstantValue.TRUE, ConstantValue.FALSE, ConstantValue.TRUE, new ConstantValue(EthernetPortType.DEFAULT), ConstantValue.FALSE,
                 ConstantValue.FALSE
             )
         );

    /**
     * Constructs a new instance that uses the given data model and the given
     * protection component.
     *
     * @param  checker   The protection component which is used by the instance.
     */
    public SettingsPanel3(ChannelGroup settings, ProtectionComponent checker)
    {
        // The widget factory is a ContextFactory built over the same settings.
        this(settings, checker, new ContextFactory(settings));
    }

    /**
     * Constructs a new instance that uses the given data model and the given
     * protection component and the given widget factory.
     *
     * @param  checker        The protection component which is used by the
     *                        instance.
     *
     */
    public SettingsPanel3(
        ChannelGroup settings,
        ProtectionComponent checker,
        ContextResolver widgetFactory
    )
    {
        this.settings = settings;
        this.checker  = checker;
        this.widgetFactory = widgetFactory;
        // Must exist before the panel manager is created, because the manager receives it.
        layoutHelper   = new CellGrid(listModel, 7, 6);
        panelManager   = new PortPanelManager(layoutHelper, this.settings);

        // define the listPanel
        new ComponentBinder().bind(panelManager, listPanel, new RepaintTask(this));

        // Runs after the panel-manager binding and before the list panel is placed into mainPanel.
        rebuildLayout();

        listPanel.setOpaque(false);
        listPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        mainPanel.add(listPanel, BorderLayout.CENTER);

        // The configuration output row is added below the list only when the widget factory
        // reports ready.
        if (this.widgetFactory.isReady())
        {
            LabelledComponent pair = new LabelledComponent(
                                          settings.getConfigOutput()
                                      );

            pair.setAlignment(0);
            mainPanel.add(pair.getComponent(), BorderLayout.SOUTH);
        }

        // refresh when the input or the curves change

        final List modelCollection = new ArrayList();

        // The input comes first, followed by every curve, as the models for this binding.
        modelCollection.add(this.settings.getInput());
        modelCollection.addAll(Arrays.asList(this.settings.getCurves()));

        new ComponentBinder().bind(
            (ElementListener[])modelCollection.toArray(new ElementListener[modelCollection.size()]),
            listPanel,
            new UpdateDelegate(this)
        );
    }

    /**
     * Rebuilds the layout of the panel.
     */
    private void rebuildLayout()
    {
        // Collects each channel's model and then the input into one array, registered with a
        // single binding.
        final DualValue[] channels = settings.getChannels();
        final List modelCollection = new ArrayList();

        for (int i = 0; i < channels.length; i++)
        {
            modelCollection.add(channels[i].getModel());
        }

        modelCollection.add(settings.getInput());

        new ComponentBinder().bind(
            (ElementListener[])modelCollection.toArray(new ElementListener[modelCollection.size()]),
            listPanel,
            new SettingsListRepaintCallback(this)
        );
    }

    /**
     * Refreshes the content of the panel.
     */
    public void refresh()
    {
        // Clears all earlier widgets and spacers first, so repeated calls don't stack duplicates.
        listPanel.removeAll();

        // Without an input value there is no port type to lay out, so the panel is left empty.
        if (!settings.getInput().isActive4())
        {
            // can't draw anything that makes sense
            currentRenderer = null;
            listPanel.validate();
            return;
        }

        final EthPortType kind = (EthPortType)settings.getInput().getValues();
        final PortPlacement helper;

        // Only the lag master type uses the lag layout; every other type, lag slaves included,
        // uses the plain layout, both with the arguments 1, 5, 1.
        if (kind == EthPortType.lagMaster)
        {
            helper = new LagPortLayout(settings, 1, 5, 1);
        }
        else
        {
            helper = new PortLayout(settings, 1, 5, 1);
        }

        final DualValue[] channels;
        // One wrapper is resolved per channel, hidden channels included, so the wrapper index
        // matches the channel index when handed to the Renderer.
        final ConnectorPanel[] wrappers = new ConnectorPanel[(channels = settings.getChannels()).length];

        for (int i = 0; i < channels.length; i++)
        {
            final DualValue channel = channels[i];
            final ConnectorPanel wrapper = wrappers[i] = widgetFactory.resolve(channel);

            // Only channels whose input is on get grid cells; hidden channels still keep their
            // wrapper in the array.
            if (channel.isInputOn())
            {
                // the channel is shown --------------------
                wrapper.hideLabel();

                listPanel.add(
                    wrapper.getComponent(),
                    new GridBagHelper(helper.getPosition(channel))
                    .insets(PADDING).fillHorizontal().build()
                );

                // if we have a fallback widget we add it, too -----------------

                final ConnectorPanel fallbackWrapper;

                // A fallback widget, if the factory has one, goes into the cell adjacent to the
                // channel.
                if ((fallbackWrapper = widgetFactory.resolveFallback(channel)) != null)
                {
                    listPanel.add(
                        fallbackWrapper.getComponent(),
                        new GridBagHelper(helper.getAdjacentPosition(channel))
                        .insets(PADDING).fillHorizontal().build()
                    );
                }

                // if the widget factory has an editor for the state we add it -------

                final BooleanChoiceEditor s;

                // A state editor also takes the adjacent position; the value 49 + i, e.g. 51 for
                // the third channel, goes to both the wrapper's spacing and the editor's grid
                // configuration.
                if ((s = widgetFactory.lookupState(channel)) != null)
                {
                    final int iInset = 49 + i;

                    wrapper.setSpacing(iInset);
                    s.configureGridCell(gridBag, iInset);
                    listPanel.add(
                        s.getComponent(),
                        new GridBagHelper(helper.getAdjacentPosition(channel))
                        .insets(PADDING).anchorLeft().build()
                    );
                }
            }
        }

        // Three spacer panels follow the channel widgets; only the middle one carries weight 1.0,
        // the others 0.0.
        listPanel.add(
            new SpacerPanel(),
            new GridConstraints(2, 0, 1, 4, 0.0, 0.0,
                                GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 35, 0)
        );
        listPanel.add(
            new SpacerPanel(),
            new GridConstraints(3, 0, 1, 4, 1.0, 0.0,
                                GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 80, 0)
        );
        listPanel.add(
            new SpacerPanel(),
            new GridConstraints(4, 0, 1, 4, 0.0, 0.0,
                                GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 31, 0)
        );

        /*
         * From this point on, we now start drawing the front panel
         */
        panelManager.applyPlacement(helper);

        // A new Renderer is made on every refresh from the template and this call's wrappers.
        currentRenderer = new Renderer(labelTemplate, wrappers, layoutHelper);

        // The transparent type picks its mode from the protection component: a null checker or a
        // false reset() gives TRANSPARENT, otherwise TRANSPARENT_CHECKED.
        if (kind == EthPortType.transparent)
        {
            if ((checker == null) || !checker.reset())
            {
                currentRenderer.setMode(Renderer.TRANSPARENT);
            }
            else
            {
                currentRenderer.setMode(Renderer.TRANSPARENT_CHECKED);
            }
        }
        else if (kind == EthPortType.mixed)
        {
            currentRenderer.setMode(Renderer.MIXED);
        }
        else if (kind == EthPortType.vlan)
        {
            currentRenderer.setMode(Renderer.VLAN);
        }
        else if (kind == EthPortType.bridgedMixed)
        {
            currentRenderer.setMode(Renderer.BRIDGED_MIXED);
        }
        else if (kind == EthPortType.bridgedVlan)
        {
            currentRenderer.setMode(Renderer.BRIDGED_VLAN);
        }
        else if (kind == EthPortType.transparentAlt)
        {
            currentRenderer.setMode(Renderer.TRANSPARENT_ALT);
        }
        else if (kind == EthPortType.vlanAlt)
        {
            currentRenderer.setMode(Renderer.VLAN_ALT);
        }
        else if (kind == EthPortType.lagMaster)
        {
            currentRenderer.setMode(Renderer.LAG_MASTER);
        }
        else if (kind.isLagSlave())
        {
            currentRenderer.setMode(Renderer.LAG_SLAVE);
        }
        else
        {
            assert false;
        }

        // Revalidate and repaint so the rebuilt grid is laid out again and drawn.
        this.listPanel.revalidate();
        this.listPanel.repaint();
    }

    /**
     * Answers the component to be shown.
     *
     * @return   The main panel.
     */
    public JComponent getComponent()
    {
        // Returns mainPanel, which holds the list panel and, when the factory was ready, the
        // output row.
        return mainPanel;
    }
}
