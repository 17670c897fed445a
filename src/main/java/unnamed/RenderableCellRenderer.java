package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JTable;

import wmt.common.framework.Describable;
import wmt.common.framework.HasIcon;

/**
 * String cell renderer that will recognize an incoming value as implementing
 * the HasIcon interface and will show an icon and tooltip text if the value
 * does implement the interface.  This renderer will work with striped table
 * behavior.
 */
public final class RenderableCellRenderer extends StripedCellRenderer {
  public final Component getTableCellRendererComponent(final JTable table,
                                                 final Object value,
                                                 final boolean isSelected,
                                                 final boolean hasFocus,
                                                 final int row,
                                                 final int column) {
    final JLabel renderer = (JLabel) super.
      getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                                    column);
    if (value instanceof HasIcon) {
      final HasIcon item = (HasIcon) value;
      renderer.setIcon(item.getIcon());
      renderer.setToolTipText(item.getText());
      // The text is cleared so the cell shows only the icon, and the item's text appears as the
      // tooltip.
      renderer.setText(null);
    }
    else {
      // A value without an icon renders its text with no icon and no tooltip.
      renderer.setIcon(null);
      renderer.setToolTipText(null);
    }
    // This is set for every cell and depends only on Describable, independent of HasIcon. For
    // example, a Describable value yields "RenderableValue " plus its toString and its text.
    getAccessibleContext().setAccessibleDescription((value instanceof Describable)
      ? "RenderableValue " + value.toString() + ", " +
        ((Describable) value).getText() : "NonRenderableValue");
    return renderer;
  }
}
