package wmt.common.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that always paints its text black.
 */
final class BlackForegroundRenderer extends DefaultListCellRenderer {
  private BlackForegroundRenderer(ChoiceListPanel owner, byte marker) {}

  /**
   * Renders as the default renderer does, then sets a black foreground.
   */
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    // Selection background and other styling come from the default renderer; only the foreground
    // is forced.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Text stays black even for selected rows.
    this.setForeground(Color.BLACK);
    return this;
  }

  /**
   * The owner is not used.
   */
  BlackForegroundRenderer(ChoiceListPanel owner) {
    this(owner, (byte) 0);
  }
}
