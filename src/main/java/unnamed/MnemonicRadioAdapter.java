/*
 * Forwards each integer value it receives to the wrapped radio button as that button's keyboard
 * mnemonic.
 */
package unnamed;

import javax.swing.JRadioButton;

final class MnemonicRadioAdapter implements IntCallback {
	private JRadioButton ownerButton;

	MnemonicRadioAdapter(
		MnemonicAllocator mnemonicAllocator,
		JRadioButton button) {
		this.ownerButton = button;
	}
	public final void onValue(int code) {
		this.ownerButton.setMnemonic(code);
	}
}
