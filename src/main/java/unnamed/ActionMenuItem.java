/*
 * A menu item that takes its text, icon, enabled state, accelerator and mnemonic from its Action
 * through the Swing hook configurePropertiesFromAction, which setAction in the constructor
 * triggers.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public final class ActionMenuItem extends JMenuItem {
    public ActionMenuItem(Action action) {
        setAction(action);
    }

    protected final void configurePropertiesFromAction(Action action) {
        if (action != null) {
            setText((String) action.getValue("Name"));
            setIcon((Icon) action.getValue("SmallIcon"));
            setEnabled(action.isEnabled());
            setAccelerator((KeyStroke) action.getValue("AcceleratorKey"));
            Integer mnemonic = (Integer)action.getValue("MnemonicKey");
            // With no mnemonic value the current mnemonic is kept; the null-action branch below
            // does not reset it either.
            if(mnemonic != null) {
                setMnemonic(mnemonic.intValue());
            }
        } else {
            // With no action, the item goes back to no text, icon, tooltip or accelerator, and is
            // enabled.
            setText(null);
            setIcon(null);
            setEnabled(true);
            setToolTipText(null);
            setAccelerator(null);
        }
    }
}
