/*
 * Renders cells with the default renderer, then sets the background: the table's selection colour
 * for selected cells, and otherwise either a stripe colour for alternating blocks of stripeWidth
 * rows or the table background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A class for rendering a striped JTable
 */
public class StripedCellRenderer extends DefaultTableCellRenderer
{
   public StripedCellRenderer()
   {
      // A null colour turns striping off until setStripeColor is called.
      this(null, 1);
   }

   public StripedCellRenderer(Color stripeColor, int stripeWidth)
   {
      super();

      this.stripeColor = stripeColor;

      setStripeWidth(stripeWidth);
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column)
   {
      // Called first so the default text and colours are in place before the background is
      // overridden.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (isSelected)
      {
         setBackground(table.getSelectionBackground());
      }
      else
      {
         setBackground(this.rowBackground(row, table));
      }

      return this;
   }

   public final void setStripeWidth(int stripeWidth)
   {
      assert (stripeWidth >= 1);

      this.stripeWidth = stripeWidth;
   }

   public final void setStripeColor(Color stripeColor)
   {
      this.stripeColor = stripeColor;
   }

   /**
    * What color to make a row.
    */
   protected final Color rowBackground(int row, JTable table)
   {
      // determine what color to use
      if (this.stripeColor != null)
      {
         // Rows are grouped in blocks of stripeWidth, and odd blocks are striped: with stripeWidth
         // 2, rows 2, 3, 6 and 7 get the stripe colour.
         boolean stripe = (row / this.stripeWidth) % 2 == 1;

         if (stripe)
         {
            return this.stripeColor;
         }
      }

      // default to background color
      return table.getBackground();
   }

   private Color stripeColor = null;

   private int stripeWidth = 1;
}
