package unnamed;

import java.awt.Frame;

/**
 * Adapter to connect SecurityPanel to a Popup modal dialog.
 */
final class ModalDialogAdapter extends HelpDialog {

    private SecurityPanel owner;

    /**
     * Always modal; lockScreen is ignored.
     */
    ModalDialogAdapter(SecurityPanel frame, Frame owner, String dialogId, boolean lockScreen) {
        super(owner, dialogId, true);
        this.owner = frame;
    }

    /**
     * Accepting the dialog tells the panel it has loaded.
     */
    protected final void onAccept() {
        this.owner.onLoaded();
    }
}
