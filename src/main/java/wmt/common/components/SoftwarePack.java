/*
 * Opens a pack once to find its load, the first non-directory entry in the zip's entry order, and
 * derives a version from the file name. A file that cannot be read as a zip, or that holds only
 * directories, is refused with a ComponentException. load later unpacks every entry under a target
 * directory.
 */
package wmt.common.components;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import wmt.common.framework.Version;

/**
 * A software pack file (*.swpack): a zip archive of the files that the terminal fetches over FTP
 * when software is loaded, its load (the file the terminal is told to fetch) the first of them.
 * Its version is its file name without the extension.
 */
public final class SoftwarePack {
    private static final String EXTENSION = ".swpack";

    private final File file;
    private final Version version;
    private String load;

    public SoftwarePack(File file) throws ComponentException {
        this.file = file;
        try {
            ZipFile zip = new ZipFile(file);
            // A directory entry sets load to null, so the loop goes on until it finds a file entry
            // or runs out of entries.
            for (java.util.Enumeration entries = zip.entries(); load == null && entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                load = entry.isDirectory() ? null : entry.getName();
            }
            zip.close();
        } catch (IOException e) {
            // A read failure ends in the same refusal as a pack with no file entry.
            load = null;
        }
        if (load == null) {
            throw new ComponentException("Not a software pack: " + file.getName());
        }
        String name = file.getName();
        // The extension is matched case-insensitively, e.g. "2.4.SWPACK" gives the name "2.4"; a
        // name without the extension is used whole.
        if (name.toLowerCase().endsWith(EXTENSION)) {
            name = name.substring(0, name.length() - EXTENSION.length());
        }
        this.version = new Version(name);
    }

    public final File getFile() {
        return file;
    }

    public final Version getVersion() {
        return version;
    }

    /**
     * The load: the path in the pack of the file that the terminal fetches.
     */
    public final String getName() {
        return load;
    }

    /**
     * Extracts the pack's files into the directory.
     */
    public final void load(String directory) throws IOException {
        File root = new File(directory);
        ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File target = new File(root, entry.getName());
                // Both paths are canonical and end with a separator, so an entry that resolves
                // outside the directory, for example through "..", is refused before anything is
                // written, and a sibling such as root2 does not pass as a prefix of root.
                String base = root.getCanonicalPath() + File.separator;
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    throw new IOException("Entry outside the directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent directories are created because a zip need not list a directory entry
                // before the files in it.
                target.getParentFile().mkdirs();
                // A file already at the target is overwritten.
                OutputStream out = new FileOutputStream(target);
                try {
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
