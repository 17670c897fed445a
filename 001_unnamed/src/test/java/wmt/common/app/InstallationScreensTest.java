package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A7 in the installation menus: a unit whose detected type asks for more than the standard
 * set-up (an IDU300-GE-20x) gets the installation menus, whose Diagnostics menu holds Circuit
 * Loopbacks (DiagCircuitLoopbacks) and whose Configuration menu holds Protection
 * (ConfEditProtection).
 */
public class InstallationScreensTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_DETECTED_TYPE", 27);
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
        for (int i = 0; i < 600 && !frame.getTitle().contains(">"); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** The loopbacks page shows the terminal's loopback state as read: none active. */
    @Test
    public void circuitLoopbacksShowTheTerminalsLoopbackState() throws Exception {
        open("Diagnostics", "Circuit Loopbacks");
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("Diagnostics > Circuit Loopbacks"));
        JLabel state = null;
        for (int i = 0; i < 100 && state == null; i++) {
            state = label(frame.getContentPane(), "No loopback active.");
            Thread.sleep(100);
        }
        assertNotNull("no loopback state shown", state);
    }

    /**
     * The Protection screen lists the protectable components, rings among them (their wrap
     * settings and circuit connections); the unit has no protection pair, so it says there is none.
     */
    @Test
    public void protectionSaysTheUnitHasNoProtectableComponents() throws Exception {
        open("Configuration", "Protection");
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("Configuration > Protection"));
        JLabel none = null;
        for (int i = 0; i < 100 && none == null; i++) {
            none = label(frame.getContentPane(), "The terminal does not have any protectable components.");
            Thread.sleep(100);
        }
        assertNotNull("no protection list shown", none);
    }

    /** Clicks the menu's item and waits (bounded) until the title names it. */
    private static void open(final String menuText, final String itemText) throws Exception {
        final JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Component[] menus = frame.getJMenuBar().getComponents();
                for (int i = 0; i < menus.length; i++) {
                    JMenu menu = menus[i] instanceof JMenu ? (JMenu) menus[i] : null;
                    for (int k = 0; menu != null && menuText.equals(menu.getText()) && k < menu.getItemCount(); k++) {
                        if (menu.getItem(k) != null && itemText.equals(menu.getItem(k).getText())) {
                            found[0] = menu.getItem(k);
                        }
                    }
                }
            }
        });
        assertNotNull(menuText + " > " + itemText, found[0]);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                found[0].doClick(0);
            }
        });
        for (int i = 0; i < 200 && !frame.getTitle().endsWith(itemText); i++) {
            Thread.sleep(100);
        }
    }

    private static JLabel label(java.awt.Container container, String text) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel && children[i].isShowing() && text.equals(((JLabel) children[i]).getText())) {
                return (JLabel) children[i];
            }
            if (children[i] instanceof java.awt.Container) {
                JLabel found = label((java.awt.Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
