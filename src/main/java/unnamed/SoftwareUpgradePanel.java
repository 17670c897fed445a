/*
 * Lays out the operation combo, the pack name, Browse and Start, and wires each control to a small
 * listener class. Those listeners call back through the static access$ methods and the
 * Controller's handlers, which act on the owner's softwareModel and file chooser. refreshState
 * pulls the model's operation, pack name and activity into the controls, while access$700 pushes a
 * combo choice back to the model. Both check for a difference first, so a change pushed one way is
 * not pushed straight back.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import wmt.common.components.ComponentException;
import wmt.common.components.SoftwareTablePanel;

/**
 * The controls under the software table: the operation to run, the software pack to load it from
 * and the button that starts it. When the checked modules cannot take the pack, the start asks
 * first whether to downgrade.
 */
final class SoftwareUpgradePanel extends JPanel {
    private final SoftwareStatusPanel owner;
    private final JLabel operationLabel = new JLabel("Operation:");
    /**
     * The four load actions; none is selected until refreshState copies the model's operation in.
     */
    private final JComboBox operationCombo = new JComboBox(new Object[] {
        ProfileLoadAction.LOAD_AND_ACTIVATE, ProfileLoadAction.LOAD, ProfileLoadAction.ACTIVATE, ProfileLoadAction.ROLLBACK
    });
    private final JLabel packLabel = new JLabel("Software pack:");
    private final JLabel packName = new JLabel();
    private final JButton browseButton = new JButton("Browse...");
    private final JButton startButton = new JButton("Start");
    final Controller controller = new Controller();

    SoftwareUpgradePanel(SoftwareStatusPanel owner) {
        this.owner = owner;
        // With no selection, access$700 ignores combo events until an operation is chosen or
        // copied from the model.
        operationCombo.setSelectedItem(null);
        operationLabel.setLabelFor(operationCombo);
        operationLabel.setDisplayedMnemonic('o');
        browseButton.setMnemonic('b');
        startButton.setMnemonic('s');
        operationCombo.setName("OperationCombo");
        browseButton.setName("BrowseButton");
        startButton.setName("StartButton");
        setLayout(new ColumnLayout());
        add(operationLabel, new LayoutParams(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(operationCombo, new LayoutParams(1, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(packLabel, new LayoutParams(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        // The pack name is the only control given a horizontal weight and fill, so it takes any
        // extra width.
        add(packName, new LayoutParams(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        add(browseButton, new LayoutParams(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(startButton, new LayoutParams(2, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
        operationCombo.addActionListener(new SoftwareOperationComboListener(this, owner));
        browseButton.addActionListener(new ForwardingActionListener(this, owner));
        startButton.addActionListener(new SoftwareUpgradeStartListener(this, owner));
    }

    /**
     * Shows the model's operation and pack; nothing can be changed or started while a load runs.
     */
    final void refreshState() {
        SoftwareTablePanel model = owner.softwareModel;
        boolean idle = !model.isActive();
        // Set only when it differs from the model's getItems value, so the combo's listeners are
        // not woken for an unchanged operation.
        if (operationCombo.getSelectedItem() != model.getItems()) {
            operationCombo.setSelectedItem(model.getItems());
        }
        packName.setText(model.getSelectedName());
        operationCombo.setEnabled(idle);
        browseButton.setEnabled(idle);
        // Start needs both an idle model and hasAllDependantsAvailable, so an idle model with a
        // missing dependant still leaves Start disabled.
        startButton.setEnabled(idle && model.hasAllDependantsAvailable());
    }

    /**
     * The chosen operation becomes the model's.
     */
    static void access$700(SoftwareUpgradePanel panel, ActionEvent event) {
        SoftwareTablePanel model = panel.owner.softwareModel;
        Object operation = panel.operationCombo.getSelectedItem();
        // A null selection, as at start, or one equal to the model's changes nothing.
        if (operation != null && operation != model.getItems()) {
            model.setOperation((ProfileLoadAction) operation);
        }
    }

    /**
     * Whether some of the checked modules cannot take the pack without a downgrade.
     */
    static boolean access$800(SoftwareUpgradePanel panel) {
        // Returns the model's clearRegistrations result unchanged.
        return panel.owner.softwareModel.clearRegistrations();
    }

    /**
     * Asks whether to downgrade; true when the user chose to.
     */
    static boolean access$900(SoftwareUpgradePanel panel) {
        // A yes/no warning whose button labels come from SoftwareStatusPanel.dialogOptions, with
        // the second one as the default.
        int choice = JOptionPane.showOptionDialog(panel,
                "Some of the checked modules cannot take this software pack without a downgrade.",
                "Software Loading", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                SoftwareStatusPanel.dialogOptions, SoftwareStatusPanel.dialogOptions[1]);
        // Only index 0 counts as yes; the second option gives 1 and closing the dialog gives
        // CLOSED_OPTION (-1), so both return false.
        return choice == 0;
    }

    /**
     * What the buttons run: the load of the pack (delegate) and the choice of the pack (target).
     */
    final class Controller {
        /**
         * Both handlers are inner objects, so each acts on this panel's owner.
         */
        final LoadStart delegate = new LoadStart();
        final PackChooser target = new PackChooser();
    }

    final class LoadStart {
        final void performAction() {
            // Starts the load with no checks of its own; SoftwareUpgradeStartListener asks about a
            // downgrade before calling this.
            owner.proceedWithLoad();
        }
    }

    final class PackChooser {
        final void handleAction() {
            // A cancelled chooser changes nothing; the chooser belongs to the owner, so it keeps
            // its current directory between uses.
            if (owner.fileChooser.showOpenDialog(SoftwareUpgradePanel.this) == JFileChooser.APPROVE_OPTION) {
                try {
                    owner.softwareModel.loadFile(owner.fileChooser.getSelectedFile());
                } catch (ComponentException ex) {
                    // A failed load is shown as an error dialog with the exception's message and
                    // is not rethrown.
                    JOptionPane.showMessageDialog(SoftwareUpgradePanel.this, ex.getMessage(), "Software Pack", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
