/*
 * Screen that places its component, together with its search terms, into a MainFrame, and can take
 * the component out of the frame again.
 */
package unnamed;

import java.awt.Component;

/** A SubscribingScreen that can put its component into a main frame
 * and take it out again. */

public class HelpEnabledComponent extends SubscribingScreen {
    private static boolean assertionsDisabled
            = !HelpEnabledComponent.class.desiredAssertionStatus();

    public HelpEnabledComponent(String name, NavigationItem navTree, Component description,
                               ReservedHolder contentHolder, SessionPanel contentPane,
                               ScreenModelHandler[] pagePlugin, portal.help.HelpTopic topic) {
        super(name, navTree, description, contentHolder, contentPane, pagePlugin, topic);
    }
    
    public void setContent(MainFrame frame, ScreenIdentifier screen) {
        // Only when assertions are enabled does a null frame raise AssertionError; otherwise the
        // call on the next line fails with NullPointerException.
        if (assertionsDisabled || frame != null) {
            frame.setContent(this.getComponent(), this.getSearchTerms());
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Despite its name, this removes this screen's component from the frame and adds nothing.
     */
    public final void addContent(MainFrame frame) {
        if (assertionsDisabled || frame != null) {
            frame.removeContent(this.getComponent());
        } else {
            throw new AssertionError();
        }
    }
}
