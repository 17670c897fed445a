/*
 * Modal dialog that first asks the user to confirm a module reset and then, in the same window,
 * tracks its progress. The constructor builds two cards and shows preReset. That card holds the
 * warning and the Reset and Cancel buttons; postReset holds the message, status and progress bar.
 * startReset records the component and shows the dialog. beginReset flips to postReset and hands
 * the component to the controller's moduleSource. refresh then mirrors moduleSource's status, and
 * onDismiss cancels a running save before closing.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.PhysicalComponent;

/**
 * Dialog prompting for reset confirmation. Also used as the status display the current progress of
 * a reset operation. The dialog has two modes: 'pre-reset' mode which allows the user to approve a
 * reset operation and 'post-reset' mode which allows the user to track the progress of a reset
 * operation in progress.
 */
final class ResetDialog extends HelpDialog {
    /**
     * Made visible by beginReset and shown or hidden by refresh; it is indeterminate, so it shows
     * activity rather than a percentage.
     */
    final JProgressBar progressBar = new javax.swing.JProgressBar();
    // visual elements that go inside of pre or post reset cards
    private final MessagePanel warningText = new MessagePanel();
    private final JTextArea messageArea = new JTextArea();
    private final MessagePanel statusText = new MessagePanel();
    final JButton resetButton = new JButton("Reset");
    private final JButton cancelButton = new JButton("Cancel");
    private final JButton closeButton = new JButton("Close");
    private final JPanel preResetPanel = new ToggleablePanel(new ColumnLayout());
    private final JPanel postResetPanel = new ToggleablePanel(new ColumnLayout());
    private final JLabel titleLabel = new JLabel();
    private final JPanel headerPanel = new JPanel(new ColumnLayout());
    // the component being reset
    PhysicalComponent pendingReset;
    final CardLayout cardLayout = new CardLayout();
    // the cards themselves
    final JPanel cards = new JPanel(cardLayout);
    private JScrollPane messageScroll;
    ModuleResetPanel resetController;

    /**
     * Creates a new reset panel and initialize the pre-reset state.
     * @param source
     */
    public ResetDialog(ModuleResetPanel source) {
        super(MainFrame.getInstance(), "Software Reset", true);
        resetController = source;
        setResizable(false);
        // Enter triggers Reset while the button is enabled; beginReset disables it, so Enter
        // cannot start a second reset from the progress card.
        getRootPane().setDefaultButton(resetButton);
        // Cancel and Close share one dismiss listener, so both end in the same handling.
        ResetDialogDismissListener listener = new ResetDialogDismissListener(this);

        cancelButton.addActionListener(listener);
        closeButton.addActionListener(listener);
        resetButton.addActionListener(new FtActionListener(this));

        // generic GUI setup
        warningText.setFont(UiTheme.getUserTextFont());
        messageArea.setFont(UiTheme.getUserTextFont());
        statusText.setFont(UiTheme.getUserTextFont());
        // pre-reset text
        warningText
                .setMessageText("Resetting the module "
                        +"will affect traffic and clear important log information. "
                        +BrandingConfig.getApplicationShortName()+ " will automatically download and save the Helpdesk Data File before performing the reset.");
        // post-reset text
        messageArea.setText(BrandingConfig.getApplicationShortName()+ " is downloading the Helpdesk Data File and resetting the module. You may cancel the process during the download.");

        // set up main window status panel
        progressBar.setIndeterminate(true);
        progressBar.setPreferredSize(new Dimension(200, 12));

        // Read-only but focusable, so the text can still be selected and scrolled from the
        // keyboard.
        messageArea.setFocusable(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setLineWrap(true);
        messageArea.setOpaque(false);
        messageArea.setEditable(false);
        setSize(450, 280);

        // pre-reset panel (card)
        preResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // Cards are keyed by the strings preReset and postReset; every cardLayout.show call must
        // use the same names.
        cards.add(preResetPanel, "preReset");
        preResetPanel.add(warningText, new LayoutParams(0, 1, 3, 1, 0.0
          ,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
          ,new Insets(0, 0, 0, 0), 0, 0));
        preResetPanel.add(new SpacerPanel(), new LayoutParams(0, 2, 1, 1, 1.0
          ,1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
          ,new Insets(0, 0, 0, 0), 0, 0));
        preResetPanel.add(resetButton, new LayoutParams(1, 2, 1, 1, 0.0
          ,0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE
          ,new Insets(18, 0, 0, 12), 0, 0));
        preResetPanel.add(cancelButton, new LayoutParams(2, 2, 1, 1, 0.0
          ,0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE
          ,new Insets(18, 0, 0, 0), 0, 0));

        // post-reset panel-card
        postResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cards.add(postResetPanel, "postReset");
        // The message area scrolls inside a borderless pane whose small 50x50 preferred viewport
        // lets the grid weights, not the text length, decide its size.
        messageScroll = new JScrollPane(messageArea);
        messageScroll.setBorder(null);
        messageScroll.getViewport().setPreferredSize(new Dimension(50, 50));
        postResetPanel.add(messageScroll, new LayoutParams(0, 1, 2, 1, 1.0
          ,1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
          ,new Insets(0, 0, 0, 0), 0, 0));
        postResetPanel.add(statusText, new LayoutParams(0, 3, 2, 1, 0.0
          ,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
          ,new Insets(12, 0, 0, 0), 0, 0));
        postResetPanel.add(progressBar, new LayoutParams(0, 4, 1, 1, 1.0
          ,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE
          ,new Insets(12, 0, 0, 0), 0, 0));
        postResetPanel.add(new SpacerPanel(), new LayoutParams(0, 4, 1, 1, 1.0
          ,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE
          ,new Insets(0, 0, 0, 0), 0, 0));
        postResetPanel.add(closeButton, new LayoutParams(1, 4, 1, 1, 0.0
          ,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
          ,new Insets(12, 12, 0, 0), 0, 0));

        // The dialog always starts in confirmation mode; in the shown code only beginReset
        // switches to the progress card.
        cardLayout.show(cards, "preReset");

        WindowUtils.centerOnOwner(this);

        headerPanel.add(titleLabel, new LayoutParams(1, 0, 1, 1, 0.0
          ,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
          ,new Insets(0, 0, 0, 0), 0, 0));
        headerPanel.add(new SpacerPanel(), new LayoutParams(2, 0, 1, 1, 1.0
          ,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
          ,new Insets(0, 0, 0, 0), 0, 0));

        getContentPane().setLayout(new ColumnLayout());
        getContentPane().add(headerPanel, new LayoutParams
          (0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST
          ,GridBagConstraints.BOTH, new Insets(12, 12, 0, 18), 0, 0));
        // Only the cards row has vertical weight (1.0), so the header keeps its natural height.
        getContentPane().add(cards, new LayoutParams
          (0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST
          ,GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Configure the dialog for a new reset operation
     * @param reset
     */
    public final void startReset(PhysicalComponent reset) {
        pendingReset = reset;
        // Requires a non-null component with an address and a type; the title reads "Resetting "
        // followed by the address label.
        titleLabel.setText("Resetting " + pendingReset.getAddress().getLabel());
        titleLabel.setIcon(pendingReset.getType().getIcon());
        show();
    }

    /**
     * Updates the GUI to reflect the current status.
     */
    public final void refresh() {
        // Does nothing while hidden, so status updates that arrive before startReset or after
        // dispose are dropped.
        if (!isShowing()) return;
        statusText.setMessageText(resetController.moduleSource.getComboBoxModel());
        statusText.setMessageIcon(resetController.moduleSource.getIcon());
        // An empty description keeps the previous message text instead of blanking it.
        if (resetController.moduleSource.describe().length() > 0) {
            messageArea.setText(resetController.moduleSource.describe());
        }
        // While onOk reports true the close button is labelled Cancel, matching onDismiss, which
        // cancels the save in that case.
        closeButton.setText(resetController.moduleSource.onOk() ? "Cancel" : "Close");
        progressBar.setVisible(resetController.moduleSource.hasAllDependantsAvailable());
        // Focus goes to the close button, the only button on the progress card.
        closeButton.requestFocusInWindow();
    }

    protected final void onDismiss() {
        // The save is cancelled only when onOk is true; onCancel and dispose then run in that
        // order either way.
        if (resetController.moduleSource.onOk()) resetController.moduleSource.cancelSave();
        onCancel();
        dispose();
    }

    // switches the dialog to post-reset mode and starts the reset
    static void beginReset(ResetDialog dialog) {
        // Cards are switched before the reset starts, so the progress view is already showing when
        // moduleSource begins; Reset is disabled to block a second start.
        dialog.cardLayout.show(dialog.cards, "postReset");
        dialog.resetButton.setEnabled(false);
        dialog.progressBar.setVisible(true);
        dialog.resetController.moduleSource.beginReset(dialog.pendingReset);
    }
}
