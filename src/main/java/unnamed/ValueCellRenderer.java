/*
 * Table cell renderer that expects each cell value to be a CodedEnum and shows the value's name
 * text with its icon.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ValueCellRenderer extends DefaultTableCellRenderer {

   private ValueCellRenderer(IconTextRenderer iconTextRenderer, byte ignored)
   {
   }

   public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
   {
      CodedEnum item = (CodedEnum)obj;
      // The superclass call sets the colours and focus border for the name text, and the icon is
      // then added to the same label it returns.
      JLabel jl = (JLabel)super.getTableCellRendererComponent(jtable, item.getName2(), isSelected, hasFocus, row, column);
      jl.setIcon(item.getIcon());
      return jl;
   }

   ValueCellRenderer(IconTextRenderer iconTextRenderer)
   {
      this(iconTextRenderer, (byte)0);
   }
}
