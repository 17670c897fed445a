/*
 * Builds ComponentHost renderers for a tree of Component2 nodes. buildRenderer starts
 * createCellRenderer at the top level, and that method recurses through createChildRenderers, so
 * every node gets its own renderer. A node with no children becomes a SlotPanel or an OptionPanel,
 * which may be wrapped in a ComponentStrip holding one panel per port. A node with children
 * becomes a RadioRow. Each renderer is then wired to mouse handlers and the selection group in
 * populateRenderer and recorded in listeners under its node. labelProvider, tooltipHandler and
 * title are read while renderers are built, so they must be set first, and the shared ViewOptions
 * is changed as leaves are built.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Displayable;
import wmt.common.framework.GroupLookup;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.RacOduLink;

public final class RowRendererFactory
{
    /**
     * When null, no renderer is registered with a selection group and visibility is
     * NodeMatcher.NONE.
     */
    private final SelectionGroup dataSource;
    /**
     * Maps each node to its renderer through bind at the end of createCellRenderer; each
     * MouseActionForwarder also gets this map.
     */
    private final ReferenceMap listeners;
    private final NodeMatcher visibility;
    private final MouseActionHandler locator;
    final ViewOptions options;
    /**
     * Never null: setLabelProvider replaces null with a NullTributaryProvider.
     */
    private TerminalSource labelProvider;
    EventHandler3 tooltipHandler;
    /**
     * Tooltip text applied recursively to each view in attachListener; it is null until setTitle
     * is called.
     */
    private String title;

    public RowRendererFactory(ViewOptions opts)
    {
        // Builds a factory with no selection group, no matcher and no mouse locator.
        this(null, null, null, opts);
    }

    public RowRendererFactory(MouseActionHandler locator, SelectionGroup source, NodeMatcher matcher, ViewOptions opts){
        this.listeners = new ReferenceMap();
        this.labelProvider = new NullTributaryProvider();
        this.tooltipHandler = null;
        this.locator = locator;
        // Without a selection group the matcher must be null or NONE, and with one it must be
        // non-null; these checks run only when assertions are enabled.
        if (source == null)
        {
            if (!assertionsDisabled && matcher != null && matcher != NodeMatcher.NONE)
                throw new AssertionError();
            this.visibility = NodeMatcher.NONE;
            this.dataSource = null;
        } 
        else
        {
            if (!assertionsDisabled && matcher == null)
                throw new AssertionError();
            this.visibility = matcher;
            this.dataSource = source;
        }
        this.options = opts;
    }

    public final ComponentHost buildRenderer(Component2 component)
    {
        // Top-level renderers always use row mode, which the assertion in createCellRenderer
        // requires.
        return createCellRenderer(component, true, true);
    }

    public final ReferenceMap getListeners()
    {
        return this.listeners;
    }

    public final void setLabelProvider(TerminalSource provider)
    {
        
        if(provider == null ) {
            labelProvider = new NullTributaryProvider(); 
        } else {
            labelProvider = provider;
        }
    }

    public final void setTooltipHandler(EventHandler3 handler)
    {
        this.tooltipHandler = handler;
    }

    /**
     * Returns null when the node has no range of the given type. A STANDARD range with capacity 0
     * is replaced by the WAYSIDE range alone when that range has non-zero capacity; otherwise the
     * primary range is paired with its wayside counterpart.
     */
    private PortBinding buildIconPair(Component2 component, ConnectionType type)
    {
        Connection2 primary;
        if ((primary = lookupEntry(component, type)) != null)
        {
            Connection2 secondary;
            if(primary.getCapacity() == 0 && type == ConnectionType.STANDARD){
                if((secondary=lookupEntry(component, ConnectionType.WAYSIDE)).getCapacity() != 0){
                    return new PortBinding(secondary, null, this.labelProvider.getFilter(secondary));
                }
            }

            ConnectionType type2;
            // RING_EXCESS_EAST pairs with WAYSIDE_EAST and RING_EXCESS_WEST with WAYSIDE_WEST;
            // every other type, STANDARD and RING included, pairs with WAYSIDE.
            type2 = type == ConnectionType.RING_EXCESS_EAST ? ConnectionType.WAYSIDE_EAST : type == ConnectionType.RING_EXCESS_WEST ? ConnectionType.WAYSIDE_WEST : ConnectionType.WAYSIDE;
            return new PortBinding(primary, lookupEntry(component, type2),this.labelProvider.getFilter(primary));
        } else
        {
            return null;
        }
    }

    /**
     * Three cases: an active source with a known StatusKind shows that status's icon, an active
     * source with UNKNOWN shows the ODU card icon, and an inactive source shows the NONE card
     * icon.
     */
    private void bindIcon(ArrayValue source, ObservableHolder holder)
    {
        if (source.isActive4())
        {
            StatusKind status;
            // The source's values must be a StatusKind, or the cast fails.
            if ((status = (StatusKind) source.getValues()) != StatusKind.UNKNOWN)
            {
                holder.setValues(status.getIcon());
                return;
            }
    
            holder.setValues(iconFor(CardType.ODU));
        } else
        {
            holder.setValues(iconFor(CardType.NONE));
        }
    }

    /**
     * Only InterfaceDescriptor nodes have ranges; any other node yields null, and buildIconPair
     * then yields null too.
     */
    private static Connection2 lookupEntry(Component2 component, ConnectionType type)
    {
        if (component instanceof InterfaceDescriptor)
        {
            InterfaceDescriptor descriptor;
            return (descriptor = (InterfaceDescriptor)component).getRange(type);
        }
        else
        {
            return null;
        }
    }

    /**
     * Applies the label provider's alarm severity and chooses the header. A node that is active in
     * the provider but has describe false gets a refresh prompt and no tag panel; otherwise the
     * tag panel is added only when options.active is set.
     */
    private void decorateRenderer(ComponentHost component, Component2 node, MouseAdapter mouseListener)
    {
        boolean nodeFlag = node.describe();
        AlarmSeverity alarmState = labelProvider.resolveConfig(node);
        boolean status = this.labelProvider.isActive(node);

        // Either flag makes the renderer sortable, even when the prompt branch below returns
        // early.
        if (status || nodeFlag)
            component.setSortable(true);

        component.setOptions(alarmState);
        if (status && !nodeFlag)
        {
            JLabel label = new JLabel("Press 'Refresh' to update");
            label.setFont(UiTheme.getDialogPlain11());
            component.setHeader(label);
            return;
        }
        
        if (options.active)
        {
            component.setHeader(createTagPanel(node, mouseListener));
        }
        
    }

    /**
     * Only the top-level renderer gets the configured size; nested rows get null.
     */
    private Dimension preferredSize(boolean isTop)
    {
        if(isTop) {
            return this.options.size;            
        } else {
            return null;
        }
    }

    private void populateRenderer(Component2 node, 
                                    ComponentHost[] children, 
                                    MouseAdapter mouseListener, 
                                    ComponentHost component)
    {
        // An invisible node is still registered with the selection group, flagged not visible, but
        // gets no popup handler and no handlers on its children.
        boolean visible = this.visibility.matches(node);

        if(this.dataSource != null){
            attachListener(component, mouseListener);
            dataSource.addValue(node, component, visible);
        }
        if(!visible) return;        

        // The popup listener receives dataSource even when it is null, because this line runs
        // whenever the node is visible.
        component.addMouseHandler(new PopupMouseListener(this.dataSource, node));
        if(children != null) {
            for (int i = 0; i < children.length; i++)
            {
                ComponentHost child = children[i];
                attachListener(child, mouseListener);
                // Each child renderer gets the parent node's value in the selection group, as well
                // as the mouse listener and title tooltip.
                child.setValueFor(this.dataSource, node);
            }
        }
        
    }

    private void attachListener(ComponentHost component, MouseAdapter mouseListener)
    {
        component.addMouseHandler(mouseListener);
        ComponentUtils.setToolTipRecursive(component.getView(), this.title);
    }

    /**
     * Builds a one-row grid with one column per channel and a 1-pixel horizontal gap; each tag
     * shows the channel's icon and description and forwards mouse events. A null channel list
     * gives an empty panel.
     */
    private JComponent createTagPanel(Component2 node, MouseAdapter mouseListener)
    {
        JPanel component;
        (component = new JPanel(new GridLayout(1, 0, 1, 0))).setOpaque(false);
        Displayable[] rings;
        if ((rings = this.labelProvider.listChannels(node)) != null)
        {
            for (int i = 0; i < rings.length; i++)
            {
                Displayable channel = rings[i];
                JLabel tag;
                (tag = new JLabel(channel.getIcon())).addMouseListener(mouseListener);
                tag.setToolTipText(channel.getDescription());
                component.add(tag);
            }

        }
        return component;
    }

    private Icon iconFor(CardType type)
    {
        Icon icon;
        // With options.hidden, the ODU icon is scaled to 0.6 and other types use getIcon2;
        // otherwise the full-size icon is used.
        if (this.options.hidden)
        {
            icon = type == CardType.ODU ? type.getIcon(0.6F) : type.getIcon2();
        } else
        {
            icon = type.getIcon();
        }
        // A missing icon is reported on standard output and returned as null, so callers must
        // accept a null icon.
        if (icon == null)
            System.out.println((new StringBuffer()).append("Can't find icon for type: ").append(type.getLabel()).append(" - ").append(type.getName()).toString());
        return icon;
    }

    /**
     * Child renderers are never top-level; useRows passes on whether the parent is a ring type.
     */
    private ComponentHost[] createChildRenderers(Component2[] nodes, boolean useRows)
    {

        ComponentHost components[];
        components = new ComponentHost[nodes.length];
        for (int i = 0; i < nodes.length; i++)
            components[i] = createCellRenderer(nodes[i], false, useRows);
        return components;
    }

    /**
     * Renders one node and, through recursion, its whole subtree, registering the result in
     * listeners before returning it.
     */
    private ComponentHost createCellRenderer(Component2 node, final boolean isTop, boolean rows)
    {
        
        ComponentHost component;
        ComponentHost childRenderers[] = null;
        final MouseActionForwarder mouseListener = new MouseActionForwarder(node, this.locator, listeners);
        // A top-level renderer must use row mode; this is checked only when assertions are
        // enabled.
        if (!assertionsDisabled && isTop && !rows)
            throw new AssertionError();

        // cleared when a childless node is shown as its own single row
        boolean withTags = true;
        String labelStr = node.getLabel();
        ArrayValue title = node.getTitle();
        String name = node.getParent2().getName2();        
        
        // Label and name are checked before any component is built.
        Checks.checkNames(labelStr, name);

        CardType parentType;
        if ((parentType = node.getConfig()) == null)
            parentType = CardType.NONE;

        CardType type = parentType;
        // Listed link and ring card types give tree 0; every other type, NONE included, gives tree
        // 1.
        boolean useChild = parentType == CardType.DUAL_LINK || 
                            parentType == CardType.DAC_155OM || 
                            parentType == CardType.LINK_PLAIN || 
                            parentType == CardType.LINK || 
                            parentType == CardType.RING ||
                            parentType == CardType.DUAL_LINK_ALT || parentType == CardType.RING_ALT;                            
        int tree = useChild ? 0 : 1;

        ArrayValue source = node.getSummary();
        boolean optionFlag = this.options.hidden;
        Icon typeIcon = iconFor(type);
        
        ArrayValue icon;
        // Only LINK_PLAIN gets an icon that follows the node's summary through StateValueFunction;
        // every other type shows a fixed icon for its card type.
        if(type == CardType.LINK_PLAIN) {
            ArrayValue alarm = source;
            CompositeSource4 src = new CompositeSource4(alarm, new StateValueFunction(this, optionFlag, type));   
            icon = src;         
        } else {
            icon = new ConstantValue(typeIcon);
        }
        
        Component2 children[] = node.getChildren();
        
        if(rows){
            // In row mode a childless node becomes its own single child, so it is shown as a row
            // holding itself; for example the label "DAC 1" becomes "DATA 1", because substring(3)
            // keeps " 1".
            if(children.length == 0) {
                children = new Component2[] {
                    node
                };
                withTags = false;
                if(labelStr.startsWith("DAC ")){
                    labelStr = (new StringBuffer()).append("DATA").append(labelStr.substring(3)).toString();
                }
            }
        }
        
        else {
            // Outside row mode, a node whose describe returns true is drawn as a leaf with the
            // unexpected-component icon and its mode type's name.
            if(node.describe()){
                children = new Component2[0];
                icon = new ConstantValue(Icons.compUnexpectedIcon.loadIcon(this, false));
                labelStr = node.getModeType().getName();
            }
        }
        
        Adjustable linkGroup;
        linkGroup = GroupLookup.findGroupForLink(node);        
        
        if(children.length == 0){ 
            // These writes change the ViewOptions shared by this factory, so later renderers built
            // with the same options see the last leaf's values.
            this.options.locked = parentType.isProtected();
            this.options.selected = parentType == CardType.FAN_2U || parentType == CardType.ODU;
            CardType statusType = this.labelProvider.getStatus(node);
            
            // Leaves whose describe returns true use a SlotPanel; the tooltip action is added only
            // when a tooltip handler has been set.
            if(node.describe()) {
                SlotPanel slotPanel = new SlotPanel(icon, new ConstantValue(labelStr), parentType, statusType, labelProvider.getNode(node), linkGroup, options);
                if(this.tooltipHandler != null)
                {
                    slotPanel.addActionHandler(new ComponentTooltipActionListener(this, node));
                }
                component = slotPanel;
            } else {
                component = new OptionPanel(icon, new ConstantValue(labelStr), title, linkGroup, name, options);
                // Tributary RAC ODU links gain one panel per port beside the main panel. Short
                // labels, ODU labels and port labels are read by the same index, so those arrays
                // must be at least as long as the port labels.
                if(parentType.isTributary() && (node instanceof RacOduLink)){
                    RacOduLink link;
                    ArrayValue labels[] = (link = (RacOduLink)node).getPortLabels();
                    ArrayValue labels2[] = link.getShortLabels();
                    // The array has twice as many slots as ports: slot 0 holds the main panel and
                    // port i goes to slot 2i+1. With two ports the slots are main, port 0, empty,
                    // port 1.
                    ComponentHost subcomponents[] = new ComponentHost[labels.length << 1];
                    for(int i = 0; i < labels.length; i++){
                        ArrayValue label = labels2[i];
                        ObservableHolder iconHolder = new ObservableHolder();
                        // The ForwardingTask is registered against the short label, and bindIcon
                        // sets the icon now.
                        iconHolder.setEntries(new ArrayValue[] {
                            label
                        }, new ForwardingTask(this, label, iconHolder));
                        bindIcon(label, iconHolder);
                        ArrayValue oduLabel = link.getOduLabels()[i];
                        ArrayValue portLabel = labels[i];
                        ViewOptions childOptions = options;
                        // When resizing is off, a separate MissingLabel options object with
                        // movable false is used, so the change does not reach this.options.
                        if(!this.options.resizable){
                            childOptions = new MissingLabel(this, this.options);
                            childOptions.movable = false;
                        }
                        subcomponents[i * 2 + 1] = new OptionPanel(iconHolder, oduLabel, portLabel, linkGroup, name, childOptions);
                    }

                    subcomponents[0] = component;
                    component = new ComponentStrip(subcomponents, 2, options);
                    if(labels.length > 1){
                        // With more than one port, the summary label and the second port's short
                        // label are bound through BackgroundBinder to the strip's view and to slot
                        // 3, the second port's panel.
                        new ComponentBinder2(new CompositeSource4(link.getSummaryLabel(), labels2[1], new BackgroundBinder(this)), component.getView(), subcomponents[3].getView());
                    }
                    decorateRenderer(component, node, mouseListener);
                }
                
            }
            decorateRenderer(component, node, mouseListener);
        }  else {

            ProtectionType parent;
            // A node whose parent is a ring type renders its children in row mode and labels them
            // East and West.
            boolean ringType = (parent = node.getParent2()) != null && parent.isRingType();

            childRenderers = createChildRenderers(children, ringType);
            String key = node.getKey();
            node.getStatus();
            if(type == CardType.TERMINAL){
                
                // Terminal nodes put all child renderers into one DualColumnPanel, and their row
                // gets no link group and the STANDARD icon pair.
                DualColumnPanel dualColumn = new DualColumnPanel(childRenderers);                
                component = new RadioRow(icon, 
                                            parent, 
                                            key, 
                                            labelStr, 
                                            null, 
                                            name, 
                                            buildIconPair(node, ConnectionType.STANDARD), 
                                            new ComponentHost[] {dualColumn}, 
                                            preferredSize(isTop), 
                                            this.options, 
                                            tree);
            } else {
                
                ConnectionType type2 = ringType ? ConnectionType.RING : ConnectionType.STANDARD;
                PortBinding iconPair = buildIconPair(node, type2);
                RadioRow radioTree = new RadioRow(icon, 
                                                    parent, 
                                                    key, 
                                                    labelStr, 
                                                    linkGroup, 
                                                    name, 
                                                    iconPair, 
                                                    childRenderers, 
                                                    preferredSize(isTop), 
                                                    this.options, 
                                                    tree);
                // An inactive node's row has its custom name cleared.
                if(!node.isActive()) radioTree.getModelBinding().clearCustomName();
                
                // withTags is false only for a childless node shown as its own row, so such rows
                // get no tag panel.
                if(withTags) radioTree.setHeader(createTagPanel(node, mouseListener));

                if(ringType) {    
                    radioTree.addSecondaryWidget(buildIconPair(node, ConnectionType.RING_EXCESS_EAST));
                    radioTree.addTertiaryWidget(buildIconPair(node, ConnectionType.RING_EXCESS_WEST));
                    // Ring nodes must have at least two children, because indexes 0 and 1 are
                    // titled without a length check.
                    childRenderers[0].setTitle("East");
                    childRenderers[1].setTitle("West");
                } else if(childRenderers.length == 2){                
                   childRenderers[0].setTitle("Primary");
                   childRenderers[1].setTitle("Secondary");
                }
                component = radioTree;
                // Nested rows take the RadioRow background color; the top row keeps its default.
                if(!isTop) radioTree.setBaseColor(RadioRow.BACKGROUND);
            }
        }
        
        // Runs for every renderer, leaf or row, after its children have already been built and
        // registered by the recursive calls.
        populateRenderer(node, childRenderers, mouseListener, component);              
        ComponentHost result = component;
        this.listeners.bind(node, result);
        return result;
        
    }

    /**
     * Must be called before building, because attachListener reads title while renderers are
     * created.
     */
    public final void setTitle(String r) { this.title = r; }

    /**
     * Static entry point that lets other classes refresh a port icon through bindIcon.
     */
    static void updateIcon(RowRendererFactory factory, ArrayValue source, ObservableHolder holder)
    {
        factory.bindIcon(source, holder);
    }

    /**
     * True when assertions are disabled for this class, which skips the argument checks in the
     * constructor and createCellRenderer.
     */
    private static final boolean assertionsDisabled = !RowRendererFactory.class.desiredAssertionStatus();
    
}
