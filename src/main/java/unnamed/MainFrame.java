/*
 * Main application window; createInstance builds a frame and stores it in a static field that
 * getInstance returns. An inner border-layout panel holds one swappable content component in its
 * center and a component from addSouthComponent in its south, while toolbars go into the content
 * pane's north. The title is rebuilt from an optional subtitle, the application name and a
 * breadcrumb trail whenever the subtitle or breadcrumbs change.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * MainFrame.java
 *                                            
 */
public final class MainFrame extends JFrame {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private static MainFrame instance;

    /**
     * Inner panel that owns the swappable center content and the south component.
     */
    private final JPanel panel = new JPanel(new BorderLayout());

    private Component content = null;
    private String subtitle = null;
    /**
     * Starts empty so updateTitle can run from the constructor before any breadcrumbs are set.
     */
    private String[] breadcrumbs = new String[0];

    /**
     * Created by setDocument; the assert there expects it to happen only once.
     */
    private ResizeController menuController = null;

    /**
     * Create main application frame
     */
    public static MainFrame createInstance() {

        // Create instance of main frame
        instance = new MainFrame();

        // Return instance
        return instance;
    }

    /**
     * Private so frames are made only through createInstance; updateTitle runs first with no
     * subtitle and no breadcrumbs, so the title is just the application name.
     */
    private MainFrame() {

        // Set defaults
        updateTitle();
        setName("MainFrame");
        // The close button neither hides nor disposes the frame on its own.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setSize(796, 596);
        setIconImage(Icons.loadIcon(this, wmt.common.app.BrandingConfig.getApplicationIcon()).getImage());

        // Add content to frame
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    /**
     * Sets document to be used by resize controller
     */
    public final void setDocument(WindowBounds document) {
        // Guards against a second setDocument call, which would replace the existing controller.
        assert menuController == null;

        // Create and initialize resize controller
        menuController = new ResizeController(this, document);
        menuController.applyBounds();
    }

    public final void addNorthBar(JToolBar bar) {

        // Add menubar to frame
        getContentPane().add(bar, BorderLayout.NORTH);
    }

    public final void addSouthComponent(Component component) {
        assert component != null;

        // Add status bar to frame
        panel.add(component, BorderLayout.SOUTH);
    }

    public final void setContent(Component content, String[] breadcrumbs) {
        assert content != null;

        // Change content
        if (content != this.content) {

            // Update content
            panel.invalidate();
            // The old content is removed before the new one is added, so the center never holds
            // two components.
            if (this.content != null) {
                panel.remove(this.content);
            }
            panel.add(content, BorderLayout.CENTER);
            // Lays the panel out again after the swap marked by invalidate, and repaint clears
            // what the old content drew.
            panel.validate();
            panel.repaint();

            // Focus
            requestFocus();

            // Save active content
            this.content = content;
        }

        // Add additional breadcrumbs
        assert breadcrumbs != null;
        // Breadcrumbs are replaced, not appended, and the title is refreshed even when the content
        // component is unchanged.
        this.breadcrumbs = breadcrumbs;
        updateTitle();
    }

    /**
     * Only the active content is removed, leaving the center empty; any other component is
     * ignored.
     */
    public final void removeContent(Component component) {
        assert component != null;

        // Check if component is active
        if (content != null && component == content) {

            // Update content
            panel.remove(content);
            panel.validate();

            // Clear content
            content = null;
        }
    }

    /**
     * Centers the window on its owner before showing it, and additionally puts a Frame back into
     * its normal state.
     */
    public final void showWindow(Window window) {
        assert window != null;

        // Set position
        WindowUtils.centerOnOwner(window);

        // Show window
        window.setVisible(true);

        // Restore window
        if (window instanceof Frame) {
            ((Frame) window).setState(Frame.NORMAL);
        }
    }

    public final void hideWindow(Window window) {
        assert window != null;
        window.setVisible(false);
    }

    public final void setSubtitle(String subtitle) {
        assert subtitle != null;
        this.subtitle = subtitle;
        updateTitle();
    }

    /**
     * Returns null until createInstance has run, and afterwards the frame it most recently built.
     */
    public static JFrame getInstance() {
        return instance;
    }

    /**
     * With subtitle Setup and breadcrumbs A and B the title reads "Setup  -  App > A > B", where
     * App is the application name; with neither, it is just the application name.
     */
    private void updateTitle() {

        // Create title
        StringBuffer buffer = new StringBuffer();
        if (subtitle != null) {
            buffer.append(subtitle);
            buffer.append("  -  ");
        }
        buffer.append(wmt.common.app.BrandingConfig.getApplicationName());
        for (int i = 0; i < breadcrumbs.length; i++) {
            buffer.append(" > ");
            buffer.append(breadcrumbs[i]);
        }

        // Update title
        setTitle(buffer.toString());
    }
}
