/*
 * Shows a help-enabled screen and, each time content is set on it, first hands the handler a
 * ScreenIdentifier built from this screen's text and the incoming identifier's value. The handler
 * is fixed at construction and must not be null.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

/**
 * Help-enabled screen that passes a screen identifier to a handler before the content is shown.
 */
public final class ContentView extends HelpEnabledComponent
{
    private final McHandler handler;

    public ContentView(final String name, final NavigationItem navigationItem, final Component component, final ReservedHolder reservedHolder, final SessionPanel sessionPanel, final ScreenModelHandler[] array, final McHandler handler, final HelpTopic helpTopic) {
        super(name, navigationItem, component, reservedHolder, sessionPanel, array, helpTopic);
        // The check comes after the super call, so a null handler fails only once the superclass
        // constructor has run. Passing the check means setContent never dereferences a null
        // handler.
        if (handler == null) {
            throw new NullPointerException();
        }
        this.handler = handler;
    }

    @Override
    public final void setContent(final MainFrame mainFrame, final ScreenIdentifier screenIdentifier) {
        // The handler gets this screen's own name with the incoming value, and it runs before the
        // superclass sets the content.
        this.handler.handle(new ScreenIdentifier(this.getText(), screenIdentifier.getValue()));
        super.setContent(mainFrame, screenIdentifier);
    }
}
