/*
 * White side panel, one text line wide in the dialog font, that paints each added VerticalHeader
 * in insertion order on top of its normal painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public final class HeaderPanel extends JPanel {

  private List headers;

  public HeaderPanel() {
    headers = new ArrayList();

    setFont(UiTheme.getDialogPlain11());
    FontMetrics metrics = getFontMetrics(getFont());
    // The preferred width is the font's line height because header titles are drawn rotated a
    // quarter turn, so text height becomes panel width. A height of 0 leaves the height to the
    // layout.
    int width = metrics.getHeight();
    Dimension d = new Dimension(width, 0);
    setPreferredSize(d);
    setBackground(Color.WHITE);
  }

  public final void addHeader(VerticalHeader header) {
    headers.add(header);
  }

  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    for (VerticalHeader header : (List<VerticalHeader>) headers) {
      header.paintVertical((Graphics2D) g, getWidth());
    }
  }
}
