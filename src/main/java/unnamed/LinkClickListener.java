/*
 * Any mouse click fires the stored action name through the shared ActionRegistry, with a null
 * argument and this listener as source. The panel argument is not stored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LinkClickListener extends MouseAdapter {
    private String action;
    
    LinkClickListener(LinkLabelPanel panelLink, String action) {
        super();
        this.action = action;
    }
    
    public final void mouseClicked(MouseEvent event) {
        ActionRegistry.getInstance().fireActionWithArgument(action, null, this);
    }
}
