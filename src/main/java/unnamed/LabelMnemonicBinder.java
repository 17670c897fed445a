/*
 * Receives an integer mnemonic through the callback and makes the wrapped label display it.
 */
package unnamed;

import javax.swing.JLabel;

final class LabelMnemonicBinder implements IntCallback
{
    LabelMnemonicBinder(final MnemonicAllocator allocator, final JLabel label)
    {
        m_label = label;
    }

    public void onValue(final int mnemonic)
    {
        m_label.setDisplayedMnemonic(mnemonic);
    }

    private JLabel m_label;
}
