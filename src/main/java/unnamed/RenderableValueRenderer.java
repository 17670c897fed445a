/*
 * Table cell renderer for Describable values: the cell text is the value's toString, the tooltip
 * is its getText, and both also go into the accessible description. Any other value is shown as a
 * blank cell with no tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.framework.Describable;

public final class RenderableValueRenderer extends DefaultTableCellRenderer
{
  public RenderableValueRenderer() {}
  
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // The superclass call applies the table's selection and focus styling and returns this
    // renderer as the label, which is then overwritten below.
    JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    if ((value instanceof Describable)) {
      Describable describable = (Describable)value;
      label.setText(describable.toString());
      label.setToolTipText(describable.getText());
    } else {
      // The renderer is reused for every cell, so text and tooltip are cleared here to avoid
      // showing what an earlier cell set.
      label.setText("");
      label.setToolTipText(null);
    }
    
    AccessibleContext accessibleContext = getAccessibleContext();
    


    String description = null;
    
    if ((value instanceof Describable)) {
      Describable describable = (Describable)value;
      // For a Describable value, the accessible description gives both texts, for example
      // "RenderableValue Link 1, Primary link".
      description = "RenderableValue " + describable.toString() + ", " + describable.getText();
    } else {
      description = "NonRenderableValue";
    }
    
    accessibleContext.setAccessibleDescription(description);
    return label;
  }
}
