package unnamed;

import java.io.File;

/**
 * Convenience class to retrieve the directory holding the reset logs.
 */
public final class LogDirectory {

    /**
     * The singleton instance of this class.
     */
    private static LogDirectory instance = new LogDirectory();

    /**
     * Retrieve the log directory, creating it if it does not exist.
     *
     * @return the log directory
     */
    public static File getLogDirectory() {
        // The path is relative, so it resolves against the process working directory. A failed
        // mkdir is ignored here.
        File dir = new File("Reset Logs");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The check only runs with assertions enabled; it fails if a plain file has that name.
        assert dir.isDirectory();
        return dir;
    }
}
