/*
 * On a primary-button click with an active source, passes the source's getValues result, cast to
 * Ipv4Address, to Launcher.launch.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import wmt.common.app.Launcher;

/**
 * Mouse click handler for ClickablePanel.
 */
final class SelectionClickHandler extends MouseAdapter {

    private ClickablePanel owner;

    SelectionClickHandler(ClickablePanel widget) {
        this.owner = widget;
    }

    public final void mouseClicked(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON1
                && this.owner.source.isActive4()) {
            Object command = this.owner.source.getValues();
            Launcher.launch((Ipv4Address) command);
        }
    }
}
