/*
 * Renders every cell through one reused VlanIdField label, so each call resets its text, tooltip,
 * background, border and accessible description. Editable cells get an edit hint, and unfocused
 * cells get the selection colour or a striped row colour.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class TooltipCellRenderer extends StripedCellRenderer
{
   private final VlanIdField label;


   public TooltipCellRenderer()
   {
      label = new VlanIdField();
   }


   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      String text = null;
      String tooltip = null;

      // A null value leaves both text and tooltip null, which clears whatever the label showed for
      // the previous cell.
      if(value != null)
      {
         text = value.toString();

         if(table.isCellEditable(row, column))
         {
            tooltip = "(Click or F2 to edit)";
         }
         else
         {
            tooltip = "(Not editable)";
         }
      }

      label.setText(text);

      label.setToolTipText(tooltip);

      if(isSelected)
      {
         label.setBackground(table.getSelectionBackground());
      }
      else
      {
         label.setBackground(rowBackground(row, table));
      }

      if(hasFocus)
      {
         label.setBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1));

         // A focused editable cell goes back to its row stripe colour even when selected, so only
         // the theme border marks it.
         if(table.isCellEditable(row, column))
         {
            label.setBackground(rowBackground(row, table));
         }
      }
      else
      {
          label.setBorder(null);
      }

      // describe the cell value for assistive technologies
      AccessibleContext ac = label.getAccessibleContext();

      // A null value produces the description "String null".
      ac.setAccessibleDescription("String " + (value == null ? null : value.toString()));

      return(label);
   }
}
