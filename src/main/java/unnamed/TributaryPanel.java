/*
 * Shows a table of tributary lines, and below it the controls for the selected line. The
 * constructor builds the layout and starts disabled. setTributary must be called to supply the
 * source, because onChange acts only on events whose source is that object. On each such event
 * from an active source, it swaps in the source's table and selection models when they have
 * changed and rebuilds the selected-line panel. It rebuilds and shows both controls panels only
 * when reset() returns true.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wmt.common.components.TributaryTablePanel;
import wmt.common.framework.Attributes2;

/**
 * Shows the tributary lines and the controls of the selected line.
 **/
public final class TributaryPanel extends BasePanel
{
    /**
     * Stays null until setTributary is called; while it is null, onChange matches no non-null
     * event source.
     */
    private TributaryTablePanel tributary = null;

    private final ValidityGroup tableLayout = new ValidityGroup();

    private final AutoSizeTable tributaryTable = new AutoSizeTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    /**
     * Installs the column editors each time onChange swaps in a new table model.
     */
    private final ColumnEditorRegistry tableModelBinder = new ColumnEditorRegistry();

    private final JLabel selectLabel = new JLabel();

    private final JLabel controlsLabel = new JLabel();

    /**
     * Their visibility is set both by setEnabled and, for each record, by setPanelVisible in
     * onChange.
     */
    private final BasePanel tributaryControlsPanel = new BasePanel();
    private final BasePanel lineControlsPanel = new BasePanel();
    private final BasePanel controlsContainer = new BasePanel();

    private final BasePanel selectedLinePanel = new BasePanel();

    public TributaryPanel()
    {
        super();

        tableLayout.add(tributaryTable);
        tableLayout.add(tableScroll);
        tableLayout.add(selectLabel);
        tableLayout.add(controlsLabel);
        tableLayout.add(selectedLinePanel);

        // Keeps the table's preferred viewport at 100 by 100 pixels.
        tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        //Don't do columns swapping.
        tributaryTable.getTableHeader().setReorderingAllowed(false);

        tributaryTable.setName("TributaryTable");
        tableScroll.getViewport().add(tributaryTable);

        //Setup the labels.
        selectLabel.setText("Select a tributary line to view controls:");
        selectLabel.setDisplayedMnemonic('S');
        // With setLabelFor, this label's mnemonic moves keyboard focus to the table.
        selectLabel.setLabelFor(tributaryTable);
        selectLabel.setName("TributaryLineConfigLabel");

        controlsLabel.setText("Controls for the selected line:");

        tributaryControlsPanel.setLayout(new GridBagLayoutManager());
        lineControlsPanel.setLayout(new GridBagLayoutManager());

        selectedLinePanel.setLayout(new BorderLayout());

        BasePanel controlsPanel = new BasePanel();
        controlsPanel.setLayout(new GridBagLayoutManager());

        controlsPanel.add(
            tributaryControlsPanel,
            new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));

        controlsPanel.add(
            lineControlsPanel,
            new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

        controlsContainer.setLayout(new GridBagLayoutManager());

        controlsContainer.add(
            selectedLinePanel,
            new GridConstraints(0, 0, 1, 1, 0, 0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));

        controlsContainer.add(
            controlsPanel,
            new GridConstraints(0, 4, 1, 1, 0, 0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        //Add the filler panel so the rest of the controls are pushed up.
        controlsContainer.add(
            new FillerPanel(),
            new GridConstraints(10, 10, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

        setLayout(new GridBagLayoutManager());

        add(
            selectLabel,
            new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        add(
            tableScroll,
            new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0, 0));

        add(
            controlsLabel,
            new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 18, 0, 0), 0, 0));

        add(
            controlsContainer,
            new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(6, 18, 0, 0), 0, 0));

        // Goes through the override, so both controls panels also start hidden, not just disabled.
        setEnabled(false);
    }

    /***************************************************************************
     * Actions.
     **************************************************************************/

    /**
     * Sets the configuration source.
     */
    public final void setTributary(TributaryTablePanel config)
    {
        //Check for null.
        Checks.requireNonNull(config);

        // Only stores the reference; nothing is drawn until the next onChange event from this
        // source.
        tributary = config;
    }

    /**
     * {@inheritDoc}
     */
    public final void setEnabled(boolean enabled)
    {
        // Enabling shows both controls panels even before a record has been loaded; the next
        // onChange hides them again if reset() returns false.
        tributaryControlsPanel.setVisible(enabled);
        lineControlsPanel.setVisible(enabled);

        super.setEnabled(enabled);
    }

    /***************************************************************************
     * Events.
     **************************************************************************/

    // Observer call to callbacks.
    public final void onChange(Attributes2 attributes)
    {
        //Get the source.
        Object source = attributes.getSource();

        //Was the source the config object?
        if (source == tributary)
        {
            //See if the config is active?
            if (tributary.isActive6())
            {
                //See if we should refresh the jtable and bindings.
                if (tributaryTable.getModel() !=
                        tributary.getComboBoxModel())
                {
                    // Replaced only when the source's model differs, so repeated events do not
                    // reinstall editors or resize the first column each time.
                    tributaryTable.setModel(
                        tributary.getComboBoxModel());

                    //Install bindings to the editors.
                    tableModelBinder.installEditors(
                        tributary, tributaryTable);

                    //Set the height and width of the columns.
                    tributaryTable.fitRowHeight(0, true);

                    tributaryTable.autoSizeColumn(
                        0,
                        0,
                        0,
                        true);
                }

                //Update the selection model.
                if (tributaryTable.getSelectionModel() !=
                        tributary.getItems2())
                {
                    // The table then uses the source's own selection model, so a row picked in the
                    // table is held in the source's model.
                    tributaryTable.setSelectionModel(
                        tributary.getItems2());
                }

                //Always refresh the selected line panel.
                selectedLinePanel.invalidate();
                // Rebuilt on every event from an active source, whatever reset() returns: the old
                // child is removed and the source's current first-range component goes in the
                // center.
                selectedLinePanel.removeAll();

                selectedLinePanel.add(
                    tributary.getFirstRange(), BorderLayout.CENTER);

                selectedLinePanel.repaint();
                selectedLinePanel.revalidate();

                //Flag.
                boolean valid = false;

                //Get the new record values.
                if (tributary.reset())
                {
                    // When reset() returns false, both controls panels keep their old children but
                    // are hidden below.
                    valid = true;

                    //Populate the controls panels of the controls.
                    tributaryControlsPanel.invalidate();
                    // Calling removeAll before add keeps exactly one child in each controls panel.
                    tributaryControlsPanel.removeAll();

                    tributaryControlsPanel.add(
                        tributary.getItems(),
                        new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

                    tributaryControlsPanel.repaint();
                    tributaryControlsPanel.revalidate();

                    //Populate the line controls.
                    lineControlsPanel.invalidate();
                    lineControlsPanel.removeAll();

                    lineControlsPanel.add(
                        tributary.describe(),
                        new GridConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

                    lineControlsPanel.repaint();
                    lineControlsPanel.revalidate();
                }

                //Make them visible.
                setPanelVisible(tributaryControlsPanel, valid);
                setPanelVisible(lineControlsPanel, valid);
            }
        }
    }

    //Helpers.

    /**
     * Toggles the visible state of a panel when the valid condition is met.
     */
    private static void setPanelVisible(JPanel panel, boolean valid)
    {
        // Example: a valid value of true runs WindowUtils.revalidateAndRepaint and then shows the
        // panel; false hides it without that call.
        if (valid)
        {
            WindowUtils.revalidateAndRepaint(panel);
        }

        panel.setVisible(valid);
    }
}
