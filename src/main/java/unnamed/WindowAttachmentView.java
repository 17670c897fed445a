package unnamed;

import java.awt.Window;

import portal.help.HelpTopic;

/**
 * A {@link SubscribingScreen} with a component of the {@link Window} type
 * which is shown and hidden through the {@link MainFrame}.
 */
public final class WindowAttachmentView extends SubscribingScreen {
	/**
	 * Constructs an instance.
	 */
	public WindowAttachmentView(final String title, final NavigationItem navItem, final Window view,
	        final ReservedHolder owner, final SessionPanel client, final ScreenModelHandler[] handlers,
	        final HelpTopic topic) {
		// The view is passed on as the screen component; the methods below cast it to Window.
		super(title, navItem, view, owner, client, handlers, topic);
	}

	/**
	 * Shows the window component in the given frame.
	 */
	public void setContent(final MainFrame frame, final ScreenIdentifier identifier) {
		assert frame != null;
		assert getComponent() instanceof Window;
		// The frame shows the window instead of embedding it as content.
		frame.showWindow((Window) (getComponent()));
	}

	/**
	 * Hides the window component in the given frame.
	 */
	public void addContent(final MainFrame frame) {
		assert frame != null;
		assert getComponent() instanceof Window;
		// Despite the name, this hides the window.
		frame.hideWindow((Window) (getComponent()));
	}

	/**
	 * Returns whether a visibility listener has been attached.
	 */
	public boolean isListening() {
		return listening;
	}

	/**
	 * Attaches a visibility listener to the window component.
	 * @return Whether the listener could be attached.
	 */
	public boolean startListening(final Listener listener) {
		// Fails quietly if the component is not a Window, leaving listening false.
		if (getComponent() instanceof Window) {
			((Window) (getComponent())).addComponentListener(new VisibilityListener(this, this, listener));
			// Sets and returns true; there is no check against attaching twice.
			return listening = true;
		}
		return false;
	}

	/**
	 * Whether a visibility listener has been attached to the window component.
	 */
	private boolean listening = false;
}
