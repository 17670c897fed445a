package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A9: a unit holding an Ethernet data access card (stubs/terminal/ethernet-card-values.txt) in
 * slot 1. Its modules load to the end (the card's capability table is read, so the channel and port
 * models it feeds start), Diagnostics > System / Controls offers the card as a module, and selecting
 * it shows the ethernet diagnostics panel (DiagnosticsPlugin, EthernetDiagnosticsPanel) in the
 * card's Port / Channel Status tab with the card's bridge status; Refresh all then reads the card's models again to the end.
 */
public class EthernetDiagnosticsTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/ethernet-card-values.txt");
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        run.close();
    }

    @Test
    public void systemControlsShowTheEthernetDiagnosticsPanelOfTheCard() throws Exception {
        assertNotNull("no main window", frame);
        final JMenuItem item = item(frame.getJMenuBar().getMenu(4), "System / Controls");
        assertNotNull("no System / Controls", item);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick(0);
            }
        });
        for (int i = 0; i < 100 && !frame.getTitle().endsWith("System/Controls"); i++) {
            Thread.sleep(100);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("System/Controls"));

        // The module list (Select new module, F9) offers the card, under the name the terminal
        // gives its slot; a press on its row selects it.
        final AbstractButton select = (AbstractButton) awaitShowing(frame, "Select new module (F9)", 30000);
        assertNotNull("the module list is not offered", select);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                select.doClick(0);
            }
        });
        final Component[] row = new Component[1];
        for (int i = 0; i < 50 && row[0] == null; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    row[0] = row(frame.getLayeredPane(), "DATA 1");
                }
            });
        }
        assertNotNull("the card is not in the module list", row[0]);
        assertEquals("DAC ES", label(row[0], "customNameLabel"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                row[0].dispatchEvent(new MouseEvent(row[0], MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1,
                        false, MouseEvent.BUTTON1));
            }
        });

        // The card's first tab holds the ethernet diagnostics panel: its view, built by the
        // plug-in's factory from the card's models, replaces the wait label.
        JTabbedPane tabs = null;
        for (int i = 0; i < 150 && tabs == null; i++) {
            Thread.sleep(100);
            tabs = (JTabbedPane) awaitShowing(frame, "javax.swing.JTabbedPane", 0);
        }
        assertNotNull("no tabs of the card", tabs);
        assertEquals("Port / Channel Status", tabs.getTitleAt(tabs.getSelectedIndex()));
        Component view = tabs.getSelectedComponent();
        assertEquals("unnamed.ViewPanel2", view.getClass().getName());
        Component ports = null;
        for (int i = 0; i < 100 && ports == null; i++) {
            Thread.sleep(100);
            ports = awaitShowing((Container) view, "unnamed.PortListPanel", 0);
        }
        assertNotNull("the ethernet diagnostics panel is not shown", ports);
        assertFalse("still waiting", awaitShowing((Container) view, "Please wait...", 0) != null);
        // Its bridge status, read from the card (RSTP is on at port 1).
        Component bridge = null;
        for (int i = 0; i < 100 && bridge == null; i++) {
            Thread.sleep(100);
            bridge = named((Container) view, "label");
            bridge = bridge != null && bridge.isShowing() ? bridge : null;
        }
        assertNotNull("no bridge status", bridge);
        assertEquals("<html><b>Root bridge.</b> Local bridge 32768-00:1A:2B:3C:4D:5E. There have been 3 topology changes."
                + " The last change was 1 hour ago.</html>", ((JLabel) bridge).getText());

        // Refresh all reads the card's models again to the end (its event log poll among them,
        // refreshed while no screen listened), so Send is offered once more.
        final AbstractButton refresh = (AbstractButton) ProgramRun.awaitComponent("ToolbarRefreshButton", 1000);
        final AbstractButton send = (AbstractButton) ProgramRun.awaitComponent("ToolbarCommitButton", 1000);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                refresh.doClick(0);
            }
        });
        for (int i = 0; i < 20 && send.isEnabled(); i++) {
            Thread.sleep(100);
        }
        for (int i = 0; i < 300 && !send.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue("Send is not offered after Refresh all", send.isEnabled());
    }

    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** The showing component of that class name or button / label text, within the wait. */
    private static Component awaitShowing(Container container, String what, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Component found = find(container, what);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static Component find(Container container, String what) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component c = children[i];
            boolean named = what.equals(c.getClass().getName())
                    || c instanceof AbstractButton && what.equals(((AbstractButton) c).getText())
                    || c instanceof JLabel && what.equals(((JLabel) c).getText());
            if (c.isShowing() && named) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The module list's row that holds the module of that name: the part a press selects. */
    private static Component row(Container container, String module) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container && children[i].isShowing()) {
                Component found = row((Container) children[i], module);
                if (found != null) {
                    return found;
                }
            }
        }
        return container.getMouseListeners().length > 0 && named(container, module) != null ? container : null;
    }

    private static String label(Component row, String name) {
        Component found = named((Container) row, name);
        return found instanceof JLabel ? ((JLabel) found).getText() : null;
    }

    private static Component named(Container container, String name) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = named((Container) children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
