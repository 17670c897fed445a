package wmt.common.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.help.HelpVersionChecker;
import wmt.common.framework.EventOID;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A11, help for an alarm event, and help asked for again after its help set failed to load:
 * the help system of reflection.jar, loaded the way HelpManager loads it, over the stand-in help
 * set.
 */
public class AlarmHelpTest {

    @Test
    public void alarmEventFindsItsTopicThroughTheMappingFile() throws Exception {
        Class type = helpSystem();
        HelpVersionChecker checker = new HelpVersionChecker() {
            public void warnOnceIfWrongHelpInstalled(JFrame frame) {
            }
        };
        HelpSubsystem help = (HelpSubsystem) type
                .getDeclaredConstructor(File.class, JFrame.class, HelpVersionChecker.class)
                .newInstance(install(type), null, checker);

        assertTrue(help.doesHelpSetExist());
        // An event of the INU is looked up as .1.3.6.1.4.1.2509.7.3 followed by its OID.
        assertTrue(help.doesTopicIdExist(new EventOID("1.1"), false));
        assertFalse(help.doesTopicIdExist(new EventOID("1.1"), true));
        assertFalse(help.doesTopicIdExist(new EventOID("9.9"), false));
    }

    /**
     * A help set that cannot be read when help is first asked for leaves help working: asked again
     * once the help set is in place, the topic shows.
     */
    @Test
    public void helpAskedAgainAfterAFailedLoadShowsTheTopic() throws Exception {
        Class type = helpSystem();
        File home = install(type);
        Field location = type.getDeclaredField("HELPSET_LOCATION");
        location.setAccessible(true);
        Path helpSet = Paths.get(home.getPath(), (String) location.get(null));
        Path aside = Files.move(helpSet, helpSet.resolveSibling("aside"));
        Set before = Thread.getAllStackTraces().keySet();
        HelpSubsystem help = (HelpSubsystem) type
                .getDeclaredConstructor(File.class, JFrame.class, HelpVersionChecker.class)
                .newInstance(home, null, new HelpVersionChecker() {
                    public void warnOnceIfWrongHelpInstalled(JFrame frame) {
                    }
                });
        Thread display = null;
        for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
            Thread t = (Thread) i.next();
            if ("Help Display".equals(t.getName()) && !before.contains(t)) {
                display = t;
            }
        }
        help.showManualTopic("EclipseMasterWelcome");
        // the load has failed once the display thread has let the topic go, or has ended
        Field topic = type.getDeclaredField("_displayId");
        topic.setAccessible(true);
        for (int i = 0; i < 400 && display.isAlive() && topic.get(help) != null; i++) {
            Thread.sleep(50);
        }

        Files.move(aside, helpSet);
        help.showManualTopic("EclipseMasterWelcome");
        Window helpWindow = ProgramRun.awaitWindow("Help", 30000);
        assertNotNull("help did not open after the failed load", helpWindow);
        SwingUtilities.invokeAndWait(helpWindow::dispose);
    }

    /** The help system of reflection.jar, loaded as HelpManager loads it. */
    static Class helpSystem() throws Exception {
        URL jar = AlarmHelpTest.class.getClassLoader().getResource("reflection.jar");
        return new URLClassLoader(new URL[] {jar}, AlarmHelpTest.class.getClassLoader())
                .loadClass("wmt.reflection.WorkingHelpSubsystem");
    }

    /**
     * Installs the stand-in help set in a new directory, its help set file at the path that the
     * help system names.
     */
    static File install(Class type) throws Exception {
        Path from = Paths.get("stubs/help");
        Path to = Files.createTempDirectory("help");
        for (Iterator i = Files.walk(from).iterator(); i.hasNext();) {
            Path path = (Path) i.next();
            if (!path.equals(from)) {
                Files.copy(path, to.resolve(from.relativize(path).toString()));
            }
        }
        Field location = type.getDeclaredField("HELPSET_LOCATION");
        location.setAccessible(true);
        Files.move(to.resolve("help/en/helpset.hs"), Paths.get(to.toString(), (String) location.get(null)));
        return to.toFile();
    }
}
