/*
 * Passes everything but the flag on to HelpEnabledComponent, always with HelpTopic.MISSING as the
 * help topic; the flag is fixed at construction, and isAvailable only reports it.
 */
package unnamed;

import java.awt.Component;

/**
 * A help-enabled screen that is either always available for refresh with the others or not.
 */
public final class HelpfulView extends HelpEnabledComponent {
    private final boolean available;

    public HelpfulView(String name, NavigationItem navTree, Component component, ReservedHolder holder,
                       SessionPanel session, ScreenModelHandler[] handlers, boolean available) {
        super(name, navTree, component, holder, session, handlers, portal.help.HelpTopic.MISSING);
        this.available = available;
    }

    public final boolean isAvailable() {
        return available;
    }
}
