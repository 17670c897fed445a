/*
 * Panel that shows whether security is active and lets the user toggle it. onEvent fetches a login
 * session model and a security state model from the registry, using the two identifiers from
 * createItems, and handleEvent refreshes the label and button text when the security state
 * changes. startSecurityToggle either disables the button and starts a one-shot timer for an
 * administrator session, or opens a modal login dialog whose onChange callback toggles on an admin
 * role. completeSecurityToggle flips the requested state and re-enables the button.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class SecurityPanel extends AbstractModelPanel implements ModulationListener {
   final Frame frame;
   TerminalLogin session;
   KeyHolder securityState;
   private static ModelIdentifier ACTIVATE_ICON;
   private static ModelIdentifier DEACTIVATE_ICON;
   LoginPanel loginForm;
   private JPanel controlPanel;
   HelpDialog loginDialog;
   private ValidityGroup focusGroup;
   ActionButton securityButton;
   private JLabel statusLabel;
   JLabel restartLabel;
   Timer refreshTimer;

   /**
    * Places the status label and the button in a titled column panel, with the hidden restart
    * notice below it. The focus group starts disabled until updateCursor enables it.
    */
   public SecurityPanel(Frame frame) {
      this.focusGroup = new ValidityGroup();
      this.securityButton = new ActionButton();
      this.statusLabel = new JLabel();
      this.restartLabel = new JLabel();
      this.frame = frame;
      SecurityPanel panel = this;
      this.statusLabel.setText("Security is now ...");
      panel.statusLabel.setName("messageLabel");
      panel.securityButton.setMnemonic('s');
      panel.securityButton.setName("securityButton");
      panel.securityButton.setText("...");
      panel.securityButton.addActionListener(new PopupActionListener(panel));
      panel.controlPanel = new JPanel();
      panel.controlPanel.setLayout(new ColumnLayout());
      panel.controlPanel.add(panel.statusLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(6, 12, 12, 12), 0, 0));
      panel.controlPanel.add(panel.securityButton, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(6, 12, 12, 12), 0, 0));
      panel.controlPanel.setBorder(BorderFactory.createTitledBorder("Security Activation"));
      panel.restartLabel.setText("Portal must be restarted for security changes to take effect");
      JLabel restartLabel = panel.restartLabel;
      ImageLoader loader = Icons.information24Icon;
      restartLabel.setIcon(loader.loadIcon(panel, false));
      panel.restartLabel.setFont(UiTheme.getUserTextFont());
      panel.restartLabel.setVisible(false);
      panel.setLayout(new ColumnLayout());
      panel.add(panel.controlPanel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 12, 12), 0, 0));
      panel.add(panel.restartLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 12, 12), 0, 0));
      // The spacer is the only component with nonzero weights (1.0, 1.0), so it takes up any extra
      // space.
      panel.add(new SpacerPanel(), new LayoutParams(2, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
      panel.focusGroup.add(panel.securityButton);
      panel.focusGroup.add(panel.statusLabel);
      panel.focusGroup.add(panel.controlPanel);
      // The delay is 1000 ms and repeats are off, so each start fires once, one second later.
      panel.refreshTimer = new Timer(1000, new SecurityToggleTimerListener(panel));
      panel.refreshTimer.setRepeats(false);
      this.focusGroup.setEnabled(false);
   }

   /**
    * onEvent looks up the models by these two identifiers.
    */
   protected final ModelIdentifier[] createItems() {
      return new ModelIdentifier[]{ACTIVATE_ICON, DEACTIVATE_ICON};
   }

   /**
    * Must run before updateStatus, onChange or startSecurityToggle, because each of them
    * dereferences session and securityState.
    */
   public final void onEvent(BindingRegistry container) {
      this.session = (TerminalLogin)container.findByModel(DEACTIVATE_ICON);
      this.securityState = (KeyHolder)container.findByModel(ACTIVATE_ICON);
      this.addListener(container);
   }

   public final void handleEvent(ListenerRegistry event, Attributes2 kind) {
      // This is a reference comparison, so only events from the security state model refresh the
      // display and events from the session are ignored.
      if(event == this.securityState) {
         this.updateStatus();
      }

   }

   private void updateStatus() {
      if(this.securityState.getItems2()) {
         this.securityButton.setText("Deactivate security");
         this.statusLabel.setText("Security is now active.");
      } else {
         this.securityButton.setText("Activate security");
         this.statusLabel.setText("Security is now inactive.");
      }

      // The error text replaces only the status label. The button keeps the activate or deactivate
      // text set just above.
      if(this.securityState.reset()) {
         this.statusLabel.setText("Error! Unable to set security status");
      }

   }

   /**
    * The admin role requests the opposite of the current state and closes the dialog. Any other
    * role keeps the dialog open, shows a red message and refreshes the labels.
    */
   public final void onChange(UserRole role) {
      if(role == UserRole.ADMIN) {
         this.securityState.setRequested(!this.securityState.getItems2());
         this.hideLoginDialog();
      } else {
         this.loginForm.showMessage("Administrator rights required", Color.RED);
         this.updateStatus();
      }

   }

   public final void onLoaded() {
      this.hideLoginDialog();
      this.focusGroup.setActive(true);
      this.updateStatus();
   }

   public final void onReset2() {
   }

   /**
    * Requires a login dialog created by startSecurityToggle. The dialog is hidden, emptied and
    * then disposed.
    */
   private void hideLoginDialog() {
      this.loginDialog.hide();
      this.loginDialog.removeAll();
      this.loginDialog.dispose();
   }

   /**
    * The same flag both enables and activates the focus group.
    */
   protected final void updateCursor(boolean safeMode) {
      super.updateCursor(safeMode);
      this.focusGroup.setEnabled(safeMode);
      this.focusGroup.setActive(safeMode);
   }

   protected final void onActivate() {
      super.onActivate();
      this.updateStatus();
   }

   // Toggles directly when already logged in as administrator, otherwise asks for a login first.
   static void startSecurityToggle(SecurityPanel panel) {
      // A session state of 2 together with the ADMIN role skips the login dialog.
      if(panel.session.getItems2() == 2 && panel.session.getText() == UserRole.ADMIN) {
         // The button stays disabled until completeSecurityToggle enables it again.
         panel.securityButton.setEnabled(false);
         panel.refreshTimer.start();
      } else {
         // Each attempt builds a new 300 by 200 dialog and login form, centered on the owner
         // frame.
         panel.loginDialog = new ModalDialogAdapter(panel, panel.frame, "Login", true);
         UiTheme.disableWindowDecoration(panel.loginDialog, 1);
         panel.loginDialog.addWindowListener(new WindowCloseAdapter(panel));
         panel.loginDialog.setSize(300, 200);
         panel.loginDialog.setName("loginDialog");
         panel.loginForm = new LoginPanel(panel.frame, panel.session, panel.securityState, panel);
         panel.loginForm.attach(panel.loginDialog.getRootPane());
         panel.loginDialog.getContentPane().add(panel.loginForm);
         WindowUtils.centerOnOwner(panel.loginDialog);
         panel.loginDialog.show();
      }

      // The restart notice appears on both branches, even if the login later fails.
      panel.restartLabel.setVisible(true);
   }

   static void completeSecurityToggle(SecurityPanel panel) {
      // Requests the opposite of the state read at call time.
      panel.securityState.setRequested(!panel.securityState.getItems2());
      panel.securityButton.setEnabled(true);
   }

   static {
      ACTIVATE_ICON = new ModelIdentifier(ModelId.securityControlModel, ServerType.LOCAL_ONLY);
      DEACTIVATE_ICON = new ModelIdentifier(ModelId.securityLoginModel, ServerType.LOCAL_ONLY);
   }
}
