/*
 * Wraps one localized Set Default button in a ToggleablePanel with BorderLayout; clicks go to a
 * SetDefaultAction holding this panel and the given callback.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class SetDefaultPanel
{
  private MnemonicAllocator buttonBar = new MnemonicAllocator();
  private ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
  private JButton setDefaultButton = new JButton(Messages.getText("SET_DEFAULT"));
  
  public SetDefaultPanel(Callback2 paramCallback2)
  {
    setDefaultButton.setName("setDefault");
    // Key code 68 is KeyEvent.VK_D.
    buttonBar.assignButtonMnemonic(setDefaultButton, 68);
    setDefaultButton.setToolTipText(Messages.getText("SET_DEFAULT_TOOLTIP"));
    setDefaultButton.addActionListener(new SetDefaultAction(this, paramCallback2));
    panel.add(setDefaultButton, "Center");
  }
  
  public final JComponent getComponent()
  {
    return panel;
  }
}
