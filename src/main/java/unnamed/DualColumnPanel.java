/*
 * Lays out child hosts in two columns inside one transparent panel, which is the view this class
 * exposes. setIndent rebuilds the grid, and the constructor calls it once so the children are
 * placed from the start. Severity options are forwarded to every child. Several other host calls
 * have empty bodies or return null.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;

public final class DualColumnPanel implements ComponentHost {
   private final ComponentHost[] children;
   private final JPanel contentPanel = new JPanel(new ColumnLayout());
   private final JPanel headerPanel = new JPanel(new BorderLayout());

   public DualColumnPanel(ComponentHost[] children) {
      this.children = children;
      this.contentPanel.setOpaque(false);
      this.headerPanel.setOpaque(false);
      this.setIndent(4);
   }

   public final JComponent getView() {
      return this.contentPanel;
   }

   public final void setIndent(int indent) {
      assert indent == 3 || indent == 4;
      // Clearing first lets setIndent be called again without adding the children twice.
      this.contentPanel.removeAll();
      int offset = 0;
      // An odd child count puts the first child in a full-width row on top.
      if ((this.children.length & 1) == 1) {
         offset = 1;
         this.addCell(this.children[0], 0, 0, 2, 1);
      }

      // Paired children fill rows starting at row 1. With five children, the first spans row 0 and
      // the rest go to (0,1), (1,1), (0,2) and (1,2); with an even count, row 0 stays empty. Each
      // paired child is held to a preferred width of 150 while keeping its own height.
      for (int i = 0; i < this.children.length - offset; ++i) {
         ComponentHost child = this.children[offset + i];
         JComponent view = child.getView();
         view.setPreferredSize(new Dimension(150, view.getPreferredSize().height));
         this.addCell(child, i & 1, i / 2 + 1, 1, 1);
      }

   }

   private void addCell(ComponentHost host, int column, int row, int width, int height) {
      // Cells get a 2-pixel top gap except in row 0 and a 2-pixel left gap except in column 0, so
      // only inner edges are spaced.
      this.contentPanel.add(host.getView(), new LayoutParams(column, row, width, 1, 1.0, 1.0, 18, 1,
            new Insets(row == 0 ? 0 : 2, column == 0 ? 0 : 2, 0, 0), 0, 0));
   }

   public final void setSpacing(int spacing) {
   }

   public final void onSelectionChanged(boolean selected) {
   }

   public final void onEnabledChanged(boolean enabled) {
   }

   public final void setHeader(JComponent header) {
      this.headerPanel.removeAll();
      this.headerPanel.add(header, "Center");
   }

   public final void setOptions(AlarmSeverity severity) {
      for (int i = 0; i < this.children.length; ++i) {
         this.children[i].setOptions(severity);
      }

   }

   public final void setSortable(boolean sortable) {
   }

   public final void addMouseHandler(MouseListener listener) {
      this.contentPanel.addMouseListener(listener);
      this.contentPanel.setCursor(UiTheme.handCursor);
   }

   public final void setTitle(String title) {
   }

   public final void setValueFor(SelectionGroup group, Object value) {
   }

   public final NamedIconLabel getModelBinding() {
      return null;
   }

   public final ComponentHost asView() {
      return null;
   }
}
