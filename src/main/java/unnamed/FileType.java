/*
 * Swing file-chooser filters for three fixed extensions, each paired with the text the chooser
 * shows for it.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class FileType extends FileFilter {

    public static final FileType CSV = new FileType("csv", "CSV (Comma delimited) (*.csv)");
    public static final FileType BACKUP = new FileType("backup", "Configuration Backup File (*.backup)");
    public static final FileType DAT = new FileType("dat", "Helpdesk Data File (*.dat)");

    private final String extension;
    private final String description;

    private FileType(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public final boolean accept(File file) {

        // Directories always pass so the user can browse into them; a file passes when its
        // lower-cased name ends in a dot plus the extension, e.g. "Data.CSV" becomes "data.csv"
        // and passes the CSV filter.
        if ( file.isDirectory() || ( file.isFile() && file.getName().toLowerCase().endsWith(".".concat(extension)) ) )
            return true;
        return false;

    }

    public final String getDescription() {
        return description;
    }

    public final String getExtension() {
        return extension;
    }
}
