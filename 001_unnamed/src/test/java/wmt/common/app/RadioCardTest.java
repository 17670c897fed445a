package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * A unit holding a radio access card with its ODU (stubs/terminal/radio-card-values.txt) in slot 1,
 * the program run from its start against the stand-in (job A7, Configuration > Plug-ins): the card
 * is built as a radio link (RacOduLink over its ODU, its port the link's modem capacity), the
 * screen finds it inside the link, and its radio link settings page is shown.
 */
public class RadioCardTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** Plug-ins selects the card and shows its radio link settings (capacity, modulation, ...). */
    @Test
    public void plugInsShowTheRadioCardsLinkSettings() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        assertTrue(title, title.endsWith("Configuration > Plug-ins"));
        Component combo = ProgramRun.awaitComponent("LinkPluginConfigViewCapacityPrimaryCombo", 30000);
        assertNotNull("no radio card settings shown", combo);
    }
}
