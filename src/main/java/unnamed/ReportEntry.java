/*
 * Holds one report option as three fields, fixed at construction and read directly within the
 * package; Preconditions.checkNotNull is called on all three before they are stored.
 */
package unnamed;

/**
 * One report a chooser offers: the exporter that writes it, its label and its file type.
 */
public final class ReportEntry {
   final Exportable exporter;
   final String label;
   final FileType fileType;

   public ReportEntry(Exportable exporter, String label, FileType fileType) {
      Preconditions.checkNotNull(exporter, label, fileType);
      this.exporter = exporter;
      this.label = label;
      this.fileType = fileType;
   }
}
