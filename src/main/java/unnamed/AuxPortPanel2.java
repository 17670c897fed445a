/*
 * Builds a Swing form for editing auxiliary ports: a table of ports, async settings (interface
 * type, rate, format) and sync settings (clock source, Rx and Tx clock phase). Each section's
 * widgets are held in a ValidityGroup, so they are switched on or off together. onEvent finds the
 * ChannelTablePanel bound to auxPortKey, stores it in portSettings and registers this panel as its
 * listener. handleEvent then enables the groups and copies table, combo and radio models into the
 * widgets. refresh and close attach and detach one shared forwarder, and handleAction writes
 * widget changes back to portSettings; all of these read portSettings, so onEvent has to run
 * before any of them.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableModel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * A panel that allows the user to view and edit the settings of the auxiliary ports.
 */
public final class AuxPortPanel2 extends AbstractModelPanel
{
    /**
     * The only model this panel asks for; createItems hands it to the framework, and onEvent uses
     * it to look up the bound settings object.
     */
    private static final ModelIdentifier auxPortKey = new ModelIdentifier(
            ModelId.auxPortViewModel, ServerType.PRIMARY);

    /**
     * Stays null until onEvent runs, and handleEvent, updateRateColor and handleAction all
     * dereference it.
     */
    wmt.common.components.ChannelTablePanel portSettings;
    /**
     * The three groups hold the port table, the async controls and the sync controls; handleEvent
     * enables each one from a separate condition.
     */
    private final ValidityGroup auxGroup = new ValidityGroup();
    private final ValidityGroup asyncGroup = new ValidityGroup();
    private final ValidityGroup syncGroup = new ValidityGroup();
    private final JScrollPane portScroll = new JScrollPane();
    private final AutoSizeTable portTable = new AutoSizeTable(false);
    /**
     * Installs cell editors on portTable from portSettings; this happens only when the table
     * receives a new model.
     */
    private final ColumnEditorRegistry tableBinder = new ColumnEditorRegistry();
    final JRadioButton syncExternalRadio = new JRadioButton();
    final JRadioButton syncInternalRadio = new JRadioButton();
    final JRadioButton rxRisingRadio = new JRadioButton();
    final JRadioButton rxFallingRadio = new JRadioButton();
    final JRadioButton txRisingRadio = new JRadioButton();
    final JRadioButton txFallingRadio = new JRadioButton();
    final JRadioButton asyncRs232Radio = new JRadioButton();
    final JRadioButton asyncRs422Radio = new JRadioButton();
    final EditableComboBox rateCombo = new EditableComboBox();
    private final EditableComboBox formatCombo = new EditableComboBox();
    /**
     * Each binder maps its radio buttons to values, so handleEvent can select a button by value
     * and handleAction can read the selected value back.
     */
    final RadioButtonGroup syncClockSourceBinder = new RadioButtonGroup(this);
    final RadioButtonGroup rxPhaseBinder = new RadioButtonGroup(this);
    final RadioButtonGroup txPhaseBinder = new RadioButtonGroup(this);
    final RadioButtonGroup asyncTypeBinder = new RadioButtonGroup(this);
    /**
     * One forwarder serves all nine attached controls; it passes events to handleAction, which
     * decides what to update from the event source.
     */
    private final AuxPortEventForwarder actionListener = new AuxPortEventForwarder(this);

    /**
     * handleEvent enables this panel only when the settings table has at least one row.
     */
    private JPanel contentPanel;


    /**
     * Creates a new panel that allows the user to view and edit the aux port settings.
     */
    public AuxPortPanel2()
    {
        // The labels are locals because only the groups and layouts use them; each one gets a
        // mnemonic and a target control below.
        final JLabel auxPortsLabel = new JLabel("Auxiliary Ports:");
        final JLabel portTypeLabel = new JLabel("Port Type:");
        final JLabel portRateLabel = new JLabel("Port Rate (bps):");
        final JLabel formatLabel = new JLabel("Format Options:");
        final JLabel clockSourceLabel = new JLabel("Clock Source:");
        final JLabel rxPhaseLabel = new JLabel("Rx Clock Phase:");
        final JLabel txPhaseLabel = new JLabel("Tx Clock Phase:");

        auxGroup.add(auxPortsLabel);
        auxGroup.add(portTable);
        auxGroup.add(portScroll);
        // All groups start disabled, so no control is usable before handleEvent has seen the
        // settings state.
        auxGroup.setEnabled(false);
        asyncGroup.add(asyncRs232Radio);
        asyncGroup.add(asyncRs422Radio);
        asyncGroup.add(rateCombo);
        asyncGroup.add(formatCombo);
        asyncGroup.add(portTypeLabel);
        asyncGroup.add(portRateLabel);
        asyncGroup.add(formatLabel);
        asyncGroup.setEnabled(false);
        syncGroup.add(syncExternalRadio);
        syncGroup.add(syncInternalRadio);
        syncGroup.add(rxFallingRadio);
        syncGroup.add(rxRisingRadio);
        syncGroup.add(txFallingRadio);
        syncGroup.add(txRisingRadio);
        syncGroup.add(clockSourceLabel);
        syncGroup.add(rxPhaseLabel);
        syncGroup.add(txPhaseLabel);
        syncGroup.setEnabled(false);

        // Each mnemonic moves focus to its setLabelFor target; for a radio pair this is the first
        // button, such as Rising for the Rx and Tx phases.
        auxPortsLabel.setDisplayedMnemonic('A');
        auxPortsLabel.setLabelFor(portTable);
        clockSourceLabel.setDisplayedMnemonic('S');
        clockSourceLabel.setLabelFor(syncInternalRadio);
        rxPhaseLabel.setDisplayedMnemonic('R');
        rxPhaseLabel.setLabelFor(rxRisingRadio);
        txPhaseLabel.setDisplayedMnemonic('X');
        txPhaseLabel.setLabelFor(txRisingRadio);
        portTypeLabel.setDisplayedMnemonic('P');
        portTypeLabel.setLabelFor(asyncRs232Radio);
        portRateLabel.setDisplayedMnemonic('O');
        portRateLabel.setLabelFor(rateCombo);
        formatLabel.setDisplayedMnemonic('M');
        formatLabel.setLabelFor(formatCombo);

        // The port table is shown in a scroll pane of fixed height.
        portScroll.getViewport().add(portTable);
        // The minimum and preferred heights are both 160, so the table area keeps one height, and
        // extra rows scroll instead of growing the panel.
        portScroll.setMinimumSize(new Dimension(40, 160));
        portScroll.setPreferredSize(new Dimension(50, 160));

        // The radio buttons share this border, giving them 2-pixel top, bottom and right padding
        // and no left padding.
        final Border emptyBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        asyncRs232Radio.setText("RS232 / V.24");
        asyncRs232Radio.setBorder(emptyBorder);
        asyncRs422Radio.setText("RS422 / V.11");
        asyncRs422Radio.setBorder(emptyBorder);
        syncExternalRadio.setText("External");
        syncExternalRadio.setBorder(emptyBorder);
        syncInternalRadio.setText("Internal (default)");
        syncInternalRadio.setBorder(emptyBorder);
        rxRisingRadio.setText("Rising (default)");
        rxRisingRadio.setBorder(emptyBorder);
        rxFallingRadio.setText("Falling");
        rxFallingRadio.setBorder(emptyBorder);
        txRisingRadio.setText("Rising (default)");
        txRisingRadio.setBorder(emptyBorder);
        txFallingRadio.setText("Falling");
        txFallingRadio.setBorder(emptyBorder);

        // The rate field accepts at most 6 characters and is editable, so any typed rate goes
        // through updateRateColor before it is shown as valid.
        rateCombo.setEditable(true);
        rateCombo.getTextEditor().setMaxLength(6);
        rateCombo.getTextEditor().markFlagged(true);
        rateCombo.getTextEditor().setEnabledState(true);

        // The rate combo box is nested in a panel with a filler panel below it that sets
        // its minimum width.
        final JPanel ratePanel = new JPanel();
        ratePanel.setLayout(new ColumnLayout());
        ratePanel.add(rateCombo, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                        0), 0, 0));
        // The 80 in this filler's constraints is the value the comment above ties to the rate
        // combo's minimum width.
        ratePanel.add(new FillerPanel(), new LayoutParams(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 80,
                0));

        // Clock source uses PortSetting values, the phase pairs use EdgeType and the async pair
        // uses SerialInterfaceType; handleAction casts back to these same types.
        syncClockSourceBinder.addButton(syncExternalRadio, PortSetting.EXTERNAL);
        syncClockSourceBinder.addButton(syncInternalRadio, PortSetting.INTERNAL);
        rxPhaseBinder.addButton(rxFallingRadio, EdgeType.falling);
        rxPhaseBinder.addButton(rxRisingRadio, EdgeType.rising);
        txPhaseBinder.addButton(txFallingRadio, EdgeType.falling);
        txPhaseBinder.addButton(txRisingRadio, EdgeType.rising);
        asyncTypeBinder.addButton(asyncRs232Radio, SerialInterfaceType.RS232);
        asyncTypeBinder.addButton(asyncRs422Radio, SerialInterfaceType.RS422);

        // Labels sit in column 0 on rows 0, 2 and 4, with their controls in the columns to the
        // right.
        final JPanel asyncPanel = new JPanel();
        asyncPanel.setLayout(new ColumnLayout());
        asyncPanel.setBorder(titledBorder("Async Port Settings"));
        asyncPanel.add(portTypeLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0,
                0));
        asyncPanel.add(asyncRs232Radio, new LayoutParams(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0,
                0));
        asyncPanel.add(asyncRs422Radio, new LayoutParams(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,
                0));
        asyncPanel.add(portRateLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0,
                0));
        // Like formatCombo below, the rate panel spans two columns, so it lines up under both port
        // type radio buttons.
        asyncPanel.add(ratePanel, new LayoutParams(1, 2, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0,
                0));
        asyncPanel.add(formatLabel, new LayoutParams(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0,
                0));
        asyncPanel.add(formatCombo, new LayoutParams(1, 4, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
                0));
        // A weighted filler placed far past the real cells takes up the spare space, so the
        // controls stay packed at the top left.
        asyncPanel.add(new FillerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                0));

        // Same row layout as the async panel, with the labels in column 2 and the radio pairs in
        // columns 3 and 4.
        final JPanel syncPanel = new JPanel();
        syncPanel.setLayout(new ColumnLayout());
        syncPanel.setBorder(titledBorder("Sync Port Settings"));
        syncPanel.add(clockSourceLabel, new LayoutParams(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0,
                0));
        syncPanel.add(syncInternalRadio, new LayoutParams(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0,
                0));
        syncPanel.add(syncExternalRadio, new LayoutParams(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,
                0));
        syncPanel.add(rxPhaseLabel, new LayoutParams(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0,
                0));
        syncPanel.add(rxRisingRadio, new LayoutParams(3, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0,
                0));
        syncPanel.add(rxFallingRadio, new LayoutParams(4, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,
                0));
        syncPanel.add(txPhaseLabel, new LayoutParams(2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0,
                0));
        syncPanel.add(txRisingRadio, new LayoutParams(3, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0,
                0));
        syncPanel.add(txFallingRadio, new LayoutParams(4, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,
                0));
        syncPanel.add(new FillerPanel(), new LayoutParams(10, 10, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                0));
        syncPanel.add(new FillerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                0));

        // Places the async and sync panels side by side; both stretch vertically so their borders
        // match in height.
        final JPanel portSettingsPanel = new JPanel();
        portSettingsPanel.setLayout(new ColumnLayout());
        portSettingsPanel.add(asyncPanel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 12),
                0, 0));
        portSettingsPanel.add(syncPanel, new LayoutParams(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),
                0, 0));
        // Add a filler panel to take up the extra space.
        portSettingsPanel.add(new FillerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                0));

        // Stacks the label, the table and the settings panels; only the settings row has vertical
        // weight, so the table keeps its fixed height.
        final JPanel auxPanel = new JPanel();
        auxPanel.setLayout(new ColumnLayout());
        auxPanel.add(auxPortsLabel, new LayoutParams(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0,
                0));
        auxPanel.add(portScroll, new LayoutParams(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0,
                0));
        auxPanel.add(portSettingsPanel, new LayoutParams(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                0));

        // Wraps auxPanel together with a message for products without auxiliary ports;
        // handleEvent's row check drives its enabled state.
        contentPanel = EnabledCardPanel.createPanel(auxPanel,
                "There are no auxiliary ports on this product.");

        setLayout(new BorderLayout());
        add(contentPanel);

        // These names give each control a string identifier that does not depend on its visible
        // text.
        portTable.setName("portTable");
        asyncRs232Radio.setName("asyncTypeRS232Radio");
        asyncRs422Radio.setName("asyncTypeRS422Radio");
        rateCombo.setName("asyncRateCombo");
        formatCombo.setName("asyncFormatCombo");
        syncExternalRadio.setName("syncClockSourceExternalRadio");
        syncInternalRadio.setName("syncClockSourceInternalRadio");
        rxFallingRadio.setName("syncRxClockPhaseFallingRadio");
        rxRisingRadio.setName("syncRxClockPhaseRisingRadio");
        txFallingRadio.setName("syncTxClockPhaseFallingRadio");
        txRisingRadio.setName("syncTxClockPhaseRisingRadio");
    }


    /**
     * Returns a single identifier, so onEvent has exactly one bound model to look up.
     */
    protected final ModelIdentifier[] createItems()
    {
        return new ModelIdentifier[] { auxPortKey };
    }


    /**
     * checkNotNull makes a missing binding fail here, instead of as a null dereference in a later
     * event; the listener is added only after portSettings is set.
     */
    public final void onEvent(BindingRegistry binder)
    {
        final wmt.common.components.ChannelTablePanel settings = (wmt.common.components.ChannelTablePanel)binder
                .findByModel(auxPortKey);
        Preconditions.checkNotNull(settings);
        portSettings = settings;

        addListener(binder);
    }


    /**
     * Example: active, 2 rows and type ASYNC enable auxGroup and asyncGroup, disable syncGroup and
     * enable contentPanel. With 0 rows, auxGroup still follows the active flag, but the async and
     * sync groups and contentPanel are disabled.
     */
    public final void handleEvent(ListenerRegistry descriptor, Attributes2 source)
    {
        final boolean enabledState = portSettings.isActive6();
        auxGroup.setEnabled(enabledState);
        final boolean exists = portSettings.getComboBoxModel().getRowCount() > 0;
        asyncGroup.setEnabled(exists && enabledState
                && portSettings.getPortType() == ExecutionMode.ASYNC);
        syncGroup.setEnabled(exists && enabledState
                && portSettings.getPortType() == ExecutionMode.SYNC);
        if (exists)
        {
            contentPanel.setEnabled(true);
        }
        else
        {
            contentPanel.setEnabled(false);
        }

        // Only events whose descriptor is the settings object itself refresh the form; other
        // events update only the enabled states above.
        if (descriptor == portSettings)
        {
            /*
             * When the port settings change, update the form from them.
             */
            if (portSettings.isActive6()
                    && portSettings.getComboBoxModel().getRowCount() > 0)
            {
                TableModel model = portSettings.getComboBoxModel();
                // The model is swapped only when it changes, so column sizing, editor installation
                // and row height run once per model rather than on every event.
                if (portTable.getModel() != model)
                {
                    portTable.setModel(model);
                    portTable.autoSizeColumn(0, 0, 5, true);
                    portTable.autoSizeColumn(1, 0, 5, true);
                    portTable.autoSizeColumn(3, 70, 5, true);
                    portTable.autoSizeColumn(4, 70, 5, true);
                    tableBinder.installEditors(portSettings, portTable);
                    portTable.fitRowHeight(4, true);
                }
                // Sharing the settings' selection model makes a table selection the settings' own
                // selection, with no copying between them.
                ListSelectionModel selectionModel = portSettings.getItems2();
                if (portTable.getSelectionModel() != selectionModel)
                {
                    portTable.setSelectionModel(selectionModel);
                }
                setComboModel(rateCombo, portSettings.getIdModel());
                setComboModel(formatCombo, portSettings.describe());
                // updateRateColor runs after the rate combo model is installed, so the colour
                // reflects the rate text shown now.
                asyncTypeBinder.selectValue(portSettings.getSelectedStatus());
                updateRateColor();
                syncClockSourceBinder.selectValue(portSettings.getFirstRange());
                rxPhaseBinder.selectValue(portSettings.getItems());
                txPhaseBinder.selectValue(portSettings.reset());
            }
        }
    }


    // Update the color of the rate combo text based on whether or not the entered rate is
    // valid.
    final void updateRateColor()
    {
        // convert reports whether the text is an acceptable rate; for example, a rejected entry
        // turns the text red until a valid value is typed.
        final LimitedTextField textEditor = rateCombo.getTextEditor();
        String newRate = textEditor.getText();
        final boolean validRate = portSettings.convert(newRate);
        textEditor.setForeground(validRate ? Color.BLACK : Color.RED);
    }


    /**
     * An identity check avoids calling setModel again with the same model.
     */
    private static void setComboModel(EditableComboBox targetCombo, ComboBoxModel newModel)
    {
        if (targetCombo.getModel() != newModel)
        {
            targetCombo.setModel(newModel);
        }
    }


    /**
     * Passes the waiting flag to all three groups after the superclass has updated the cursor.
     */
    protected final void updateCursor(boolean waiting)
    {
        super.updateCursor(waiting);
        auxGroup.setActive(waiting);
        asyncGroup.setActive(waiting);
        syncGroup.setActive(waiting);
    }


    /**
     * The groups are revalidated before the superclass reset runs.
     */
    public final void onReset()
    {
        auxGroup.revalidate();
        asyncGroup.revalidate();
        syncGroup.revalidate();

        super.onReset();
    }


    /**
     * The titled border is on the outside and 12 pixels of empty padding are on the inside, so
     * controls sit clear of the title line.
     */
    private static CompoundBorder titledBorder(String title)
    {
        return BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
                BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }


    /**
     * Attaches the forwarder to the eight radio buttons and to the rate text editor; close removes
     * exactly the same set.
     */
    public final void refresh()
    {
        asyncRs232Radio.addActionListener(actionListener);
        asyncRs422Radio.addActionListener(actionListener);
        rateCombo.getTextEditor().addTextListener(actionListener);
        syncExternalRadio.addActionListener(actionListener);
        syncInternalRadio.addActionListener(actionListener);
        rxFallingRadio.addActionListener(actionListener);
        rxRisingRadio.addActionListener(actionListener);
        txFallingRadio.addActionListener(actionListener);
        txRisingRadio.addActionListener(actionListener);
    }


    /**
     * Mirrors refresh listener for listener, so after close, widget changes no longer reach
     * portSettings.
     */
    public final void close()
    {
        asyncRs232Radio.removeActionListener(actionListener);
        asyncRs422Radio.removeActionListener(actionListener);
        rateCombo.getTextEditor().removeTextListener(actionListener);
        syncExternalRadio.removeActionListener(actionListener);
        syncInternalRadio.removeActionListener(actionListener);
        rxFallingRadio.removeActionListener(actionListener);
        rxRisingRadio.removeActionListener(actionListener);
        txFallingRadio.removeActionListener(actionListener);
        txRisingRadio.removeActionListener(actionListener);
    }


    // Pushes the value of the control that fired the action into the port settings.
    static void handleAction(AuxPortPanel2 panel, Object source)
    {
        // The value is read from the binder rather than from the clicked button, so either button
        // of a pair calls the same setter with the currently selected value.
        if (source == panel.asyncRs232Radio || source == panel.asyncRs422Radio)
        {
            panel.portSettings.setSelectedStatus((SerialInterfaceType)panel.asyncTypeBinder
                    .getSelectedValue());
        }
        else if (source == panel.syncExternalRadio || source == panel.syncInternalRadio)
        {
            panel.portSettings.setSelectedSettings((PortSetting)panel.syncClockSourceBinder
                    .getSelectedValue());
        }
        else if (source == panel.rxFallingRadio || source == panel.rxRisingRadio)
        {
            panel.portSettings.setSelectedName((EdgeType)panel.rxPhaseBinder.getSelectedValue());
        }
        else if (source == panel.txFallingRadio || source == panel.txRisingRadio)
        {
            panel.portSettings.setSelectedDescription((EdgeType)panel.txPhaseBinder.getSelectedValue());
        }
        else if (source == panel.rateCombo.getTextEditor())
        {
            // Text edits in the rate field only recolour it; no setter on portSettings is called
            // from this branch.
            panel.updateRateColor();
        }
    }
}
