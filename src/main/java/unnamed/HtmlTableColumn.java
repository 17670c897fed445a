/*
 * Table column with no editor, since getEditor returns null; cells are drawn by a decoding
 * renderer wrapped around a default Swing cell renderer.
 */
package unnamed;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class HtmlTableColumn extends ColumnDefinition {
   private TableCellRenderer renderer;

   public HtmlTableColumn(String t, Source m) {
      super(t, m, false);
      DefaultTableCellRenderer r = new DefaultTableCellRenderer();
      this.renderer = new DecodingCellRenderer(this, r);
   }

   final public TableCellRenderer getRenderer() {
      return this.renderer;
   }

   final public TableCellEditor getEditor() {
      return null;
   }

   /**
    * Escapes the value's string form, which string concatenation makes "null" for null, and wraps
    * it in html tags so that a Swing label renders it as HTML.
    */
   static String unwrap(Object o) {
      return "<html>" + XmlEscaper.escape("" + o) + "</html>";
   }
}
