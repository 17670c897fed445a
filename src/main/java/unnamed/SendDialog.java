/*
 * A dialog that shows a send in progress with a Stop button and ignores cancel meanwhile; after
 * showResult it shows a message, detail lines and an OK button.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;

public abstract class SendDialog extends WarningDialog {
    private boolean visible = false;

    public SendDialog(Frame frame) {
        super(frame, " Send", 1);
        reset();
    }

    public final void showResult(String message, String[] list) {
        setMessage(message);
        visible = false;
        setMode(2);
        setButtonText("OK", 'O');
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        setDetailLines(list);
        setDetailsVisible(true);
    }

    public final void reset() {
        visible = true;
        setMessage("Sending changes to the terminal...");
        setDetailsVisible(false);
        setButtonText("Stop", 'S');
    }

    protected final void onCancel() {
        if (!(visible)) {
            super.onCancel();
        }
    }

    /**
     * While sending, the button only clears the sending flag; after a result it runs the
     * subclass's getText. The dialog hides in either case.
     */
    public final synchronized void onOk() {
        if (visible) {
            visible = false;
        } else  {
            getText();
        }
        hide();
    }

    public abstract void getText();
}
