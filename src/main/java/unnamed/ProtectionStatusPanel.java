/*
 * Protection status panel laid out as a titled content area above a body of two columns of rows,
 * with a spacer taking up the remaining space. Each row is a small grid with an optional status
 * label and component, then a lock label and component. The left and right columns keep separate
 * counters that set each row's grid position and top gap. removeAll empties the content area and
 * both columns and resets the counters, but leaves the columns attached to the body.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class ProtectionStatusPanel extends ToggleablePanel {

  /**
   * Grid row for the next left-column row; it is 0 for the first row, which also gets no top gap.
   */
  private int leftRow = 0;
  private int rightRow = 0;
  private final ToggleablePanel contentPanel = new ToggleablePanel(new BorderLayout());
  private final ToggleablePanel leftColumn = new ToggleablePanel(new ColumnLayout());
  private final ToggleablePanel rightColumn = new ToggleablePanel(new ColumnLayout());
  private final ToggleablePanel bodyPanel = new ToggleablePanel(new ColumnLayout());

  public ProtectionStatusPanel() {
    super(new ColumnLayout());
    UiTheme.setTitledBorder(contentPanel, Messages.getText("PROT_STATUS_DIAG"));
    // The body places the left column at grid x 0 and the right column at grid x 1.
    bodyPanel.add(leftColumn, new GridBagHelper(0, 1).build());
    bodyPanel.add(rightColumn, new GridBagHelper(1, 1).build());
    add(contentPanel, new GridBagHelper(0, 0).insets(new Insets(0, 0, 12, 0)).build());
    add(bodyPanel, new GridBagHelper(0, 1).build());
    // The spacer is placed at grid 2,2 and told to expand, so it soaks up extra space and keeps
    // the real content packed at the top left.
    add(new SpacerPanel(), new GridBagHelper(2, 2).expand().build());
  }

  public final void addToContent(final JComponent component) {
    contentPanel.add(component);
  }

  public final void addLeftRow(final String title, final String labelText,
      final JComponent first, final JComponent second) {
    // Rows after the first get a 12 px top gap; for example, the third left row goes at y 2 with
    // 12 px above it.
    final Insets insets = new Insets(leftRow == 0 ? 0 : 12, 0, 0, 0);
    final ToggleablePanel candidate = buildRow(title, labelText, first, second);
    leftColumn.add(candidate, new GridBagHelper(0, leftRow).
        insets(insets).
        leftAlign().
        build());
    leftRow++;
  }

  public final void addRightRow(final String title, final String labelText,
      final JComponent first, final JComponent second) {
    // Right rows also get a 24 px left inset, which separates them from the left column.
    final Insets insets = new Insets(rightRow == 0 ? 0 : 12, 24, 0, 0);
    final ToggleablePanel candidate = buildRow(title, labelText, first, second);
    rightColumn.add(candidate, new GridBagHelper(2, rightRow).
        insets(insets).
        leftAlign().
        build());
    rightRow++;
  }

  private static ToggleablePanel buildRow(final String status,
      final String label, final JComponent first, final JComponent second) {
    final ToggleablePanel row = new ToggleablePanel(new ColumnLayout());
    // A null title leaves the row without a border.
    if (status != null) {
      UiTheme.setTitledBorder(row, status);
    }
    // With no first component, the status line is left out, but the lock line keeps grid row 1.
    if (first != null) {
      // The HTML wrapper lets a long label wrap inside the grid cell.
      final JLabel statusLabel = new JLabel("<html>" + label + ":" + "</html>");
      row.add(statusLabel, new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 0)).leftAlign().
          build());
      row.add(first, new GridBagHelper(1, 0).insets(new Insets(0, 6, 0, 0)).build());
    }
    // The break puts the lock text on a second line under the label text.
    final JLabel lockLabel = new JLabel("<html>" + label + "<br>" + Messages.getText("CONTROL_LOCK") + ":" +
            "</html>");
    row.add(lockLabel, new GridBagHelper(0, 1).insets(new Insets(12, 0, 0, 0)).
        leftAlign().
        build());
    row.add(second, new GridBagHelper(1, 1).insets(new Insets(12, 6, 0, 0)).build());
    return row;
  }

  public final void setTitle(final String t) {
    UiTheme.setTitledBorder(bodyPanel, t);
  }

  public final void removeAll() {
    rightRow = 0;
    leftRow = 0;
    // The counters were reset above, so the next added rows start again at y 0 with no top gap.
    contentPanel.removeAll();
    rightColumn.removeAll();
    leftColumn.removeAll();
    // Only the body's title border is cleared; setTitle must be called again to restore it. The
    // content area keeps its own border.
    bodyPanel.setBorder(null);
  }

}
