/*
 * Wraps a LabelledComponent as a clickable view with a hand cursor and a click handler; the
 * ArrayValue constructor also installs a data source that renders through an underlined-HTML
 * renderer.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JComponent;

public final class ClickablePanel implements SettingsSource2 {

  private LabelledComponent panel;
  ArrayValue source;

  public ClickablePanel(ArrayValue arrayvalue) {
    this();
    source = new DataSource(arrayvalue, new UnderlineHtmlRenderer(this));
    panel.setValueSource(source);
  }

  public ClickablePanel() {
    panel = new LabelledComponent();
    // Cursor type 12 is Cursor.HAND_CURSOR.
    panel.getComponent().setCursor(new Cursor(12));
    panel.getComponent().addMouseListener(new SelectionClickHandler(this));
  }

  public final JComponent getComponent() {
    return panel.getComponent();
  }
}
