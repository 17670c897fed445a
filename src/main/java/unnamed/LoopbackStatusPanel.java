/*
 * Shows the loopback status: either a "no loopback active" message or the active circuit's name
 * and its two endpoints, using a CardLayout to swap between the two views. The Turn Off button
 * forwards its clicks to the cancel listener given to the constructor. Child components are
 * registered in a ValidityGroup, so setEnabled switches them together, and showCard enables the
 * icon and button only while a circuit is shown. Callers switch views with showCircuit, passing a
 * connection, and with showInactive.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class LoopbackStatusPanel extends JPanel {
  private final JLabel statusLabel;
  private final JButton turnOffButton;
  private final JPanel cardPanel;
  private final JLabel inactiveLabel;
  private final JPanel inactivePanel;
  private final JPanel circuitPanel;
  private final JLabel iconLabel;
  private final JLabel circuitNameTitle;
  private final JLabel circuitNameLabel;
  private final JPanel effectPanel;
  private final JLabel effectTitle;
  private final JLabel effectLabel;
  private final JLabel pointBTitle;
  private final JLabel pointBLabel;
  /**
   * Switches cardPanel between the cards named "Inactive" and "Circuit Description". showCard must
   * use the same names that were used when the cards were added.
   */
  private final CardLayout cardLayout;
  private final ActionListener cancelListener;
  /**
   * Group through which setEnabled and showCard change the enabled state of the registered
   * children.
   */
  private ValidityGroup enabler;
  private JLabel headerIcon;

  public LoopbackStatusPanel(ActionListener cancelListener) {
    statusLabel = new JLabel();
    turnOffButton = new JButton();
    cardPanel = new JPanel();
    inactiveLabel = new JLabel();
    inactivePanel = new JPanel();
    circuitPanel = new JPanel();
    iconLabel = new JLabel();
    circuitNameTitle = new JLabel();
    circuitNameLabel = new JLabel();
    effectPanel = new JPanel();
    effectTitle = new JLabel();
    effectLabel = new JLabel();
    pointBTitle = new JLabel();
    pointBLabel = new JLabel();
    cardLayout = new CardLayout();
    enabler = new ValidityGroup();
    headerIcon = new JLabel();

    // This icon is placed in effectPanel, alongside the labels for the two endpoints.
    headerIcon.setIcon(Icons.busLoopbackIcon.loadIcon(this, false));

    //add to enabler
    enabler.add(statusLabel);
    enabler.add(turnOffButton);
    enabler.add(inactiveLabel);
    enabler.add(circuitPanel);
    enabler.add(iconLabel);
    enabler.add(circuitNameTitle);
    enabler.add(circuitNameLabel);
    enabler.add(effectTitle);
    enabler.add(effectLabel);
    enabler.add(pointBTitle);
    enabler.add(pointBLabel);
    enabler.add(headerIcon);

    // Stored before it is attached to the Turn Off button below.
    this.cancelListener = cancelListener;
    inactiveLabel.setFont(UiTheme.getUserTextFont());
    iconLabel.setFont(UiTheme.getUserTextFont());
    circuitNameLabel.setFont(UiTheme.getUserTextFont());
    effectLabel.setFont(UiTheme.getUserTextFont());
    pointBLabel.setFont(UiTheme.getUserTextFont());

    statusLabel.setText("Active Loopback:");
    turnOffButton.setText("Turn Off");
    turnOffButton.setName("cancelButton");
    turnOffButton.setMnemonic('t');
    iconLabel.setIcon(Icons.probDiagnosticIcon.loadIcon(this, false));
    effectTitle.setText("Effect:");
    circuitNameTitle.setText("Circuit name:");
    circuitNameLabel.setText("");
    circuitNameLabel.setName("circuitNameLabel");
    pointBTitle.setText("Point B:");
    inactiveLabel.setText("No loopback active.");
    turnOffButton.addActionListener(this.cancelListener);

    effectPanel.setLayout(new ColumnLayout());
    effectPanel.add(effectLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    effectPanel.add(headerIcon, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
    effectPanel.add(pointBLabel, new LayoutParams(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));

    circuitPanel.setLayout(new ColumnLayout());
    circuitPanel.add(circuitNameTitle, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 6, 6), 0, 0));
    circuitPanel.add(circuitNameLabel, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
    circuitPanel.add(effectTitle, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 0, 6), 0, 0));
    circuitPanel.add(effectPanel, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));

    inactivePanel.setLayout(new ColumnLayout());
    inactivePanel.add(inactiveLabel, new LayoutParams(1, 1, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));

    cardPanel.setLayout(cardLayout);
    cardPanel.add(inactivePanel, "Inactive");
    cardPanel.add(circuitPanel, "Circuit Description");

    // Starts on the inactive card, so the icon and Turn Off button stay disabled until showCircuit
    // is called.
    showCard(false);

    setLayout(new ColumnLayout());
    add(iconLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
    add(cardPanel, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 18), 0, 0));
    add(turnOffButton, new LayoutParams(2, 1, 1, 1, 1.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Switches the card, sets the icon and Turn Off button enabled through the group, then
   * revalidates so the layout picks up changed label texts.
   */
  private void showCard(boolean showCircuit) {
    cardLayout.show(cardPanel, showCircuit ? "Circuit Description" : "Inactive");
    enabler.setComponentEnabled(iconLabel, showCircuit);
    enabler.setComponentEnabled(turnOffButton, showCircuit);
    revalidate();
  }

  public final void showCircuit(wmt.common.framework.Connection connection) {
    // The labels are filled before the card is switched. Each endpoint reads as display name, two
    // spaces, "port" and the port number: from-pole "Shelf A" with port 3 gives "Shelf A  port 3".
    circuitNameLabel.setText(connection.getName());
    effectLabel.setText(connection.getFromPole().getDisplayName() + "  port " + connection.getFromPort());
    pointBLabel.setText(connection.getToPole().getDisplayName() + "  port " + connection.getToPort());

    showCard(true);
  }

  public final void showInactive() {
    // Only the card changes; the previous circuit texts stay in the hidden labels.
    showCard(false);
  }

  @Override
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Passes the panel's state to the group, so all registered children follow it.
    enabler.setActive(enabled);
  }
}
