/*
 * Holds a source, a name and a file format together in package-visible fields set by the
 * constructor.
 */
package unnamed;

public final class FieldBinding2
   {
   Exportable source;
   String name;
   FileType format;

   public FieldBinding2(final Exportable source, final String name,
                        final FileType format)
      {
      this.source = source;
      this.name = name;
      this.format = format;
      }
   } // public final class FieldBinding2
