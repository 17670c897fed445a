/*
 * A Swing panel where the user picks a module from a combo box; the screen for that module is
 * shown below it. onEvent looks up the five terminal models listed in allKeys and passes the
 * bindings to addListener. handleEvent then refreshes the combo items, the error notice and the
 * content visibility from the slot container model. It also fires a ShowScreenEvent to the action
 * listeners when a ready module other than the current one is selected. handle records the
 * requested screen and selects its module, and showComponent swaps in the panel to display.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Component2;
import wmt.common.framework.HasIcon;
import wmt.common.framework.IconLabel;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.Element2;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

public final class PluginConfigView extends AbstractModelPanel implements
        TributaryMarker
{
    /**
     * Holds the listeners added through addActionListener and delivers the ShowScreenEvent built
     * in fireSelectionEvent.
     */
    private final ActionListenerList scrollHandler;

    private final JPanel centerPanel;

    /**
     * Package-visible notice that handleEvent updates with the selected module's problem icon and
     * text.
     */
    final DisabledModuleNotice errorPanel;

    private final JPanel layoutPanel;

    private final JLabel moduleLabel;

    /**
     * Groups the label, combo and error notice so they are enabled together, only while the slot
     * container is active, and set active together during updateCursor.
     */
    private final ValidityGroup cardLayout;

    /**
     * Null until onEvent runs; handleEvent dereferences it, so onEvent must come first.
     */
    private SlotContainerModel moduleSource;

    private final String pluginName;

    private final JPanel spacer;

    /**
     * Set by showComponent; when true, handleEvent keeps the content visible even if the selected
     * module's status is blocking.
     */
    private boolean readOnly;

    private final ItemSelectorPanel moduleCombo;

    private final NodeMatcher moduleRegistry;

    /**
     * The ExitListener attached to the combo; handleEvent detaches it while the items are replaced
     * and reattaches it right after through refreshCombo.
     */
    private SelectionListener comboRenderer;

    /**
     * Screen selection listeners kept in a set, so adding the same listener twice keeps a single
     * entry.
     */
    private final Set listeners4;

    /**
     * The last ScreenIdentifier passed to handle. While it is null, any ready module selection
     * fires, and the screen selection listeners are not notified.
     */
    private ScreenIdentifier currentSelection;

    private StatusIndicatorModel sensorSource;

    private RadioSensorDataModel sensorModel;

    private RemoteLaunchMenu sensorExtra;

    private static final ModelIdentifier slotContainerKey;

    private static final ModelIdentifier statusIndicatorKey;

    private static final ModelIdentifier radioSensorKey;

    private static final ModelIdentifier remoteMenuKey;

    private static final ModelIdentifier modeComponentKey;

    private static final ModelIdentifier[] allKeys;

    public PluginConfigView( String pluginName, NodeMatcher moduleRegistry )
    {
        this.scrollHandler = new ActionListenerList();
        this.centerPanel = new JPanel();
        this.errorPanel = new DisabledModuleNotice( this,
                "The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem.", //$NON-NLS-1$
                Icons.probMismatchIcon );
        this.layoutPanel = new JPanel();
        this.moduleLabel = new JLabel();
        this.cardLayout = new ValidityGroup();
        this.moduleSource = null;
        this.spacer = new JPanel();
        this.readOnly = false;
        this.listeners4 = new HashSet();
        Preconditions.check( pluginName, moduleRegistry );
        this.pluginName = pluginName;
        this.moduleCombo = new ItemSelectorPanel( moduleRegistry );
        this.moduleRegistry = moduleRegistry;
        this.cardLayout.add( this.moduleLabel );
        this.cardLayout.add( this.moduleCombo );
        this.cardLayout.add( this.errorPanel );
        // Everything in the group starts disabled until handleEvent sees the slot container as
        // active.
        this.cardLayout.setEnabled( false );
        setName( "PluginConfigView" ); //$NON-NLS-1$
        this.layoutPanel.setLayout( new BorderLayout() );
        this.layoutPanel.add( this.centerPanel, "Center" ); //$NON-NLS-1$
        this.centerPanel.setLayout( new BorderLayout() );
        this.moduleLabel.setText( "Module:" ); //$NON-NLS-1$
        this.moduleLabel.setName( getName() + "ModuleLabel" ); //$NON-NLS-1$
        this.moduleLabel.setToolTipText( "Selected module - F9 to change" ); //$NON-NLS-1$
        this.moduleLabel.setLabelFor( this.moduleCombo );
        this.moduleCombo.setRequestFocusEnabled( true );
        this.moduleCombo
                .setToolTipText( "Selected module - F9 to change" ); //$NON-NLS-1$
        this.moduleCombo.setName( "ModuleCombo" ); //$NON-NLS-1$
        // The listener must exist before refreshCombo, which attaches it to the combo.
        this.comboRenderer = new ExitListener( this );
        refreshCombo();
        this.spacer.setPreferredSize( new Dimension( 0, 0 ) );
        setLayout( new ColumnLayout() );
        setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
        // Components are laid out in rows: the label and combo first, then the zero-size spacer,
        // then the error notice, and last the content panel, the only one given weights of 1.0.
        add( this.moduleLabel, new LayoutParams( 0, 0, 1, 1, 0.0D, 0.0D, 17,
                0, new Insets( 0, 0, 18, 12 ), 0, 0 ) );
        add( this.moduleCombo, new LayoutParams( 1, 0, 1, 1, 0.0D, 0.0D, 18, 0,
                new Insets( 0, 0, 12, 0 ), 0, 0 ) );
        add( this.spacer, new LayoutParams( 1, 1, 1, 1, 0.0D, 0.0D, 18, 2,
                new Insets( 0, 0, 0, 0 ), 680, 0 ) );
        add( this.errorPanel, new LayoutParams( 0, 2, 3, 1, 0.0D, 0.0D, 18, 1,
                new Insets( 0, 0, 12, 0 ), 0, 0 ) );
        add( this.layoutPanel, new LayoutParams( 0, 3, 3, 1, 1.0D, 1.0D, 18, 1,
                new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    /**
     * Returns the shared static array itself, so every instance hands out the same array.
     */
    protected final ModelIdentifier[] createItems()
    {
        return allKeys;
    }

    public final void onEvent( BindingRegistry bindings )
    {
        // Each model is found by its key and cast to its expected type; a bound model of another
        // type throws ClassCastException.
        this.moduleSource = ( (SlotContainerModel) bindings
                .findByModel( slotContainerKey ) );
        this.sensorSource = ( (StatusIndicatorModel) bindings
                .findByModel( statusIndicatorKey ) );
        this.sensorModel = ( (RadioSensorDataModel) bindings
                .findByModel( radioSensorKey ) );
        this.sensorExtra = ( (RemoteLaunchMenu) bindings
                .findByModel( remoteMenuKey ) );
        ModeComponent modeComponent = (ModeComponent) bindings
                .findByModel( modeComponentKey );
        this.moduleCombo.setModel( this.sensorSource, this.sensorModel,
                modeComponent );
        this.moduleCombo.setFilterText( this.sensorExtra );
        addListener( bindings );
    }

    public final void handleEvent( ListenerRegistry emitter, Attributes2 event )
    {
        PluginConfigView thisPanel;
        // Enablement follows isActive6 of the slot container, and the rest of the refresh happens
        // only while it is active.
        this.cardLayout.setEnabled( this.moduleSource.isActive6() );
        thisPanel = this;
        if( thisPanel.moduleSource.isActive6() )
        {
            Component2[] items = this.moduleSource.getItems2();
            this.moduleCombo.removeListener( this.comboRenderer );
            this.moduleCombo.setItems( items );
            refreshCombo();
            Component2 value = this.moduleCombo.getSelected();
            HasIcon problemDisplay;
            // With no selection or a selection that is not an Element2, a fixed mismatch icon and
            // text are shown; otherwise the element's own source supplies the display.
            if( value == null || !( value instanceof Element2 ) )
            {
                problemDisplay = new IconLabel(
                        Icons.probMismatchIcon.getIcon(),
                        "The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem." ); //$NON-NLS-1$
            }
            else
            {
                problemDisplay = ( (Element2) value ).getSource();
            }
            // The second argument is true when nothing is selected or when the selected module's
            // status is not blocking.
            this.errorPanel.updateStatus( problemDisplay,
                    value == null || !value.getStatus().isBlocking() );
            // In read-only mode the content is always shown; otherwise it is shown only for a
            // selected module whose status is not blocking.
            if( this.readOnly )
            {
                setContentVisible( true );
            }
            else
            {
                setContentVisible( value != null && !value.getStatus().isBlocking() );
                // A screen is requested only for an Element2 whose status is ok and whose
                // dependants are all available.
                if( value != null && value.getStatus().isOk()
                        && value instanceof Element2 )
                {
                    boolean isCanOp = ( (Element2) value ).hasAllDependantsAvailable();
                    // The screen of the module it already shows is not asked for again: showing
                    // it starts this view, which hears of its models once more.
                    if( isCanOp && ( this.currentSelection == null
                            || this.currentSelection.getValue() != value ) )
                    {
                        fireSelectionEvent();
                    }
                }
            }
            thisPanel = this;
            // Iterates over a copy of the listener set, so listeners may add or remove themselves
            // during the loop. Each listener receives the current screen name paired with the
            // module now selected.
            List oldListeners = new ArrayList( thisPanel.listeners4 );
            for( Iterator iter = oldListeners.iterator(); thisPanel.currentSelection != null
                    && iter.hasNext(); )
            {
                ScreenSelectionListener listener = (ScreenSelectionListener) iter.next();
                listener.onChange( new ScreenIdentifier( thisPanel.currentSelection.getName(),
                        thisPanel.moduleCombo.getSelected() ) );
            }
        }
    }

    protected final void updateCursor( boolean updating )
    {
        super.updateCursor( updating );
        this.cardLayout.setActive( updating );
    }

    private void refreshCombo()
    {
        this.moduleCombo.addListener( this.comboRenderer );
    }

    /**
     * Replaces whatever the content area held; validate and repaint make Swing lay out and redraw
     * the container after removeAll and add. readOnly is stored for the next handleEvent.
     */
    public final void showComponent( Component panel, boolean readOnly )
    {
        this.centerPanel.removeAll();
        this.centerPanel.add( panel, "Center" ); //$NON-NLS-1$
        this.centerPanel.validate();
        this.centerPanel.repaint();
        this.readOnly = readOnly;
    }

    public final void handle( ScreenIdentifier ctx )
    {
        this.currentSelection = ctx;
        Component2 namedBean = (Component2) ctx.getValue();
        // A module the registry does not accept is replaced by the registry's match before it is
        // selected in the combo.
        if( namedBean != null
                && !this.moduleRegistry.matches( namedBean ) )
        {
            namedBean = this.moduleRegistry
                    .findMatch( namedBean );
        }
        this.moduleCombo.setSelectedItem( namedBean );
    }

    public final void addListener( ScreenSelectionListener listener )
    {
        // Null listeners are rejected only when assertions are enabled.
        assert listener != null;
        this.listeners4.add( listener );
    }

    public final void removeListener( ScreenSelectionListener listener )
    {
        assert listener != null;
        this.listeners4.remove( listener );
    }

    private void setContentVisible( boolean visible )
    {
        this.centerPanel.setVisible( visible );
    }

    /**
     * The listener hears which screen to show for the chosen module, as with addActionListener.
     */
    public final void addListener( ActionListener listener )
    {
        addActionListener( listener );
    }

    public final void addActionListener( ActionListener listener )
    {
        this.scrollHandler.addListener( listener );
    }

    /**
     * Casts the selection to Element2, so it must only run while an Element2 is selected, as
     * handleEvent checks before calling it. The id 1001 is the value of
     * ActionEvent.ACTION_PERFORMED.
     */
    final void fireSelectionEvent()
    {
        Element2 module = (Element2) this.moduleCombo
                .getSelected();
        this.scrollHandler.fire( new ShowScreenEvent( this,
                1001, new ScreenIdentifier(this.pluginName, module) ) );
    }

    /**
     * All five keys target the TERMINAL server type, and allKeys lists them in the order onEvent
     * looks them up.
     */
    static
    {
        slotContainerKey = new ModelIdentifier( ModelId.allComponentsModel,
                ServerType.TERMINAL );
        statusIndicatorKey = new ModelIdentifier(
                ModelId.problemSummaryModel, ServerType.TERMINAL );
        radioSensorKey = new ModelIdentifier(
                ModelId.detectedPhysicalComponentsSensor, ServerType.TERMINAL );
        remoteMenuKey = new ModelIdentifier( ModelId.remoteMenuModel,
                ServerType.TERMINAL );
        modeComponentKey = new ModelIdentifier( ModelId.circuitTypeModel,
                ServerType.TERMINAL );
        allKeys = new ModelIdentifier[] { slotContainerKey,
            statusIndicatorKey, radioSensorKey, remoteMenuKey, modeComponentKey };
    }
}
