package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * Files utilities.
 */
public final class FileUtils {
    /**
     * Ends with the platform separator, so callers can append a bare file name directly.
     */
    public static final String userDir = System.getProperty("user.dir")+File.separator;

    /**
     * Recursively delete the given file/directory
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            // list() returns file names only, so each child path is rebuilt from this directory's
            // path.
            String files[] = file.list();
            for (int i = 0; i < files.length; i++) {
                File f =new File(file.getPath()+File.separator+files[i]) ;
                if (f.isDirectory()) {
                    // Subdirectories are emptied first, because delete() on a directory succeeds
                    // only once it is empty.
                    deleteRecursively(f);
                }

                f.delete();
            }
        }

        // Runs for plain files too; a failed delete is ignored, since the boolean results are
        // never checked.
        file.delete();
    }

    /**
     * Determine if the given file exists
     */
    public static boolean fileExists(File file) {
        return file.exists();
    }
    
    /**
     * Add required file extension, if not present
     */
    public static File withExtension(File file, String ext) {
        // The match is case-insensitive, so "data.CSV" with ext "csv" is kept unchanged, but
        // "data" becomes "data.csv".
        String extension = ext.toLowerCase();
        if (!file.getName().toLowerCase().endsWith('.'+extension)) {
            file = new File(file.getAbsolutePath() + '.' + extension);
        }
        
        return file;
    }
    
    /**
     * Get the last directory used for import/export opereations
     */
    public static File getLastDirectory() {
        // Returns null when no directory has been saved; JFileChooser then opens at its default
        // directory.
        String path = AppPreferences.getSetting(PreferenceKey.exportDirectoryPath);
        File directory = null;
        if (path != null) {
            directory = new File(path);
        }

        return directory;
    }

    /**
     * Set the last directory used for import/export opereations
     */
    public static void saveLastDirectory(File f) {
        // Stores the parent of the chosen file rather than the file itself, so f must have a
        // parent directory.
        AppPreferences.putSetting(PreferenceKey.exportDirectoryPath, f.getParentFile().getAbsolutePath());
    }
    
    /**
     * Create a general-purpose file chooser initialized to the last
     * import/export directory used.
     */
    public static JFileChooser createFileChooser(FileFilter filter) {
        JFileChooser c = new JFileChooser();
        c.setName("FileChooserDialog");
        c.setCurrentDirectory(getLastDirectory());
        c.resetChoosableFileFilters();
        c.setFileFilter(filter);
        return c;
    }
    
    /**
     * Copy a file
     */
    
    public static void copyFile(File src, File tgt) throws IOException  {
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out = new FileOutputStream(tgt);
        // The buffer is sized to the whole source length, so each read is meant to take the entire
        // file in one pass.
        int countBytes = (int)src.length();
        byte data[] = new byte[countBytes];
        // available() is used as the end-of-data test; the loop stops once it reports zero.
        while (in.available() > 0) {
               in.read(data);
               out.write(data);
        }
        in.close();
        out.close();
    }
    
    /**
     * Read in the contents of a resource file
     */
    public static String readResource(Object classIntern, String name) throws IOException {
        ClassLoader loader = classIntern.getClass().getClassLoader();
        // The resource is looked up through the class loader of the argument's runtime class, so
        // its name is relative to the class path root.
        InputStream input = loader.getResourceAsStream(name);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        StringBuffer buffer = new StringBuffer();
        String line;
        try {
            line = reader.readLine();
            while (line != null) {
                // Line terminators are dropped, so a file holding "a" and "b" on separate lines
                // reads back as "ab".
                buffer.append(line);
                line = reader.readLine();
            }
        } finally {
            try { reader.close(); } catch (IOException ignored) {/* empty block */}
        }
        return buffer.toString();
    }

    /**
     * Count the number of lines in a stream, or -1 on a read error
     */
    public static int countLines(InputStream in) {
        int count = 0;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        try {
            String line = reader.readLine();
            while (line != null) {
                count++;
                line = reader.readLine();
            }
        } catch (IOException ignored) {
            // A read error replaces any partial count with -1, so callers can tell a failure apart
            // from an empty stream, which counts as 0.
            count = -1;
        } finally {
            try { reader.close(); } catch (IOException ignored) {/* empty block */}
        }
        
        return count;
    }
    
    /**
     * If the given file exists, prompt the user through a Swing dialog box to see
     * if they want to overwrite the file.
     * 
     * @return true if the file should be overwritten
     */
    public static boolean confirmOverwrite(File file) {
        if (file != null && file.exists()) {
            String bodyText = "File '"+file.getPath()+"' already exists.\n\nAre you sure you wish to overwrite this file?\n\n";
            int result = JOptionPane.showConfirmDialog(MainFrame.getInstance(), bodyText, "Overwrite File?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Zero is YES_OPTION; closing the dialog or choosing No both answer false.
            return (result == 0);
        } else {
            // A null file or a file that does not exist needs no confirmation.
            return true;
        }
    }
}
