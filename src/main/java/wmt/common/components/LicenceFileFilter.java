package wmt.common.components;

import java.io.File;
import java.io.FileFilter;

import unnamed.LicenseFile;

/**
 * A file filter for listing licence files.
 *
 */
final class LicenceFileFilter implements FileFilter {
    /**
     * The licence we are looking for. If this is null, any licence file is
     * accepted.
     */
    private final String licence;

    /**
     * Creates this filter for the specified licence.
     *
     * @param softwareLicence
     *            the licence for which we are looking. Null accepts any
     *            licence file.
     */
    public LicenceFileFilter(final String softwareLicence) {
        licence = softwareLicence;
    }

    /**
     * Accepts the specified pathname if and only if it can be read and has
     * the correct length (0x00aa bytes). If a specific licence is wanted,
     * the file must also hold that licence.
     *
     * @param pathname
     *            the pathname to test.
     * @return true if the pathname can be read and has the correct length.
     */
    public final boolean accept(final File pathname) {
        // Directories, unreadable files and any file not exactly 0x00aa (170) bytes long are
        // rejected without parsing.
        if (pathname.isFile() && pathname.canRead()
                && (pathname.length()) == 0x00aa) {
            // "Unknown" and "No licence!" behave like null and accept any licence file.
            if ((licence == null) || (licence.equals("Unknown"))
                    || (licence.equals("No licence!"))) {
                return true;
            } else {
                // Need to check if this licence file is what we want.
                try {
                    // Any exception while reading the file counts as "not a licence file".
                    final LicenseFile li = new LicenseFile(pathname);
                    if (li.getName().equals(licence)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    // This isn't going to be a licence file then.
                    return false;
                }
            }
        }
        return false;
    }
}
