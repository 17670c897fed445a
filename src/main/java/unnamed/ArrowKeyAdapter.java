package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Key adapter moving the list selection on the up and down arrow keys
final class ArrowKeyAdapter extends KeyAdapter {
    private ListPanel controller;

    ArrowKeyAdapter(ListPanel list) {
        controller = list;
    }

    public final void keyPressed(KeyEvent e) {
        // Other keys are ignored.
        switch ( e.getKeyCode() ) {
            case KeyEvent.VK_UP :
                ListPanel.selectPrevious(controller);
                break;

            case KeyEvent.VK_DOWN :
                ListPanel.selectNext(controller);
                break;
        }
    }
}
