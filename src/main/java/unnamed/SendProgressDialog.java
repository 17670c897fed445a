/*
 * Dialog shown while changes are sent, with a Stop button, until showResult switches it to a
 * result view with details and an OK button. While sending is true, cancel is ignored, and OK
 * calls onStop once before hiding.
 */
package unnamed;

import javax.swing.JFrame;

public abstract class SendProgressDialog extends WarningDialog {

	private boolean sending = false;

	public SendProgressDialog(JFrame frame) {
		super(frame, " Send", 1);
		setMessage("Sending changes to the terminal...");
		setDetailsVisible(false);
		setButtonText("Stop", 'S');
		sending = true;
	}

	public final void showResult(String message, String[] details) {
		setMessage(message);
		sending = false;
		setMode(2);
		setButtonText("OK", 'O');
		setDefaultCloseOperation(1);
		setDetailLines(details);
		setDetailsVisible(true);
	}

	protected final void onCancel() {
		if (!sending) {
			super.onCancel();
		}
	}

	public final synchronized void onOk() {
		if (sending) {
			sending = false;
			onStop();
		}
		hide();
	}

	public abstract void onStop();

}
