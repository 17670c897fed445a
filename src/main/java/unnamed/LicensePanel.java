/*
 * Shows the terminal's active license certificate and lets the user pick a new license file.
 * onEvent looks up two models by key, stores them and gives the second one to the license dialog.
 * handleEvent then updates the panel from whichever model raised the event: serial text, status
 * text and the capabilities table come from the first, and the selected-file notice from the
 * second. The controls stay disabled unless both models report isActive6, and an open dialog is
 * hidden on reset or deactivation.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import wmt.common.components.FileListPanel;
import wmt.common.components.LicenseCapacityPanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class LicensePanel extends AbstractModelPanel
{
    /**
     * Both keys request terminal-server data; createItems hands them out in modelKeys, and onEvent
     * looks each one up again to find its model.
     */
    private static final ModelIdentifier licenseKey =
        new ModelIdentifier(ModelId.licensingViewModel, ServerType.TERMINAL);
        
    private static final ModelIdentifier statusKey =
        new ModelIdentifier(ModelId.loadLicenseViewModel,
                            ServerType.TERMINAL);
                     
    private static final ModelIdentifier[]  modelKeys =
        new ModelIdentifier[] {licenseKey, statusKey};

    /**
     * Null until onEvent stores the models found for licenseKey and statusKey; handleEvent
     * dereferences both, so it depends on onEvent having run first.
     */
    private LicenseCapacityPanel licenseModel = null;

    private FileListPanel licenseStatus = null;

    /**
     * The parent frame is used only as the owner of the license dialog created at the end.
     */
    public LicensePanel(final Frame parent)
    {
        //----------------------------
        // Initialize Components
        //----------------------------
        m_layout.add(m_titleLabel);
        m_layout.add(m_serialLabel);
        m_layout.add(m_statusLabel);

        m_layout.add(m_serialTextField);
        m_layout.add(m_statusTextField);
        
        m_layout.add(m_capabilitiesLabel);
        m_layout.add(m_licenseTable);
        m_layout.add(m_scrollPane);
        
        m_layout.add(m_changeLicenseButton);
        
        m_layout.add(m_newLicenseLabel);
        // Starts disabled; handleEvent enables the group only while both models report isActive6
        // and disables it again as soon as either does not.
        m_layout.setEnabled(false);
        
        //----------------------------
        // Event Handlers
        //----------------------------
        ActionHandler5 actionHandler = new ActionHandler5(this);
        
        //----------------------------
        // Setup Components
        //----------------------------        
        m_titleLabel.setText("Active License Certificate Details:");
                
        m_licenseTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        m_licenseTable.getTableHeader().setReorderingAllowed(false);
        m_licenseTable.setName("LicensingTable");
        m_scrollPane.getViewport().add(m_licenseTable);
        m_scrollPane.setPreferredSize(new Dimension(450, 300));
        
        m_capabilitiesLabel.setText("Licensed Capabilities:");
        m_capabilitiesLabel.setLabelFor(m_licenseTable);
        
        m_serialLabel.setText("Serial Number:");
        m_serialLabel.setLabelFor(m_serialTextField);
        
        m_statusLabel.setText("Status:");
        m_statusLabel.setLabelFor(m_statusTextField);
        
        // Read-only; handleEvent fills both fields from the license model.
        m_serialTextField.setEditable(false);
        m_serialTextField.setName("SerialNumberText");
        m_serialTextField.setColumns(20);
        
        m_statusTextField.setEditable(false);
        m_statusTextField.setColumns(20);
        
        m_changeLicenseButton.setText("Select a New License...");
        m_changeLicenseButton.addActionListener(actionHandler);
        m_changeLicenseButton.setFocusable(false);
        m_changeLicenseButton.setMnemonic('S');
        m_changeLicenseButton.setName("ChangeLicenseButton");
        m_changeLicenseButton.setToolTipText("Select a new license certificate for this terminal from a license file.");
        
        m_newLicenseLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        m_newLicenseLabel.setName("NewLicenseLabel");
        m_newLicenseLabel.setMaximumSize(new Dimension(400, 50));

        //----------------------------
        // Layout
        //---------------------------- 
        JPanel textPanel = new JPanel();
        // Two-row grid: serial label and field on top, status label and field below, with labels
        // kept at natural size and 12 pixels to their right, and fields stretched horizontally.
        textPanel.setLayout(new ColumnLayout());
        textPanel.add(m_serialLabel,
            new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        textPanel.add(m_serialTextField,
            new LayoutParams(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        textPanel.add(m_statusLabel,
            new LayoutParams(0, 1, 1, 1, 0.0, 0.0,  GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        textPanel.add(m_statusTextField,
            new LayoutParams(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer sits far past the used cells with weights 1.0, so it takes all spare room and
        // the four cells stay packed at the top-left.
        textPanel.add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(m_titleLabel,
            new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 12, 0), 0, 0));
        add(textPanel, new LayoutParams(0, 1, 2, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
        add(m_capabilitiesLabel, new LayoutParams(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE, new Insets(0, 12, 6, 0), 0, 0));
        // Only the scroll pane has vertical weight, so extra height goes to the table; the spacer
        // in the next column takes extra width.
        add(m_scrollPane, new LayoutParams(0, 4, 2 , 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));
        add(new SpacerPanel(), new LayoutParams(2, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                                                   GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(m_changeLicenseButton, new LayoutParams(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
        
        add(m_newLicenseLabel, new LayoutParams(0, 6, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, 
                                                  GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        // Hidden until the status model reports a selected license file; see handleEvent.
        m_newLicenseLabel.setVisible(false);
        
        //----------------------------
        // Setup Controls
        //----------------------------
        m_statusRenderer = new IconTableCellRenderer();
        // Maps each LicenseStatus value to an icon and text; handleEvent installs this renderer on
        // column 1 of the table.
        m_statusRenderer.putIcon(LicenseStatus.LICENSED,
            Icons.tick32Icon.loadIcon(this, false), "Licensed");
        m_statusRenderer.putIcon(LicenseStatus.NOT_LICENSED,
            Icons.cross32Icon.loadIcon(this, false), "Not licensed");
        m_statusRenderer.putIcon(LicenseStatus.SPARE,
            Icons.dash32Icon.loadIcon(this, false), "Spare license");
        
        // The dialog has no license source until onEvent passes it the status model.
        m_fileChooser = new LicenseDialog(parent);
    }

    protected ModelIdentifier[] createItems()
    {
        return modelKeys;
    }

    /**
     * Both lookups are checked with Preconditions.checkNotNull and stored before addListener is
     * called, so the fields are in place for handleEvent. The locals shadow the fields, hence the
     * this. assignments.
     */
    public void onEvent(final BindingRegistry registry)
    {
        LicenseCapacityPanel licenseModel =
            (LicenseCapacityPanel)registry.findByModel(licenseKey);

        FileListPanel statusModel
            = (FileListPanel)registry.findByModel(statusKey);

        Preconditions.checkNotNull(licenseModel, statusModel);
        this.licenseModel = licenseModel;
        this.licenseStatus = statusModel;
        m_fileChooser.setLicenseSource(licenseStatus);

        addListener(registry);
    }

    /**
     * Revalidates the control group and closes an open license dialog before the base reset runs.
     */
    public void onReset()
    {
        m_layout.revalidate();
        
        if (m_fileChooser.isShowing())
        {
            m_fileChooser.hide();
        }
        
        super.onReset();
    }

    /**
     * An open license dialog is closed before the base class deactivates the panel.
     */
    protected void onDeactivate()
    {
        if (m_fileChooser.isShowing())
        {
            m_fileChooser.hide();
        }
        super.onDeactivate();
    }

    /**
     * The enabled state is recomputed from both models on every call, whichever model sent the
     * event. The rest depends on the source, and a source that is neither model trips the
     * assertion when assertions are enabled.
     */
    public void handleEvent(final ListenerRegistry eventSource,
        final Attributes2 attributes)
    {        
        final boolean enabled =
            licenseModel.isActive6() && licenseStatus.isActive6();
        
        m_layout.setEnabled(enabled);
        
        if (eventSource == licenseModel)
        {
            if (licenseModel.isActive6())
            {
                // Serial text comes from getFirstRange and status text from reset; both are
                // refreshed on each event while the license model is active and left unchanged
                // when it is not.
                m_serialTextField.setText(licenseModel.getFirstRange());
                m_statusTextField.setText(licenseModel.reset());            
               
                // Renderers, editors, column widths and row height are reinstalled only when the
                // license model offers a different table model from the one shown, for example on
                // the first event. Repeated events with the same model keep the current columns.
                if (m_licenseTable.getModel() !=
                    licenseModel.getComboBoxModel())
                {
                    m_licenseTable
                        .setModel(licenseModel.getComboBoxModel());
                    m_tableAdapter
                        .installEditors(licenseModel, m_licenseTable);
    
                    // Column 0 uses m_headerRenderer and column 1 the status icon renderer built
                    // in the constructor.
                    m_licenseTable.setColumnRenderer(0, m_headerRenderer);
                    m_licenseTable.setColumnRenderer(1, m_statusRenderer);
                    m_licenseTable.autoSizeColumn(0, 130, 5, true);
                    m_licenseTable.autoSizeColumn(1, 0, 5, true);
                    m_licenseTable.fitRowHeight(6, true);
                }
                
                // The table adopts the selection model from getItems2, then row, column and cell
                // selection are all switched off, so no cell is drawn as selected.
                if (m_licenseTable.getSelectionModel() !=
                    licenseModel.getItems2())
                {
                    m_licenseTable.setSelectionModel(licenseModel
                        .getItems2());
                    m_licenseTable.setColumnSelectionAllowed(false);
                    m_licenseTable.setRowSelectionAllowed(false);
                    m_licenseTable.setCellSelectionEnabled(false);
                }
            }
        }
        else if (eventSource == licenseStatus)
        {
            if (licenseStatus.isActive6())
            {
                // The notice text is rewritten only when a file is selected, but its visibility
                // follows hasLicense either way, so a cleared selection hides it.
                if (licenseStatus.hasLicense())
                {
                    String licenseName = licenseStatus.getSelectedName();

                    // Names longer than 20 characters are cut to 17 plus three dots. A
                    // 25-character name shows its first 17 characters and ..., 20 in all, while a
                    // name of exactly 20 stays whole.
                    if (licenseName.length() > 20)
                    {
                        licenseName = licenseName.substring(0, 17) + "...";
                    }

                    m_newLicenseLabel.setText ("License file \""
                        + licenseName
                        + "\" selected.  Click 'Send' to activate.");
                }
                
                m_newLicenseLabel.setVisible(licenseStatus.hasLicense());
            }
        }
        else
        {
            assert(false) : "Unknown model";
        }

    }

    /**
     * Besides the base handling, marks the control group active or inactive to match the cursor.
     */
    protected void updateCursor(final boolean hasCursor)
    {
        super.updateCursor(hasCursor);
        m_layout.setActive(hasCursor);
    }

    // Shows the license dialog when the change license button is pressed
    void handleAction(final ActionEvent event)
    {
        // Only the change-license button opens the dialog; events from any other source are
        // ignored.
        if (event.getSource() == m_changeLicenseButton)
        {
            m_fileChooser.show();
        }
    }

    /**
     * Collects every control added in the constructor; handleEvent enables it, updateCursor
     * activates it and onReset revalidates it.
     */
    private final ValidityGroup m_layout = new ValidityGroup();    
    private final AutoSizeTable m_licenseTable = new AutoSizeTable(true);
    private final ColumnEditorRegistry m_tableAdapter =
        new ColumnEditorRegistry();
    private final JScrollPane m_scrollPane = new JScrollPane();
    private final JLabel m_capabilitiesLabel = new JLabel();
    private final JLabel m_titleLabel = new JLabel();
    private final JLabel m_serialLabel = new JLabel();
    private final JLabel m_statusLabel = new JLabel();
    private final JTextField m_serialTextField = new JTextField();
    private final JTextField m_statusTextField = new JTextField();
    final JButton m_changeLicenseButton = new JButton();
    private final IconTableCellRenderer m_statusRenderer;    
    private final JLabel m_newLicenseLabel = new JLabel();
    final LicenseDialog m_fileChooser;

    private final PhysicalLocationRenderer m_headerRenderer =
        new PhysicalLocationRenderer();
}
