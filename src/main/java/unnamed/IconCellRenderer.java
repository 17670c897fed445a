/*
 * Lets the striped renderer set text and colors first, then picks the icon; both icons start null,
 * so nothing shows until a setter supplies one.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * A striped cell that shows its text beside an icon: the icon where the cell holds text, the state
 * icon where it is empty.
 */
public final class IconCellRenderer extends StripedCellRenderer
{
   private Icon icon = null;
   private Icon stateIcon = null;

   public final void setIcon(Icon icon)
   {
      this.icon = icon;
   }

   public final void setStateIcon(Icon stateIcon)
   {
      this.stateIcon = stateIcon;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      boolean empty = value == null || value.toString().length() == 0;
      // super.setIcon reaches the inherited method, not the setter above, which only stores a
      // field; text of only blanks counts as holding text.
      super.setIcon(empty ? this.stateIcon : this.icon);
      return this;
   }
}
