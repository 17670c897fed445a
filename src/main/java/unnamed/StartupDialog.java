package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Container dialog which 'flips through' the pages
 * of the startup wizard and displays branding.
 *
 */
public final class StartupDialog extends HelpDialog
{    
    /**
     * Builds a new startup dialog.
     */
    public StartupDialog(Frame rel)
    {
        // Non-modal dialog titled with the application name followed by " - Start up".
        super(rel, 
                new StringBuffer().append(wmt.common.app.BrandingConfig.getApplicationName())
                .append(" - Start up").toString(), false);
        
        setResizable(false);
        // Window closing is left to the installed listener instead of the default close.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);//prevent the user from closing
        
        addWindowListener(new StartupDialogCloseListener(this));
        // Set the name of this component
        setName("StartupDialog");

        // Install ESC key handler.

        WindowUtils.bindKey(getRootPane(), KeyEvent.VK_ESCAPE, new StartupActionForwarder(this));

        // Build button panel layout.
        Color tc = Color.GRAY.darker();

        statusLabel  .setFont(new Font("Dialog", Font.BOLD, 10));
        statusLabel  .setForeground(tc);
        statusLabel  .setText(wmt.common.app.BrandingConfig.getCopyrightStartup());

        buttonPanel.setLayout(new ColumnLayout());
        buttonPanel.add(statusLabel  , new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 11,  0, new Insets(0, 0, 0, 0), 0, 0));

        // Build content panel layout.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(splashPanel,   BorderLayout.NORTH);
        getContentPane().add(contentPanel,   BorderLayout.CENTER);

        // Start by displaying the start page.
        final StartPage homePage = new StartPage();
        // Fixed preferred size so pack gives the start page a steady size.
        homePage.setPreferredSize(new Dimension(200, 340));
        
        contentPanel.setLayout(new ColumnLayout());
        // The start page is both the shown component and its own page handler.
        showPage(homePage, homePage);

        // Centre dialog on screen.
        WindowUtils.centerOnScreen(this);

        // Keeps the dialog's location in step with the parent frame.
        addComponentListener(new FrameLocationSync(this, rel));
    }

    /**
     * Displays the specified component in the upper section,
     * and configures the specified page handler.
     */
    public final void showPage(JComponent contents, PageHandler astate)
    {
        // Both the component and its handler must be non-null.
        Preconditions.checkNotNull(contents, astate);

        // Removing everything first means only the given page and the button panel are shown, the
        // page above the buttons.
        contentPanel.removeAll();
        contentPanel.add(contents, new LayoutParams(0, 0, 1, 1, 1.0, 1.0, 10,    1, new Insets(12, 0, 0, 0), 0, 0));
        contentPanel.add(buttonPanel, new LayoutParams(0, 1, 1, 1, 1.0, 0.0, 10,    2, new Insets(0, 0, 3, 0), 0, 0));
        invalidate();
        // Pack after the swap so the dialog resizes to the new page.
        pack();

        currentPage = astate;
        // The new handler is attached to the root pane only after the page is shown.
        currentPage.attach(getRootPane());
    }        

    /** Cancels the current page, if there is one. */
    static void cancelCurrentPage(StartupDialog dialog)
    {
        // No page may be set yet, so a null page is skipped.
        if (dialog.currentPage != null)
        {
            dialog.currentPage.cancel();
        }
    }

    private final JLabel statusLabel  = new JLabel();

    private final ImagePanel splashPanel = new ImagePanel(
        wmt.common.app.BrandingConfig.getStartupScreenImage());

    PageHandler currentPage = null;

    private final JPanel contentPanel   = new JPanel();
    private final JPanel buttonPanel   = new JPanel();        
}
