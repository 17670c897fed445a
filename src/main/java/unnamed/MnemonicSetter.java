/*
 * Callback that applies each received int as the mnemonic of the JButton given at construction.
 */
package unnamed;

import javax.swing.JButton;

final class MnemonicSetter implements IntCallback {
	private JButton button;
	MnemonicSetter(MnemonicAllocator alloc, JButton button) {
		this.button = button;
	}
	public final void onValue(int value) {
		this.button.setMnemonic(value);
	}
}
