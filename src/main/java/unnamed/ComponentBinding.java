/*
 * Holds one component together with the settings needed to request a mnemonic for it, and reports
 * the allocated key to a callback on apply.
 */
package unnamed;

import javax.swing.JComponent;

final class ComponentBinding {

  public ComponentBinding(final MnemonicAllocator mnemonicManager, final JComponent component, final String mnemonic, final int mode, final IntCallback callbackMethod, final boolean required) {
    mnemonicManager_ = mnemonicManager;
    component_ = component;
    mnemonic_ = mnemonic;
    mode_ = mode;
    callbackMethod_ = callbackMethod;
    required_ = required;
  }

  public final void apply() {
    int key = 0;
    // A zero result means no mnemonic was allocated, so the callback runs only for non-zero keys.
    if ((key = MnemonicAllocator.allocateMnemonic(mnemonicManager_, mnemonic_, mode_, required_)) != 0) {
      callbackMethod_.onValue(key);
    }
  }

  public final JComponent getComponent() {
    return component_;
  }

  private MnemonicAllocator mnemonicManager_;
  private JComponent component_;
  private String mnemonic_;
  private int mode_;
  private IntCallback callbackMethod_;
    private final boolean required_;
}
