/*
 * Lists the reports one model offers, mirrors the model's selection in the list and lets the user
 * save the selected report to a file. onEvent finds the model for the key built from the
 * constructor's model id. handleEvent then refills the list, reapplies the model's selection,
 * scrolls to it and refreshes the failure label, keeping the controls disabled while the model is
 * inactive. Save opens a file chooser and passes the chosen path to startReport. The Cancel button
 * sits in a separate progress dialog and calls clearRegistrations, and onListSelectionChanged
 * hands list selections back to the model.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * The ReportPanel allows reports to be browsed and saved.
 */
public final class ReportPanel extends AbstractModelPanel
{
    private static final Dimension PREFERRED_SIZE = new Dimension(400, 200);

    public ReportPanel(final ModelId reportModelId, final String listLabel)
    {
        super();

        // The key always names a local-only server; only the model id comes from the caller.
        m_modelKey = new ModelIdentifier(reportModelId, ServerType.LOCAL_ONLY);
        m_reportListLabel = new JLabel(listLabel);

        m_reportListLabel.setName("_reportListLabel");
        m_reportList.setName("_reportList");
        m_saveButton.setName("_saveReportButton");
        m_cancelButton.setName("_cancelButton");
        m_listScrollPane.setName("_reportListScrollPane");
        m_failureLabel.setName("_reportFailureLabel");

        m_layout.add(m_reportListLabel);
        m_layout.add(m_reportList);
        m_layout.add(m_saveButton);
        m_layout.add(m_cancelButton);
        m_layout.add(m_listScrollPane);
        m_layout.add(m_failureLabel);
        // Starts disabled; handleEvent sets the group's enabled state from the model's isActive6
        // on every event.
        m_layout.setEnabled(false);

        m_reportListLabel.setDisplayedMnemonic(KeyEvent.VK_R);
        m_reportListLabel.setLabelFor(m_reportList);

        m_saveButton.addActionListener(m_actionHandler);
        m_saveButton.setMnemonic(KeyEvent.VK_S);
        m_cancelButton.addActionListener(m_actionHandler);
        m_cancelButton.setMnemonic(KeyEvent.VK_L);

        // Single selection keeps getSelectedIndex meaningful as the one index handed to the model.
        m_reportList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_reportList.setCellRenderer(new ColoredListCellRenderer());
        m_reportList.addListSelectionListener(m_selectionHandler);
        m_reportList.addMouseListener(m_mouseHandler);
        m_reportList.addKeyListener(m_keyHandler);

        m_listScrollPane.getViewport().add(m_reportList);
        m_listScrollPane.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_listScrollPane.setPreferredSize(PREFERRED_SIZE);

        // The bar runs indeterminate with the fixed text Working; nothing here sets a progress
        // value.
        m_progressBar.setString("Working");
        m_progressBar.setStringPainted(true);
        m_progressBar.setIndeterminate(true);

        // The progress dialog stacks a message, the bar and the Cancel button in three rows. It is
        // packed before centring, so its final size is known when it is placed over its owner.
        m_progressDialog.setResizable(false);
        ColumnLayout layout = new ColumnLayout();
        m_progressDialog.getContentPane().setLayout(layout);

        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append(BrandingConfig.getApplicationShortName());
        sb.append(" is downloading the report.<br><br>");
        sb.append("This may take a few moments...</html>");
        JLabel label = new JLabel(sb.toString());

        m_progressDialog.getContentPane().add(label,
            new GridBagHelper(0, 0).margins(12, 12, 0, 12).build());

        m_progressDialog.getContentPane().add(m_progressBar,
            new GridBagHelper(0, 1).fillHorizontal().margins(12, 12, 0, 12)
            .build());

        // Cancel is laid out only in this dialog, not in the panel itself, although it still
        // belongs to m_layout.
        m_progressDialog.getContentPane().add(m_cancelButton,
            new GridBagHelper(0, 2).margins(24, 12, 12, 12)
            .alignEnd().build());

        m_progressDialog.pack();
        m_progressDialog.addWindowListener(new ShellCloseHandler(this));
        WindowUtils.centerOnOwner(m_progressDialog);

        // The failure label starts empty and is drawn red whenever updateFailureLabel fills it.
        clearFailureLabel();
        m_failureLabel.setForeground(Color.RED);

        // Buttons in the bottom left corner
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new ColumnLayout());
        buttonPanel.add(m_saveButton, new LayoutParams(0, 0, 1, 1,
            0.0, 0.0, GridBagConstraints.SOUTHEAST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 6), 0, 0));

        // Layout at the top level
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(m_reportListLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        add(m_listScrollPane, new LayoutParams(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 0, 0, 0), 0, 0));
        add(buttonPanel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0), 0, 0));
        add(m_failureLabel, new LayoutParams(0, 3, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0), 0, 0));
        // The spacer far past the used cells, with weights 1.0, takes the spare space so the
        // label, list, button and failure label stay at the top-left.
        add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    protected ModelIdentifier[] createItems()
    {
        // Builds a new one-element array on each call.
        return new ModelIdentifier[] {m_modelKey};
    }

    /**
     * Gaining the cursor also re-reads the model's report state into the failure label, so m_model
     * must already be set by onEvent. Losing it only deactivates the controls.
     */
    protected void updateCursor(final boolean cursor)
    {
        super.updateCursor(cursor);
        m_layout.setActive(cursor);

        if (cursor)
            updateFailureLabel();
    }

    public void refresh()
    {
        super.refresh();
        // After the base refresh, focus moves to the report list if its window can give it focus.
        m_reportList.requestFocusInWindow();
    }

    protected void onActivate()
    {
        super.onActivate();
        // A failure message from a previous activation is cleared each time the panel becomes
        // active.
        clearFailureLabel();
    }

    public void onEvent(final BindingRegistry registry)
    {
        // m_model stays null until this runs; handleEvent, updateCursor and the button handlers
        // all dereference it.
        m_model = (ReportSelector)registry.findByModel(m_modelKey);
        addListener(registry);
    }

    public void handleEvent(final ListenerRegistry eventSource,
                            final Attributes2 attrs)
    {
        m_layout.setEnabled(m_model.isActive6());

        if (eventSource == m_model)
        {
            m_reportList.setListData(m_model.getItems2());
            m_reportList.repaint();
            m_reportList.revalidate();

            m_reportList.setListData(m_model.getItems2());
            // setListData replaces the list model, which clears the list selection, so
            // getSelectedIndex is -1 here. With the model at index 3, for example, the comparison
            // below differs and index 3 is set again.
            int modelSelectionIndex = m_model.getComboBoxModel();

            if (modelSelectionIndex != m_reportList.getSelectedIndex())
            {
                m_reportList.setSelectedIndex(modelSelectionIndex);
            }

            // Scrolling and the failure label follow the refill so both work on the new contents.
            scrollToSelection();
            updateFailureLabel();
        }
    }

    /**
     * Passes the report availability on to the event queue. If no report
     * is available because its creation failed, the error message is
     * displayed below the button.
     */
    private void updateFailureLabel()
    {
        // Text and icon change at once, while VisibilitySetter runs later on the event queue. The
        // message needs both reset() false and onOk() true; for example, reset() true with onOk()
        // true still clears the label.
        final boolean reportAvailable = m_model.reset();
        Runnable updater = new VisibilitySetter(this, reportAvailable);
        EventQueue.invokeLater(updater);

        if (!reportAvailable && m_model.onOk())
        {
            m_failureLabel.setText(m_model.getText());
            m_failureLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
        }
        else
        {
            clearFailureLabel();
        }
    }

    private void clearFailureLabel()
    {
        m_failureLabel.setText("");
        m_failureLabel.setIcon(null);
    }

    public void onButtonClicked(final ActionEvent event)
    {
        // The two checks are independent; an event from any other component does nothing.
        if (event.getSource() == m_saveButton)
        {
            saveReport();
        }

        if (event.getSource() == m_cancelButton)
        {
            m_model.clearRegistrations();
        }
    }

    void saveReport()
    {
        // The file type from getFirstRange is used both to create the chooser and to force the
        // extension onto the chosen file.
        FileType fileType = m_model.getFirstRange();
        JFileChooser chooser = FileUtils.createFileChooser(fileType);

        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            // The last directory is saved before the overwrite check, so it is kept even when the
            // user declines to overwrite; startReport receives the path only after confirmation.
            file = FileUtils.withExtension(file, fileType.getExtension());
            FileUtils.saveLastDirectory(file);

            if (FileUtils.confirmOverwrite(file))
            {
                m_model.startReport(file.getPath());
            }
        }
    }

    void scrollToSelection()
    {
        // -1 means the model has nothing selected, so nothing scrolls. getCellBounds returns null
        // for an index outside the list, and that case is skipped too.
        int selectionIndex = m_model.getComboBoxModel();

        if (selectionIndex != -1)
        {
            Rectangle cellBounds =
                m_reportList.getCellBounds(selectionIndex, selectionIndex);

            if (cellBounds != null)
            {
                m_reportList.scrollRectToVisible(cellBounds);
            }
        }
    }

    // Passes the list selection on to the model
    void onListSelectionChanged(final ListSelectionEvent event)
    {
        // An index of -1 means nothing is selected in the list and is not passed on, so the model
        // keeps its selection.
        int selectedIndex = m_reportList.getSelectedIndex();

        if (selectedIndex != -1)
        {
            m_model.setSelectedIndex(selectedIndex);
        }
    }

    private final ValidityGroup m_layout = new ValidityGroup();
    private final JScrollPane m_listScrollPane = new JScrollPane();

    private final JLabel m_reportListLabel;
    final JList m_reportList = new JList();
    private final JButton m_saveButton = new JButton("Save...");
    private final JButton m_cancelButton = new JButton("Cancel");
    private final JLabel m_failureLabel = new JLabel();

    /**
     * The handlers are built with this during field initialisation, before the constructor body
     * registers them on the buttons and list.
     */
    private final ActionDelegate m_actionHandler = new ActionDelegate(this);
    private final SelectionForwarder m_selectionHandler =
        new SelectionForwarder(this);
    private final ReportDoubleClickListener m_mouseHandler = new ReportDoubleClickListener(this);
    private final EnterKeyListener m_keyHandler = new EnterKeyListener(this);

    private final JProgressBar m_progressBar = new JProgressBar();
    final HelpDialog m_progressDialog =
        new HelpDialog(MainFrame.getInstance(), "Working...", true);

    private ModelIdentifier m_modelKey;
    ReportSelector m_model;

    /**
     * Hands the list's selection to the model; a list that has just been refilled has none yet,
     * and the model's own selection is then set back on it.
     */
    static void onSelectionChanged(final ReportPanel panel,
                                   final javax.swing.event.ListSelectionEvent event)
    {
        if (panel.m_reportList.getSelectedIndex() >= 0)
        {
            panel.m_model.setSelectedIndex(panel.m_reportList.getSelectedIndex());
        }
    }

    /**
     * Brings the list position and the failure label in line with the model.
     */
    void updateView()
    {
        scrollToSelection();
        updateFailureLabel();
    }
}
