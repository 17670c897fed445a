package wmt.radiodist.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;

/**
 * Job A5's unit protection menus: a terminal whose unit protection is available (its expansion
 * capability) gets Configuration > Protection, which opens the unit protection screen; another
 * user logged on to it brings the other-users warning (a modal message that the test closes,
 * bounded).
 */
public class UnitProtectionMenusTest {

    private static ProgramRun run;
    private static JFrame frame;
    private static final Preferences app = Preferences.userNodeForPackage(AppPreferences.class);
    private static boolean warnBefore;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_EXPANSION_CAPABILITY", 1);
        // the secondary unit of a protected pair
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_MODE", 2);
        // another user is logged on to the terminal, and the warning of other users is on
        terminal.getValues().set(1, "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS", new byte[] {127, 0, 0, 3}, 98);
        warnBefore = AppPreferences.shouldWarnMultipleUsers();
        app.putBoolean("WarnMultipleUsers", true);
        // this program's main window: not one that an earlier run left
        List before = Arrays.asList(Frame.getFrames());
        run = ProgramRun.start(terminal);
        long end = System.currentTimeMillis() + 60000;
        while ((frame == null || !frame.getTitle().contains(">")) && System.currentTimeMillis() < end) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (!before.contains(frames[i]) && frames[i] instanceof JFrame && frames[i].isShowing()
                        && ((JFrame) frames[i]).getJMenuBar() != null) {
                    frame = (JFrame) frames[i];
                }
            }
            Thread.sleep(200);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
        app.putBoolean("WarnMultipleUsers", warnBefore);
    }

    private static JDialog warning() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof JDialog && windows[i].isShowing()
                    && "Multiple Users".equals(((JDialog) windows[i]).getTitle())) {
                return (JDialog) windows[i];
            }
        }
        return null;
    }

    @Test
    public void anotherUserOnTheTerminalBringsTheWarning() throws Exception {
        assertNotNull("no main window", frame);
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            dialog = warning();
            Thread.sleep(100);
        }
        assertNotNull("no other-users warning", dialog);
        final AbstractButton ok = (AbstractButton) ProgramRun.find(dialog, "OptionPane.button");
        assertNotNull(ok);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ok.doClick();
            }
        });
        for (int i = 0; i < 50 && warning() != null; i++) {
            Thread.sleep(100);
        }
        assertNull("the warning stays", warning());
    }

    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static JMenu menu(String text) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = frame.getJMenuBar().getMenu(i);
            if (menu != null && text.equals(menu.getText())) {
                return menu;
            }
        }
        return null;
    }

    @Test
    public void theProtectedUnitHasItsProtectionScreen() throws Exception {
        assertNotNull("no main window", frame);
        final List found = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                found.add(item(menu("Configuration"), "Protection"));
            }
        });
        assertNotNull("no Configuration > Protection", found.get(0));

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((JMenuItem) found.get(0)).doClick();
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!frame.getTitle().endsWith("Configuration > Protection") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("Configuration > Protection"));
    }

    /**
     * The unit's role as the terminal reads it names the window, and a unit of a pair offers its
     * partner under File > New Portal (usable while the unit is in a pair).
     */
    @Test
    public void theSecondaryUnitOffersItsPartner() throws Exception {
        assertNotNull("no main window", frame);
        long end = System.currentTimeMillis() + 20000;
        while (!frame.getTitle().contains("Secondary Unit") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(frame.getTitle(), frame.getTitle().contains("Secondary Unit"));
        final List found = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenuItem portal = item(menu("File"), "New Portal");
                found.add(portal instanceof JMenu ? item((JMenu) portal, "IDU Partner") : null);
            }
        });
        assertNotNull("no File > New Portal > IDU Partner", found.get(0));
        assertTrue(((JMenuItem) found.get(0)).isEnabled());
    }
}
