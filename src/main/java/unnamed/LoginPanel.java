package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.Timer;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * A simple panel that manages the user interface for logging in.
 * 
 * Validation of user name and password is delegated to a login model. It
 * provides the data model, triggers events on results, as well as providing the
 * actual login mechanism.
 */
public final class LoginPanel extends JPanel implements PageHandler, ActionListener, StateListener
{
  /**
   * The login username.
   */
  private final JLabel             userNameLabel     = new JLabel("User name:");
  /**
   * The login password label.
   */
  private final JLabel             passwordLabel     = new JLabel("Password:");
  /**
   * The status message label.
   */
  private final JLabel             messageLabel      = new JLabel("Please enter your login information below:");
  /**
   * The user name field. Text will be limited to 15 characters.
   */
  private final LimitedTextField   userNameField     = new LimitedTextField();
  /**
   * The login password field.
   */
  final JPasswordField             passwordField     = new JPasswordField();
  /**
   * The button that when pressed, uses the model to process the user name and
   * password supplied by the user.
   */
  private final ActionButton       loginButton       = new ActionButton();
  /**
   * Button that cancels the login.
   */
  private final ActionButton       cancelButton      = new ActionButton();
  /**
   * Opens the options dialog for change of password.
   */
  private final ActionButton       optionsButton     = new ActionButton();

  /**
   * Maps responses from a login attempt to this UI.
   */
  private final TerminalLogin        loginModel;
  
  /**
   * A context that manages change of password.
   */
  private final KeyHolder     optionsContext;
  /**
   * The event recipient for login results and cancellation.
   */
  private final ModulationListener loginListener;

  /**
   * A collection of components that are always enabled and disabled
   * together. Nice.
   */
  private ValidityGroup      enabledGroup      = new ValidityGroup();
  /**
   * The length of time that the UI stays disabled after a failed login.
   */
  private static int               LOGIN_TIMEOUT_MS = 3000;
  /**
   * The owner frame. Used for the options dialog.
   */
  private Frame                    ownerFrame;
  /**
   * Tracks the delay after a failed login.
   */
  private Timer                    timeoutTimer      = new Timer(LOGIN_TIMEOUT_MS, this);
  /**
   * Provides change of password functionality.
   */
  private ResetAllPasswordsDialog  optionsDialog;
  /**
   * A state flag set whenever the panel is prepared for a login attempt.
   */
  private boolean                  loggedIn;

  /**
   * Delegates with no role and no key, so the panel starts idle and prefills the last user name
   * instead of logging in at once.
   */
  public LoginPanel(Frame owner, TerminalLogin model, KeyHolder optionsContext,
      ModulationListener loginListener)
  {
    this(owner, model, optionsContext, loginListener, null, null);
  }

  /**
   * Constructs a login panel.
   */
  public LoginPanel(Frame owner, TerminalLogin model, KeyHolder optionsContext,
      ModulationListener loginListener, UserRole role, byte[] key)
  {
    ownerFrame = owner;
    loginModel = model;
    this.optionsContext = optionsContext;
    this.loginListener = loginListener;

    userNameField.setName("usernameField");
    userNameLabel.setName("usernameLabel");
    passwordField.setName("passwordField");
    passwordLabel.setName("passwordLabel");
    messageLabel.setName("loginMessageLabel");
    loginButton.setName("loginButton");
    cancelButton.setName("cancelButton");
    optionsButton.setName("optionsButton");

    // Set up a group so that these components are always enabled and disabled
    // together
    enabledGroup.add(userNameField);
    enabledGroup.add(userNameLabel);
    enabledGroup.add(passwordField);
    enabledGroup.add(passwordLabel);
    enabledGroup.add(messageLabel);
    enabledGroup.add(loginButton);
    enabledGroup.add(cancelButton);
    enabledGroup.add(optionsButton);

    // Configure various components
    userNameField.setColumns(15);
    // Columns only set the display width; setMaxLength is what actually limits the user name to 15
    // characters.
    userNameField.setMaxLength(15);

    passwordField.setColumns(15);
    // The focus listener selects the whole password and is given this panel.
    passwordField.addFocusListener(new PasswordSelectAllOnFocus(this));

    messageLabel.setFocusable(false);

    userNameLabel.setDisplayedMnemonic('U');
    userNameLabel.setLabelFor(userNameField);

    // The password mnemonic is 'W' because 'P' is not used here; changing it may clash with other
    // mnemonics in the window.
    passwordLabel.setDisplayedMnemonic('W');
    passwordLabel.setLabelFor(passwordField);

    loginButton.setText("Login");
    cancelButton.setText("Cancel");
    optionsButton.setText("Options >>");
    optionsButton.setMnemonic('O');

    loginButton.addActionListener(this);
    cancelButton.addActionListener(this);
    optionsButton.addActionListener(this);

    // Create a subpanel to line up the buttons horizontally
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new ColumnLayout());
    buttonPanel.add(new SpacerPanel(), new LayoutParams(0, 0, 1, 1, 1, 1,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(loginButton, new LayoutParams(1, 0, 1, 1, 0, 0,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(cancelButton, new LayoutParams(2, 0, 1, 1, 0, 0,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(optionsButton, new LayoutParams(3, 0, 1, 1, 0, 0,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Build the user interface
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    setLayout(new ColumnLayout());
    add(messageLabel, new LayoutParams(0, 0, 3, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

    add(userNameLabel, new LayoutParams(0, 1, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    add(userNameField, new LayoutParams(1, 1, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    add(passwordLabel, new LayoutParams(0, 2, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
    add(passwordField, new LayoutParams(1, 2, 1, 1, 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Add a spacer to fill up unused space
    add(new SpacerPanel(), new LayoutParams(0, 3, 3, 1, 0, 1,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(0, 0,
            0, 0), 0, 0));

    add(buttonPanel, new LayoutParams(0, 4, 3, 1, 1, 0, GridBagConstraints.SOUTHEAST,
        GridBagConstraints.HORIZONTAL, new Insets(18, 0, 0, 0), 0, 0));

    // Log in right away when credentials were supplied; otherwise prefill the
    // name of the last user that logged in
    if (role != null && key != null)
    {
      final LoginPanel panel = this;
      final UserRole  auth = role;
      final byte[] pas = key;

      // Attaching the view before setKeyCredentials lets the model's state changes reach onChange
      // during this login, while the buttons stay disabled.
      loginModel.addListener(panel);
      panel.loginButton.setEnabled(false);
      panel.optionsButton.setEnabled(false);
      panel.cancelButton.setEnabled(false);
      panel.loginModel.setKeyCredentials(auth, pas);
    }
    else
    {
      // Sets loggedIn and resets the listener before the name field is filled, so the first
      // attempt starts from a reset state.
      beginLogin();
      
      LoginPanel panel = this;
      // The default of "" leaves the field empty when no user has logged in before; selectAll lets
      // typing replace the stored name.
      String user = AppPreferences.getSetting(PreferenceKey.previousLoggedInUser, "");
      panel.userNameField.setText(user);
      panel.userNameField.selectAll();
    }
  }


  /**
   * Sets up the UI for a fresh login attempt.
   */
  private void beginLogin()
  {
    // The flag is set on every reset, including after failures, so it marks readiness for an
    // attempt rather than a successful login.
    loggedIn = true;
    
    loginListener.onReset2();
  }


  /**
   * Tells the given root pane to make this panel's "Login" button the default (will
   * be pressed if enter is pressed).
   * 
   * @param pane
   */
  public final void attach(final JRootPane pane)
  {
    pane.setDefaultButton(loginButton);
  }

  public final void cancel()
  {

    fireCancel();

  }


  /**
   * Sets whether the user may interact with this panel.
   * 
   * @param enabled If true, user may interact.
   */
  public final void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    enabledGroup.setEnabled(enabled);
  }


  /**
   * Delivers a "cancel" event to the listener.
   */
  private void fireCancel()
  {
    loginListener.onLoaded();
  }


  /**
   * Retrieves text from the password field.
   */
  private String getPasswordText()
  {
    return new String(passwordField.getPassword());
  }


  /**
   * Handles a failed attempt to log in. Prevents the user from trying another
   * login attempt until LOGIN_TIMEOUT_MS milliseconds have elapsed since the
   * last failed attempt.
   */
  private void handleLoginFailure()
  {
    beginLogin();
    
    // The view is detached so that later model events do not drive this panel until the user tries
    // again.
    loginModel.removeListener(this);

    // Disable all components of the panel, so that the user cannot issue
    // and submit a new request. Reset the timer for rate limiting on failed
    // attempts.
    enabledGroup.setEnabled(false);
    // restart rather than start, so a second failure during the delay begins the full
    // LOGIN_TIMEOUT_MS wait again.
    timeoutTimer.restart();
    
    // Clear password on authentication failure.
    clearPassword();
  }


  /**
   * Removes the contents of password field.
   */
  private void clearPassword()
  {
    passwordField.setText("");
    // Reset the caret position
    passwordField.setCaretPosition(0);
  }


  /**
   * Displays a given message in the login panel.
   * 
   * @param msg
   * @param color
   */
  public final void showMessage(String msg, Color color)
  {
    // Messages over 45 characters are cut; substring(0, 46) keeps 46 characters, for example a
    // 60-character message becomes 46, and it is echoed to standard output.
    if (msg.length() > 45)
    {
      System.out.print("Truncating: " + msg + " to ");
      msg = msg.substring(0, 46);
      System.out.println(msg);
    }
    messageLabel.setText(msg);
    messageLabel.setForeground(color);
  }


  /**
   * Event handler for various UI components.
   */
  public final void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == loginButton)
    {
      // Login today!
      final LoginPanel panel = this;
      loginModel.addListener(panel);
      panel.loginButton.setEnabled(false);
      panel.optionsButton.setEnabled(false);
      panel.cancelButton.setEnabled(false);

      // If the user name or password is not acceptable, the attempt fails
      // without being passed to the model.
      UserRole auth = UserRole.fromLabel(panel.userNameField.getText());
      // Names that do not map to a role, or that map to RESERVED, fail here exactly like a wrong
      // password, including the lockout delay.
      boolean valid = auth != null && auth != UserRole.VENDOR;
      // Passwords longer than 8 characters are rejected locally and never reach the model.
      if (!valid ||
          panel.getPasswordText().length() > 8)
      {
        panel.handleLoginFailure();
        return;
      }

      // The role is looked up again from the field text; it yields the same value as auth because
      // the text has not changed since.
      panel.loginModel.setCredentials(UserRole.fromLabel(
          panel.userNameField.getText()), panel.getPasswordText());
    }
    else if (e.getSource() == cancelButton)
    {
      fireCancel();
    }
    else if (e.getSource() == optionsButton)
    {
      final LoginPanel panel = this;
      panel.optionsDialog = new ResetAllPasswordsDialog(panel.ownerFrame, 
          panel.optionsContext, panel.loginModel);
      WindowUtils.packAndCenter(panel.optionsDialog);

      panel.optionsDialog.setVisible(true);
    }
    else if (e.getSource() == timeoutTimer)
    {
      // Timeout elapsed, should enable login now.
      final LoginPanel panel = this;
      // The Swing Timer repeats by default, so it is stopped here to make the re-enable happen
      // only once per failure.
      panel.timeoutTimer.stop();

      // Enable the enabled group so that login can be tried again. Select it
      // so
      // that the name user can just start typing their login message again.
      panel.enabledGroup.setEnabled(true);
      // Focus goes back to the user name so the user can start typing straight away after the
      // delay.
      panel.userNameField.requestFocusInWindow();

      // Ensure that the message label bears a timeout message.
      panel.showMessage("Authentication failed. Please try again.", 
          Color.RED);
    }
  }


  /**
   * {@inheritDoc}
   */
  public final void onChange(Attributes2 event)
  {
    if (event.getSource() == loginModel)
    {
      // The state codes are 1 waiting, 2 success, 3 authentication failed and 4 connection error;
      // other values are ignored.
      switch (loginModel.getItems2())
      {
        case 1: {
          // Disable all components while we wait
          final LoginPanel panel = this;
          panel.loginButton.setEnabled(false);
          panel.optionsButton.setEnabled(false);
          panel.cancelButton.setEnabled(false);
          break;
        }
        case 2: {
          // Success! Remember the user and notify the listener

          final LoginPanel panel = this;
          UserRole activeUser;
          // A successful login as RESERVED is neither remembered nor reported to the listener.
          if ((activeUser = panel.loginModel.getText()) != UserRole.VENDOR)
          {
            AppPreferences.putSetting(PreferenceKey.previousLoggedInUser, activeUser.toString());
            
            panel.loginListener.onChange(activeUser);
          }

          panel.loginButton.setEnabled(true);
          panel.optionsButton.setEnabled(true);
          panel.cancelButton.setEnabled(true);
          panel.loginModel.removeListener(panel);
          break;
        }
        case 3: {
          // Authentication failed
          final LoginPanel panel = this;
          panel.handleLoginFailure();
          break;
        }
        case 4: {
          // Report an error to the user and reenable the button

          final LoginPanel panel = this;
          // A connection error only resets the panel and re-enables the buttons; unlike an
          // authentication failure it starts no lockout timer.
          panel.beginLogin();
          
          panel.loginModel.removeListener(panel);
          // Connection failed status
          panel.showMessage(
              "Unable to login to radio. Please try again.", Color.RED);
          panel.loginButton.setEnabled(true);
          panel.optionsButton.setEnabled(true);
          panel.cancelButton.setEnabled(true);
          panel.clearPassword();
          break;
        }

        default: {
          break;
        }
      }
    }
  }


  /**
   * Returns the state flag set when the panel is prepared for a login attempt.
   */
  public final boolean isLoggedIn()
  {
    return loggedIn;
  }

  /**
   * {@inheritDoc}
   */
  public final void focusUserName()
  {
    userNameField.requestFocusInWindow();
  }
}
