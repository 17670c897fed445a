/*
 * A JMenu whose label text and keyboard mnemonic are both set at construction.
 */
package unnamed;

import javax.swing.JMenu;

public final class MnemonicMenu extends JMenu {

    public MnemonicMenu(String text, char mnemonic) {
        super(text);
        super.setMnemonic(mnemonic);
    }
}
