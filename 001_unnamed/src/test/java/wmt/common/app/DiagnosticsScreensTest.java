package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A7, the diagnostics screens and the reports page: each opens from its menu item of the main
 * window, connected to the terminal stand-in, and shows its view in the main window.
 */
public class DiagnosticsScreensTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        run = ProgramRun.start(ProgramRun.terminal());
        frame = run.awaitMainWindow(60000);
        for (int i = 0; i < 300 && frame != null && !frame.getTitle().endsWith("System Summary"); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        run.close();
    }

    private static JMenuItem item(Container menu, String command) {
        Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JMenu) {
                JMenuItem found = item((JMenu) children[i], command);
                if (found != null) {
                    return found;
                }
            } else if (children[i] instanceof JMenuItem && command.equals(((JMenuItem) children[i]).getText())) {
                return (JMenuItem) children[i];
            }
        }
        return null;
    }

    /** Clicks the menu item of that text and waits for the main window to show it; the view shown. */
    private static Component open(String command, String title, String view) throws Exception {
        assertNotNull("no main window", frame);
        JMenuBar bar = frame.getJMenuBar();
        final JMenuItem item = item(bar, command);
        assertNotNull("no menu item " + command, item);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick(0);
            }
        });
        for (int i = 0; i < 100 && !frame.getTitle().endsWith(title); i++) {
            Thread.sleep(100);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith(title));
        Component found = null;
        for (int i = 0; i < 50 && found == null; i++) {
            found = find(frame.getContentPane(), view);
            Thread.sleep(100);
        }
        assertNotNull(view + " not shown", found);
        return found;
    }

    private static Component find(Container container, String type) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i].isShowing() && type.equals(children[i].getClass().getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void partsShowsTheModuleSelector() throws Exception {
        open("Parts", "Diagnostics > Parts", "unnamed.PluginConfigView");
    }

    @Test
    public void performanceShowsTheModuleSelector() throws Exception {
        open("Performance", "Diagnostics > Performance", "unnamed.PluginConfigView");
    }

    @Test
    public void alarmsShowsTheModuleSelector() throws Exception {
        open("Alarms", "Diagnostics > Alarms", "unnamed.PluginConfigView");
    }

    @Test
    public void softwareResetShowsItsPage() throws Exception {
        open("Advanced Management", "Advanced Management - Software Reset", "unnamed.ModuleResetPanel");
    }

    @Test
    public void reportsShowsTheReportList() throws Exception {
        open("Reports", "Select Reports", "unnamed.ReportPanel");
    }
}
