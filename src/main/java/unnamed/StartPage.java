/*
 * A panel named StartPage that centres a fixed Starting... label. As a PageHandler, it clears the
 * default button when attached and exits the program when cancelled.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;

/**
 * The first page of the startup dialog, shown until the connect page replaces it.
 */
final class StartPage extends JPanel implements PageHandler
{
    StartPage()
    {
        super(new BorderLayout());
        setName("StartPage");
        add(new JLabel("Starting...", SwingConstants.CENTER), BorderLayout.CENTER);
    }

    /**
     * This page has no default button.
     */
    public final void attach(JRootPane root)
    {
        // Passing null clears any default button the root pane holds, so Enter activates no
        // button.
        root.setDefaultButton(null);
    }

    /**
     * Closing the dialog on its first page ends the program.
     */
    public final void cancel()
    {
        System.exit(0);
    }
}
