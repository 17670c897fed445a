package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

/**
 * One panel of a DestinationManager, shown for the card types it was added for; it may be shown
 * read only.
 */
final class ComponentPanelScreen extends HelpEnabledComponent {
    private final boolean readOnly;

    ComponentPanelScreen(DestinationManager manager, Component panel, ReservedHolder holder,
                         SessionPanel session, EventHandler2[] handlers, boolean readOnly,
                         HelpTopic help) {
        super(manager.getText(), manager.navigation, panel, holder, session, handlers, help);
        this.readOnly = readOnly;
    }

    final boolean isReadOnly() {
        return readOnly;
    }
}
