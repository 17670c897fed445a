/*
 * Value object for a license, either assembled in memory from a name and its entries or loaded
 * from a file through FileHeader. When loaded, it keeps the header's timestamp, name and data
 * bytes together with the file. Getters return the stored references, and equality compares the
 * content of name, date, entries and data.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

/**
 * Built either from a name and license entries, which leaves date, data and file null, or by
 * reading a file header, which leaves entries null.
 */
public final class LicenseFile {

    private final String name;
    private final Date date;
    private final LicensePair[] list;
    private final byte[] buffer;
    private final File file;

    public LicenseFile(final String name, final Date date, final LicensePair[] list) {
        // Both name and list must be non-null.
        Preconditions.requireNonNull(name, list);
        this.name = name;
        this.date = null;
        this.list = list;
        this.buffer = null;
        this.file = null;
    }

    public LicenseFile(final File file) {
        Preconditions.requireNonNull(file);
        try {
            // The header is read from the absolute path, so a relative File resolves against the
            // working directory at this point.
            final FileHeader fileHeader = new FileHeader(file.getAbsolutePath());
            this.date = fileHeader.readTimestamp().getTime();
            this.name = fileHeader.readName();
            this.list = null;
            this.buffer = fileHeader.getData();
            this.file = file;
        }
        catch(Exception e) {
            // Any failure while opening or reading the header, checked or unchecked, surfaces as
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }
    
    public final String getName() {
        return name;
    }

    public final Date getDate() {
        return date;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through it alter this object's
     * equality; null for file-built instances.
     */
    public final LicensePair[] getEntries() {
        return list;
    }

    /**
     * Also the stored array itself; null for instances built from entries.
     */
    public final byte[] getData() {
        return buffer;
    }

    /**
     * Returns null for instances not built from a file.
     */
    public final String getFileName() {
        String fileName = null;
        if(this.file != null) {
            fileName = file.getName();
        }
        return fileName;
    }

    /**
     * The file field is left out of equality. Entries and data arrays are compared by content.
     */
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LicenseFile)) return false;
        final LicenseFile file = (LicenseFile) obj;
        if (date != null ? !date.equals(file.date) : file.date != null) return false;
        // Arrays.equals counts two null arrays as equal and a null against an array as unequal.
        if (!Arrays.equals(buffer, file.buffer)) return false;
        if (!Arrays.equals(list, file.list)) return false;
        if (name != null ? !name.equals(file.name) : file.name != null) return false;
        return true;
    }
    
    /**
     * Uses name and date only, a subset of the equals fields, so equal objects hash alike. A null
     * date contributes 0.
     */
    public final int hashCode() {
        final int nameHash = (name != null ? name.hashCode() : 0);
        final int dateHash = (date != null ? date.hashCode() : 0);
        // Example: a name whose hashCode is 97 and a null date give 97 * 29 + 0 = 2813.
        final int result = nameHash * 29 + dateHash;
        return result;
    };
    
}
