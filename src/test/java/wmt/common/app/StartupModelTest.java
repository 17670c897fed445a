package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ProgressEvent;
import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Job A1, the connect page: its model's host choice, progress and close.
 */
public class StartupModelTest {

    @BeforeClass
    public static void discoveryAddressFromTheSetting() {
        System.setProperty("wmt.discovery.address", "127.0.0.1");
    }

    /**
     * Counts the change notifications the model sends, so a test can check how many of its calls
     * told the listeners.
     */
    private static final class Counter implements StateListener {
        int changes;

        public void onChange(Attributes2 event) {
            changes++;
        }
    }

    @Test
    public void chosenHostRequestsAConnectAndShowsItsProgress() {
        StartupModel model = new StartupModel();
        Counter counter = new Counter();
        model.addListener(counter);
        assertTrue(StartupModel.isDefaultHost("127.0.0.1"));
        assertFalse(model.isConnectRequested());

        model.setSelectedHost("127.0.0.1");
        assertTrue(model.isConnectRequested());
        assertFalse(model.isExitRequested());

        // The event carries 65 and a text, and the model shows both as they are.
        model.onProgressUpdate(new ProgressEvent(this, 1, 65, "Connecting to: 127.0.0.1"));
        assertEquals(65, model.getProgressPercent());
        assertEquals("Connecting to: 127.0.0.1", model.getProgressText());
        // An event built with 2 and 0 and no text still leaves the percentage at 100 and the text
        // as a single space, as asserted below.
        model.onProgressUpdate(new ProgressEvent(this, 2, 0));
        assertEquals(100, model.getProgressPercent());
        assertEquals(" ", model.getProgressText());
        // Three notifications: one from setSelectedHost and one from each of the two progress
        // events.
        assertEquals(3, counter.changes);

        // Back at the connect page the host is chosen again.
        model.reset();
        assertFalse(model.isConnectRequested());
        assertEquals(0, model.getProgressPercent());
    }

    @Test
    public void closingThePageRequestsTheExit() {
        StartupModel model = new StartupModel();
        model.markFinished();
        assertTrue(model.isExitRequested());
        assertFalse(model.isConnectRequested());
    }

    @Test
    public void aHostChosenFromTheListBecomesTheFirstRecentAddress() {
        // Each recent-address value is read first, with "" for one that is unset, so the finally
        // block can write back exactly what was there.
        PreferenceKey[] keys = PreferenceKey.recentIpAddresses;
        String[] before = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            before[i] = AppPreferences.getSetting(keys[i], "");
        }
        try {
            StartupModel model = new StartupModel();
            // The default address is always offered, after the recent ones.
            assertEquals("127.0.0.1", model.getHostModel().getElementAt(model.getHostModel().getSize() - 1));
            model.getHostModel().setSelectedItem("10.1.2.3");
            model.updateSelectedHost();
            assertEquals("10.1.2.3", model.getSelectedHost());
            assertEquals("10.1.2.3", new StartupModel().getHostModel().getElementAt(0));
        } finally {
            for (int i = 0; i < keys.length; i++) {
                AppPreferences.putSetting(keys[i], before[i]);
            }
        }
    }
}
