/*
 * Describes one upgrade package that moves a source Version to a target Version. It is built
 * either from a file name of the form diff_<source>_<target>.jar or from separate text fields for
 * the versions, revision and size. The valid flag records whether parsing succeeded. needsUpdate,
 * equals and compareTo work only on the two versions, and getFileName rebuilds the jar name that
 * downloaders fetch. Ordering and equality ignore revision and size.
 */
package wmt.common.app;

public final class DiffVersion implements Comparable {
  private final Version sourceVersion;
  private final Version targetVersion;
  private final int revision;
  private final long fileSize;
  private final boolean valid;

  private DiffVersion(Version source, Version target, int revision, long fileSize, boolean valid) {
    this.sourceVersion = source;
    this.targetVersion = target;
    this.revision = 0;
    this.fileSize = 0L;
    this.valid = valid;
  }

  /**
   * Parses the name through parseFileName and copies its fields, so a name it cannot parse yields
   * an invalid instance with null versions rather than an exception.
   */
  public DiffVersion(String fileName) {
    DiffVersion parsed = parseFileName(fileName);
    this.sourceVersion = parsed.sourceVersion;
    this.targetVersion = parsed.targetVersion;
    this.revision = parsed.revision;
    this.fileSize = parsed.fileSize;
    this.valid = parsed.valid;
  }

  /**
   * Revision text decides validity. Null, non-numeric or negative text such as "-3" marks the
   * instance invalid and stores revision 0, while blank text is valid with revision 0. Null or
   * empty size text gives -1, and other non-numeric size text throws NumberFormatException.
   */
  public DiffVersion(String source, String target, String revisionText, String sizeText) {
    this.sourceVersion = new Version(source);
    this.targetVersion = new Version(target);
    int parsedRevision = parseRevision(revisionText);
    this.valid = parsedRevision >= 0;
    this.revision = parsedRevision >= 0?parsedRevision:0;
    if(sizeText != null && sizeText.length() > 0) {
      this.fileSize = Long.parseLong(sizeText);
    } else {
      this.fileSize = -1L;
    }
  }

  /**
   * For "diff_1.2.0_1.3.0.jar" the source is the text from index 5 to the next underscore,
   * "1.2.0", and the target runs from after that underscore up to ".jar", "1.3.0". A missing
   * underscore or suffix makes indexOf return -1 and substring throw, which lands in the catch.
   */
  private static DiffVersion parseFileName(String fileName) {
    try {
      String prefix = "diff_";
      int separatorIndex = fileName.indexOf("_", prefix.length());
      String separator = "_";
      int targetStart = separatorIndex + separator.length();
      String suffix = ".jar";
      int suffixIndex = fileName.indexOf(suffix);
      Version source = new Version(fileName.substring(prefix.length(), separatorIndex));
      Version target = new Version(fileName.substring(targetStart, suffixIndex));
      return new DiffVersion(source, target, 0, 0L, true);
    } catch (Exception e) {
      return new DiffVersion((Version)null, (Version)null, 0, 0L, false);
    }
  }

  private static int parseRevision(String text) {
    if(text == null) {
      return -1;
    } else if(text.trim().length() == 0) {
      return 0;
    } else {
      try {
        return Integer.parseInt(text);
      } catch (Exception e) {
        return -1;
      }
    }
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.sourceVersion);
    buffer.append("-");
    buffer.append(this.targetVersion);
    buffer.append("-");
    buffer.append(this.revision);
    return buffer.toString();
  }

  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other == null) {
      return false;
    } else if(!(other instanceof DiffVersion)) {
      return false;
    } else {
      DiffVersion that = (DiffVersion)other;
      return this.sourceVersion.equals(that.sourceVersion) && this.targetVersion.equals(that.targetVersion);
    }
  }

  public final boolean needsUpdate() {
    return this.valid && !this.sourceVersion.isNewerThan(this.targetVersion);
  }

  public final Version getTargetVersion() {
    return this.targetVersion;
  }

  /**
   * Orders by source version first, then by target version. It returns 1 when this source is
   * newer, or when the sources are equal and this target is newer, and -1 otherwise; it returns 0
   * only when equals holds. Anything that is not a DiffVersion compares as -1.
   */
  public final int compareTo(Object other) {
    if(this.equals(other)) {
      return 0;
    } else {
      DiffVersion self = this;
      boolean newer;
      if(this != other && other != null && other instanceof DiffVersion) {
        DiffVersion that = (DiffVersion)other;
        newer = self.sourceVersion.isNewerThan(that.sourceVersion) || self.sourceVersion.equals(that.sourceVersion) && self.targetVersion.isNewerThan(that.targetVersion);
      } else {
        newer = false;
      }
      return newer?1:-1;
    }
  }

  public final boolean isFrom(Version version) {
    return this.sourceVersion.equals(version);
  }

  public final long getFileSize() {
    return this.fileSize;
  }

  public final int getRevision() {
    return this.revision;
  }

  /**
   * Each version string is passed back through a new Version before joining, so the name uses
   * Version's own text form rather than the raw input.
   */
  public final String getFileName() {
    String source = this.sourceVersion.toString();
    String target = this.targetVersion.toString();
    StringBuffer buffer = new StringBuffer();
    buffer.append("diff_");
    buffer.append(normalizeVersion(source));
    buffer.append("_");
    buffer.append(normalizeVersion(target));
    buffer.append(".jar");
    return buffer.toString();
  }

  private static String normalizeVersion(String text) {
    Version version = new Version(text);
    return version.toString();
  }
}
