package wmt.common.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;

import javax.swing.JFrame;

import org.junit.Test;

import portal.help.HelpVersionChecker;
import wmt.common.framework.EventOID;

/**
 * Job A11, help for an alarm event: the help system of reflection.jar, loaded the way HelpManager
 * loads it, over the stand-in help set.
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
