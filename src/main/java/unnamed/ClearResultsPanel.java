/*
 * Lays out a Clear button with an information label to its right. The button gets a mnemonic and
 * triggers a ClearResultsAction built with this panel and the project model.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class ClearResultsPanel extends ToggleablePanel {
    private final JButton clearButton = new JButton("Clear");

    public ClearResultsPanel(ViewerGroup projectModel, MnemonicAllocator mnemonicAllocator) {
        setLayout(new GridBagLayoutManager());
        mnemonicAllocator.assignButtonMnemonic(clearButton, -1);
        clearButton.addActionListener(new ClearResultsAction(this, projectModel));
        // The 18-pixel right inset separates the button from the label.
        add(clearButton, new GridBagHelper(0, 0).withInsets(new Insets(0, 0, 0, 18)).build());
        add(new JLabel("Results are only cleared for this session.", Icons.information24Icon.getIcon(), SwingConstants.LEFT), new GridBagHelper(1, 0).build());
    }
}
