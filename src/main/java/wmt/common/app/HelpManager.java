/*
 * Finds installed help content in the system preferences tree and builds the matching help
 * subsystem once per process. A legacy install is stored under one node as an install folder plus
 * a JRE folder. Newer installs appear as child nodes, named by three-part versions, under a second
 * node. getBestVersionMatch merges both kinds into a version-sorted map and picks the entry for
 * the running application version or the nearest substitute, recording a warning message when they
 * differ. If the legacy entry wins, the subsystem class is loaded reflectively through its own
 * class loader; otherwise an HtmlHelpSubsystem is built, and any failure falls back to
 * DisabledHelpSubsystem.
 */
package wmt.common.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import portal.help.HtmlHelpSubsystem;
import portal.help.HelpVersionChecker;

import unnamed.ComponentCache;
import unnamed.MainFrame;
import unnamed.ObjectDefinitions;
import unnamed.TerminalModuleProvider;

import wmt.common.framework.Version;

public final class HelpManager implements HelpVersionChecker {
    private final String HELP_SUBSYSTEM_CLASS_NAME;
    private static final String HELP_NOT_INSTALLED_TITLE = "Help not installed.";
    private static final String JAVA_HELP_JAR;
    private static final int MATCH_ALL_VERSION_PARTS = 3;
    private static final String HELP_NOT_INSTALLED = "HELP_NOT_INSTALLED";
    private static final String REGISTRY_PATH_NAME;
    private static final String REGISTRY2_PATH_NAME;
    private static final String INSTALL_KEY = "InstallDirectory";
    private static final String JRE_KEY = "JRE";
    private static final Version OLD_HELP_VERSION;
    /**
     * Set by checkOldPreferences from the legacy install folder with quotes stripped; it stays set
     * even when the JRE entry is missing.
     */
    private String _helpPath;
    /**
     * Legacy JRE folder, used by getOldHelpSystemJarFile to locate the JavaHelp jar.
     */
    private String _jrePath;
    /**
     * Shared instance, created lazily by getHelpSubsystem.
     */
    private static HelpManager _helpManager;
    private HelpSubsystem _helpSubsystem;
    /**
     * Written by setIncorrectVersionWarningMessage and shown by warnOnceIfWrongHelpInstalled.
     */
    private String _incorrectVersionMessage;
    /**
     * Ensures the version warning is offered at most once per HelpManager.
     */
    private boolean _wrongHelpWarningShown = false;
    private boolean _incorrectVersionInstalled;
    private TerminalModuleProvider _terminalTypeModel;
    /**
     * Class objects cached lazily for the reflective constructor lookup in buildOldHelpSystem.
     */
    private static Class helpVersionCheckerClass;
    private static Class fileClass;
    private static Class frameClass;

    static {
        // Path relative to the JRE folder, for example /lib/ext/jh.jar with Unix separators.
        JAVA_HELP_JAR = File.separator + "lib" + File.separator + "ext" + File.separator + "jh.jar";
        REGISTRY_PATH_NAME = BrandingConfig.getHelpSetKey();
        REGISTRY2_PATH_NAME = BrandingConfig.getHelp2SetKey();
        // Key under which the legacy install is filed in the version map.
        OLD_HELP_VERSION = new Version("4.3.0");
    }

    private HelpManager(final ComponentCache componentCache) {
        this.HELP_SUBSYSTEM_CLASS_NAME = "wmt.reflection.WorkingHelpSubsystem";
        this._incorrectVersionMessage = "";
        this._incorrectVersionInstalled = false;
        this._terminalTypeModel = new TerminalModuleProvider(componentCache);
        // All detection runs inside the constructor, so _helpSubsystem is set before
        // getHelpSubsystem returns it.
        this.checkHelpExists();
    }

    public static HelpSubsystem getHelpSubsystem(final ComponentCache componentCache) {
        // The first caller's cache builds the instance; later calls ignore their argument and
        // return the same subsystem.
        if (HelpManager._helpManager == null) {
            HelpManager._helpManager = new HelpManager(componentCache);
        }
        return HelpManager._helpManager._helpSubsystem;
    }

    private void checkHelpExists() {
        // The disabled subsystem is used when neither location has an install or when building a
        // subsystem fails.
        if (!this.isAnyHelpInstalled() || !this.initHelpSubsystem()) {
            this._helpSubsystem = new DisabledHelpSubsystem();
        }
    }

    private boolean initHelpSubsystem() {
        try {
            // useOldHelpSystem and getHelpFilePath each repeat the preference reads and the
            // version match.
            if (this.useOldHelpSystem()) {
                this._helpSubsystem = this.buildOldHelpSystem(this.getHelpFilePath());
            } else {
                this._helpSubsystem = new HtmlHelpSubsystem(this.getHelpFilePath(), MainFrame.getInstance(), this._terminalTypeModel, this);
            }
            return true;
        } catch (Exception ex) {
            // Any exception, reflective ones included, is printed and reported as false so that
            // checkHelpExists falls back.
            ex.printStackTrace();
            return false;
        }
    }

    // Loads the old help system from the JRE's JavaHelp jar and the bundled reflection.jar
    private HelpSubsystem buildOldHelpSystem(final File file) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // When the resource is found, copyUrlToDisk copies it to a temporary file, and that file's
        // URL is given to the loader.
        final URL resource = this.getClass().getClassLoader().getResource("reflection.jar");

        // The child loader searches the JavaHelp jar and the copied jar and delegates to this
        // class's loader first. The constructor taking File, JFrame and HelpVersionChecker is then
        // called with the help file, the main frame and this.
        return (HelpSubsystem) new URLClassLoader(new URL[]{this.getOldHelpSystemJarFile().toURL(), (resource == null) ? null : this.copyUrlToDisk(resource)}, this.getClass().getClassLoader()).loadClass("wmt.reflection.WorkingHelpSubsystem").getDeclaredConstructor(new Class[]{(HelpManager.fileClass != null) ? HelpManager.fileClass : (HelpManager.fileClass = new File[0].getClass().getComponentType()), (HelpManager.frameClass != null) ? HelpManager.frameClass : (HelpManager.frameClass = new JFrame[0].getClass().getComponentType()), (HelpManager.helpVersionCheckerClass != null) ? HelpManager.helpVersionCheckerClass : (HelpManager.helpVersionCheckerClass = new HelpVersionChecker[0].getClass().getComponentType())}).newInstance(new Object[]{file, MainFrame.getInstance(), this});
    }

    private boolean isAnyHelpInstalled() {
        // checkOldPreferences runs first and sets _helpPath and _jrePath as a side effect.
        return this.checkOldPreferences() || this.checkNewPreferences();
    }

    private File getHelpFilePath() {
        File bestVersionMatch;
        File file;
        if (this._helpPath == null) {
            file = null;
        } else {
            file = new File(this._helpPath);
        }
        // A legacy install is opened at its recorded folder; a new install goes through the
        // version match.
        if (this.useOldHelpSystem()) {
            bestVersionMatch = file;
        } else {
            bestVersionMatch = this.getBestVersionMatch(file);
        }
        return bestVersionMatch;
    }

    private boolean useOldHelpSystem() {
        File file;
        if (this._helpPath == null) {
            file = null;
        } else {
            file = new File(this._helpPath);
        }
        final File bestVersionMatch = this.getBestVersionMatch(file);
        // True only when the legacy entries exist and the version match returned the same folder
        // as the legacy install.
        return this.checkOldPreferences() && file.equals(bestVersionMatch);
    }

    private File getOldHelpSystemJarFile() {
        return new File(this._jrePath + HelpManager.JAVA_HELP_JAR);
    }

    private File getBestVersionMatch(final File file) {
        // TreeMap keys are Version, so they must be mutually comparable; iteration order is
        // ascending.
        final TreeMap m = new TreeMap();
        // The target is the running application version, taken from ObjectDefinitions.
        final Version installed = new Version(ObjectDefinitions.getInstance().getVersion());
        if (this.checkOldPreferences()) {
            m.put(HelpManager.OLD_HELP_VERSION, file);
        }
        // New installs are added after the legacy entry, so a new install whose key compares equal
        // to OLD_HELP_VERSION replaces the legacy folder.
        m.putAll(this.getNewHelpInstallDirectories());
        final boolean wantedVersionInstalled = isWantedVersionInstalled(m, installed);
        final Version nextBestVersion = chooseNextBestVersion(m, installed);
        // Example with keys 4.3.0 and 6.0.0 and target 5.1.0: there is no exact key, so
        // chooseNextBestVersion returns the first ascending key that passes isEqualOrHigherThan,
        // or 6.0.0 as the last key if neither passes, and a warning is recorded.
        if (!wantedVersionInstalled) {
            setIncorrectVersionWarningMessage(installed, nextBestVersion);
            return (File) m.get(nextBestVersion);
        }
        return (File) m.get(installed);
    }

    /**
     * Compares each key with equals rather than relying on the map's ordering.
     */
    private boolean isWantedVersionInstalled(final SortedMap sortedMap, final Version version) {
        final Iterator iterator = sortedMap.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(version)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first ascending key that matches or exceeds the target, else the highest key,
     * else Version.EMPTY for an empty map; getting that from an empty map in getBestVersionMatch
     * yields null.
     */
    private Version chooseNextBestVersion(final SortedMap sortedMap, final Version version) {
        Version lastVersion = null;
        final Iterator iterator = sortedMap.keySet().iterator();
        while (iterator.hasNext()) {
            final Version candidate = (Version) iterator.next();
            if (this.isEqualOrHigherThan(candidate, version)) {
                return candidate;
            }
            lastVersion = candidate;
        }
        if (lastVersion == null) {
            return Version.EMPTY;
        }
        return lastVersion;
    }

    private boolean isEqualOrHigherThan(final Version version, final Version other) {
        // A key passes if isCompatibleWith accepts it with a count of 3 or if it compares greater
        // than the target.
        return version.isCompatibleWith(other, 3) || version.compareTo(other) > 0;
    }

    private boolean checkNewPreferences() {
        return !getNewHelpInstallDirectories().isEmpty();
    }

    private boolean checkOldPreferences() {
        // Reads the legacy install folder and then the JRE folder; both must be present for true,
        // and the fields keep whatever was read.
        this._helpPath = this.getOldPreferenceValue(INSTALL_KEY);
        if (this._helpPath == null) {
            return false;
        }
        this._helpPath = this.convertRegistryFilename(this._helpPath);
        this._jrePath = this.getOldPreferenceValue(HelpManager.JRE_KEY);
        if (this._jrePath == null) {
            return false;
        }
        this._jrePath = this.convertRegistryFilename(this._jrePath);
        return true;
    }

    // Strips surrounding quotes from a registry path
    private String convertRegistryFilename(String substring) {
        // A quoted value such as "/opt/help", quotes included, becomes /opt/help; a value with
        // only a trailing quote is kept as it is, and getPath normalises the result.
        if (substring.startsWith("\"")) {
            substring = substring.substring(1, substring.length());
            if (substring.endsWith("\"")) {
                substring = substring.substring(0, substring.length() - 1);
            }
        }
        return new File(substring).getPath();
    }

    private String getOldPreferenceValue(final String s) {
        final String value;
        // The sentinel default marks a missing key, so a stored value equal to HELP_NOT_INSTALLED
        // also counts as missing.
        if ((value = Preferences.systemRoot().node(HelpManager.REGISTRY_PATH_NAME).get(s, "HELP_NOT_INSTALLED")).equals("HELP_NOT_INSTALLED")) {
            return null;
        }
        return value;
    }

    private SortedMap getNewHelpInstallDirectories() {
        final Preferences node = Preferences.systemRoot().node(HelpManager.REGISTRY2_PATH_NAME);
        final TreeMap m = new TreeMap();
        try {
            System.out.println("Finding help.");
            for (final String s : node.childrenNames()) {
                // Only names with exactly three non-empty, dot-free parts count, for example 5.1.0
                // but not 5.1 or 5.1.0.2.
                if (s.matches("^[^.]+\\.[^.]+\\.[^.]+$")) {
                    System.out.println(" - Version: " + s);
                    // A version node without InstallDirectory is still added, with the sentinel
                    // text turned into its file path.
                    final String value = node.node(s).get("InstallDirectory", "HELP_NOT_INSTALLED");
                    m.put(new Version(s), new File(this.convertRegistryFilename(value)));
                    if (value != null) {
                        System.out.println(" - Found: " + value);
                    }
                }
            }
        } catch (BackingStoreException ex) {
        }
        return m;
    }

    private void setIncorrectVersionWarningMessage(final Version version, final Version substitute) {
        this._incorrectVersionInstalled = true;
        final String s = "Please install help from the " + BrandingConfig.getProductName() + " " + version + " Setup CD.\n\n";
        // When the substitute is the legacy install, the message leaves out its version number.
        if (substitute.equals(HelpManager.OLD_HELP_VERSION)) {
            this._incorrectVersionMessage = "Help not installed for version " + version + ". Using substitute version.\n\n";
        } else {
            this._incorrectVersionMessage = "Help is not installed for version " + version + ". Using substitute version " + substitute + ".\n\n";
        }
        this._incorrectVersionMessage += s + "\n";
    }

    private URL copyUrlToDisk(final URL url) throws IOException {
        // Each call creates a new temporary file, deleted when the JVM exits if it was opened for
        // writing.
        final File temporaryFile = File.createTempFile("reflection", ".jar.tmp");
        final byte[] array = new byte[8000];
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = url.openStream();
            outputStream = new FileOutputStream(temporaryFile);
            int read;
            // read returns -1 at the end of the stream; each chunk of up to 8000 bytes is written
            // as it is read.
            while ((read = inputStream.read(array)) >= 0) {
                outputStream.write(array, 0, read);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
                temporaryFile.deleteOnExit();
            }
        }
        return temporaryFile.toURL();
    }

    public final void warnOnceIfWrongHelpInstalled(final JFrame frame) {
        if (this._incorrectVersionInstalled && !this._wrongHelpWarningShown) {
            // The flag is set before the preference check, so a warning hidden by preference is
            // not offered again later in the process.
            this._wrongHelpWarningShown = true;
            if (AppPreferences.isOn(PreferenceKey.hideHelpVersionWarnings)) {
                return;
            }
            new HelpVersionWarningDialog(this, frame, this._incorrectVersionMessage).show();
        }
    }
}
