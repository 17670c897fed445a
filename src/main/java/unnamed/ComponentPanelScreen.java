/*
 * Help-enabled screen for one panel of a DestinationManager, titled with the manager's text and
 * using its navigation. It keeps a read-only flag for callers and takes its element from the
 * manager's current item each time it is asked.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;
import wmt.common.framework.Element2;

/**
 * One panel of a DestinationManager, shown for the card types it was added for; it may be shown
 * read only.
 */
final class ComponentPanelScreen extends HelpEnabledComponent {
    private final DestinationManager manager;
    private final boolean readOnly;

    ComponentPanelScreen(DestinationManager manager, Component panel, ReservedHolder holder,
                         SessionPanel session, ScreenModelHandler[] handlers, boolean readOnly,
                         HelpTopic help) {
        super(manager.getText(), manager.navigation, panel, holder, session, handlers, help);
        this.manager = manager;
        this.readOnly = readOnly;
    }

    /**
     * The panel shows the module its manager has selected, so its models are that module's.
     */
    protected final Element2 getElement() {
        // The current item is read from the manager on every call, so a new selection shows up
        // without rebuilding the screen. Anything that is not an Element2, including null, yields
        // null.
        return manager.currentItem instanceof Element2 ? (Element2) manager.currentItem : null;
    }

    final boolean isReadOnly() {
        return readOnly;
    }
}
