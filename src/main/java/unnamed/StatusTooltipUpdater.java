/*
 * Builds one status sentence for a named peer from two conditions, locked and online, and sets it
 * as the tooltip of every registered component.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/*package*/ final class StatusTooltipUpdater {
    public StatusTooltipUpdater(String peerName, Condition displayedCheck, Condition activeCheck) {
        this.name = peerName;
        this.lockedCheck = displayedCheck;
        this.onlineCheck = activeCheck;
    }

    public final void updateTooltip() {
        String peerName = name;
        Condition pc = lockedCheck;
        Condition ac = onlineCheck;
        String msg;
        // For a peer B, locked and online gives "B is locked online."; locked but offline gives
        // "Ring is wrapped because B is locked offline."
        if (pc.isActive()) {
            if (ac.isActive()) {
                msg = new StringBuffer().append(peerName).append(" is locked online.").toString();
            } else {
                msg = new StringBuffer().append("Ring is wrapped because ").append(peerName).append(" is locked offline.").toString();
            }
        } else {
            // When not locked, online gives "B is online." and offline gives "Ring is wrapped
            // because B offline."
            if (ac.isActive()) {
                msg = new StringBuffer().append(peerName).append(" is online.").toString();
            } else {
                msg = new StringBuffer().append("Ring is wrapped because ").append(peerName).append(" offline.").toString();
            }
        }
        // Only components added before this call are updated; later ones keep their tooltip until
        // the next update.
        for (Iterator i = components.iterator(); i.hasNext(); ) {
            JComponent label = (JComponent) i.next();
            label.setToolTipText(msg);
        }
    }

    public final void addComponent(JComponent label) {
        components.add(label);
    }

    private final List components = new ArrayList();
    private final String name;
    private final Condition lockedCheck;
    private final Condition onlineCheck;
}
