package unnamed;

import javax.swing.JCheckBox;

/**
 * A {@link IntCallback} adapter that sets the <code>mnemonic</code> key of a {@link JCheckBox}.
 */
final class CheckBoxMnemonicAdapter implements IntCallback
{
    /**
     * Creates a new CheckBoxMnemonicAdapter instance.
     *
     * @param allocatorParam the owner of the adapter
     * @param checkParam     the checkbox to set the mnemonic key for
     */
    CheckBoxMnemonicAdapter(final MnemonicAllocator allocatorParam, final JCheckBox checkParam)
    {
        // The allocator parameter is not stored.
        checkBox = checkParam;
    }

    /**
     * Assigns the mnemonic key to the checkbox.
     */
    public final void onValue(final int valueParam)
    {
        checkBox.setMnemonic(valueParam);
    }

    /**
     * The checkbox to set the mnemonic key for.
     */
    private JCheckBox checkBox;
}
