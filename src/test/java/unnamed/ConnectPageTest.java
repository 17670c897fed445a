/*
 * Builds the real connect page inside a startup dialog on the event thread and drives it as a user
 * would. The test types an address and presses the default button, then sends a window-closing
 * event. The StartupModel shared with the panel records the chosen host and the connect and exit
 * requests. The saved recent addresses that a connect writes are read before the run and written
 * back after it. Any failure raised on the event thread is carried back to the test thread and
 * thrown there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;
import wmt.common.app.StartupModel;
import wmt.common.app.TerminalDiscovery;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A1: the connect page in the startup dialog, as the start builds them. Connect takes the typed
 * address; closing the dialog asks for the exit.
 */
public class ConnectPageTest {

    @Test
    public void connectTakesTheTypedAddressAndClosingExits() throws Exception {
        // Points discovery and the beacon broadcast at the loopback address for this run.
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        System.setProperty("wmt.beacon.broadcast", "127.0.0.1");
        // Connect saves the address among the recent ones; they are put back afterwards.
        PreferenceKey[] keys = PreferenceKey.recentIpAddresses;
        String[] before = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            before[i] = AppPreferences.getSetting(keys[i], "");
        }
        final StartupModel model = new StartupModel();
        // Failures are kept here instead of escaping run(), so an assertion failure keeps its
        // type. invokeAndWait would otherwise wrap it in an InvocationTargetException.
        final Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ConnectPanel panel = new ConnectPanel(model, new TerminalAddressTableModel(),
                        new TerminalDiscovery(new Ipv4Address("127.0.0.1")));
                StartupDialog dialog = new StartupDialog(new JFrame());
                try {
                    dialog.showPage(panel, panel);
                    // Showing the page makes its Connect button the dialog's default button, so a
                    // click on the default stands for pressing Enter.
                    assertEquals("ConnectButton", dialog.getRootPane().getDefaultButton().getName());

                    // The combo's editor is found by its component name and given the text
                    // directly.
                    ProgramRun.find(panel, JTextField.class, "IpAddressCombo", false).setText("10.0.0.7");
                    dialog.getRootPane().getDefaultButton().doClick();
                    assertEquals("10.0.0.7", model.getSelectedHost());
                    assertTrue(model.isConnectRequested());
                    assertFalse(model.isExitRequested());

                    // dispatchEvent delivers the close to the dialog's window listeners straight
                    // away, so the exit request can be checked right after.
                    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
                    assertTrue(model.isExitRequested());
                } catch (Throwable e) {
                    failure[0] = e;
                } finally {
                    // The panel's discovery is stopped and the dialog disposed even when an
                    // assertion fails, so neither outlives the test.
                    panel.disconnect();
                    dialog.dispose();
                }
            }
        });
        // The saved addresses are written back whether or not the run failed, because run()
        // catches everything.
        for (int i = 0; i < keys.length; i++) {
            AppPreferences.putSetting(keys[i], before[i]);
        }
        if (failure[0] instanceof AssertionError) {
            throw (AssertionError) failure[0];
        } else if (failure[0] != null) {
            // Failures other than assertion failures are wrapped, because run() can raise any
            // Throwable.
            throw new RuntimeException(failure[0]);
        }
    }
}
