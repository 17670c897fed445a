/*
 * Renders circuit tree rows as HTML text with a status icon, a tooltip and an accessible
 * description. Port group rows split on isActive: an inactive group shows its child count, ring
 * state, the allocated connection's status icon and its direction in a table, while an active
 * group shows count and ring state in a paragraph. Component rows show their quoted label, and
 * other items show their text. A non-empty alarm set from convert switches the row to the
 * incorrect icon, red text and the alarm description as tooltip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import wmt.common.components.ComponentTreeNode;
import wmt.common.components.PortGroupNode;
import wmt.common.components.TreeNodeItem;
import wmt.common.components.UnallocatedPort;
import wmt.common.framework.AlarmSet;
import wmt.common.framework.Connection2;

public final class CircuitTreeCellRenderer extends DefaultTreeCellRenderer {
   /**
    * One builder is reused for every row, and each branch clears it first so no HTML carries over
    * from the previous row.
    */
   private final HtmlBuilder htmlBuilder;
   private final Icon allocatedIcon;
   private final Icon unallocatedIcon;
   private final Icon incorrectAllocatedIcon;
   private final Icon ringPassThroughIcon;
   private final Icon ringDropInsertIcon;

   public CircuitTreeCellRenderer() {
      this.htmlBuilder = new HtmlBuilder();
      this.allocatedIcon = Icons.loadIcon(this, "allocatedCircuit.gif");
      this.unallocatedIcon = Icons.loadIcon(this, "unallocatedCircuit.gif");
      this.incorrectAllocatedIcon = Icons.loadIcon(this, "incorrectAllocatedCircuit.gif");
      this.ringPassThroughIcon = Icons.loadIcon(this, "ringPassThroughCircuit.gif");
      this.ringDropInsertIcon = Icons.loadIcon(this, "ringDropInsertCircuit.gif");
   }

   public final Component getTreeCellRendererComponent(
      JTree tree, Object content, boolean isSelected,
      boolean isExpanded, boolean isLeaf, int row, boolean hasFocus
   ) {
      // The base class sets the default text, icon and colours first, so the red foreground set
      // for an earlier row does not carry over.
      super.getTreeCellRendererComponent(
         tree, content, isSelected, isExpanded, isLeaf, row, hasFocus
      );

      if (content instanceof PortGroupNode) {
         PortGroupNode portNode = (PortGroupNode) content;
         AlarmSet alarms = null;

         if (!portNode.isActive()) {
            Connection2 allocated = portNode.getAllocated();
            this.htmlBuilder.clear();
            this.htmlBuilder.beginHtml();
            this.htmlBuilder.beginDefaultTable();
            // Four cells: the padded count, the ring state followed by "to", the connection's
            // status icon and its direction name. The icon must be an ImageIcon for the cast to
            // succeed.
            this.htmlBuilder.addRow(
               new String[] {
                  HtmlBuilder.cell(this.countLabel(portNode)),
                  HtmlBuilder.cell(this.describeRingState(portNode) + "&nbsp;to&nbsp;"),
                  HtmlBuilder.cell(HtmlBuilder.image((ImageIcon) allocated.getStatus().getIcon())),
                  HtmlBuilder.cell("&nbsp;" + allocated.getDirectionName())
               }
            );
            this.htmlBuilder.endTable();
            this.htmlBuilder.endHtml();
            // Alarms for this group take precedence; with none, the icon follows the ring state.
            if (!(alarms = portNode.convert(portNode)).isEmpty()) {
               this.setIcon(this.incorrectAllocatedIcon);
               this.setForeground(Color.RED);
               this.setToolTipText(alarms.describe());
            } else {
               this.setIconFor(portNode);
               this.setToolTipText("Allocated circuits");
            }

            this.setText(this.htmlBuilder.getHtml());
         } else {
            this.htmlBuilder.clear();
            this.htmlBuilder.beginHtml();
            // No table here: the count and ring text go into one paragraph at font size 3.
            this.htmlBuilder.addCells(
               new String[] {
                  HtmlBuilder.beginParagraph(),
                  HtmlBuilder.fontText(this.countLabel(portNode), false, false, 3),
                  HtmlBuilder.fontText(this.describeRingState(portNode), false, false, 3),
                  HtmlBuilder.endParagraph()
               }
            );
            this.htmlBuilder.endHtml();
            this.setText(this.htmlBuilder.getHtml());
            this.setIconFor(portNode);
            this.setToolTipText("Unallocated circuits");
         }
      } else if (content instanceof ComponentTreeNode) {
         ComponentTreeNode circuitNode = (ComponentTreeNode) content;
         // The label is wrapped in single quotes, so a label Main shows as 'Main'.
         this.setText("'" + circuitNode.getLabel() + "'");
         AlarmSet founds;
         if (!(founds = circuitNode.convert(circuitNode)).isEmpty()) {
            this.setIcon(this.incorrectAllocatedIcon);
            this.setForeground(Color.RED);
            this.setToolTipText(founds.describe());
         } else {
            this.setIcon(this.allocatedIcon);
            // isHidden true gives the edit hint and false gives "Not editable".
            this.setToolTipText(circuitNode.isHidden() ? "Click or F2 to edit" : "Not editable");
         }
      } else if (content instanceof TreeNodeItem) {
         TreeNodeItem item = (TreeNodeItem) content;
         this.setText(item.toString());
         this.setIcon(this.unallocatedIcon);
         this.setToolTipText(item.getTitle());
      }

      // Screen readers get a plain-text description, because the visible text may be HTML.
      AccessibleContext accessibleContext;
      (accessibleContext = this.getAccessibleContext())
         .setAccessibleDescription(this.describe(content));
      return this;
   }

   /**
    * Plain-text counterpart of a row: inactive groups name their allocated direction, component
    * rows their label, and UnallocatedPort items their weight as a port number. Any other object
    * gives an empty string.
    */
   private String describe(Object content) {
      if (content instanceof PortGroupNode) {
         PortGroupNode node;
         if (!(node = (PortGroupNode) content).isActive()) {
            return "Allocated circuits: " + node.getAllocated().getDirectionName();
         }

         return "Unallocated circuits";
      }

      if (content instanceof ComponentTreeNode) {
         ComponentTreeNode componentNode = (ComponentTreeNode) content;
         return "Allocated circuit: " + componentNode.getLabel();
      }

      if (content instanceof UnallocatedPort) {
         UnallocatedPort unallocatedNode = (UnallocatedPort) content;
         return "Unallocated circuit: Port " + unallocatedNode.getWeight();
      }

      return "";
   }

   private String countLabel(PortGroupNode portNode) {
      int count = portNode.countChildren();
      assert count >= 0;

      // Counts below 10 get two extra leading spaces so one-digit and two-digit counts line up,
      // e.g. 7 becomes "&nbsp;&nbsp;7&nbsp;". Counts of 100 or more are not padded to match.
      return count < 10 ? "&nbsp;&nbsp;" + count + "&nbsp;" : count + "&nbsp;";
   }

   /**
    * Four cases from isActive and isValid: active and valid is pass through, active and invalid is
    * unallocated, inactive and valid is drop and insert. Inactive and invalid reads the allocated
    * connection's price, so a price of 4 gives "4 circuits".
    */
   private String describeRingState(PortGroupNode portNode) {
      if (portNode.isActive()) {
         if (portNode.isValid()) {
            return "pass through ring circuits";
         } else {
            return "circuits unallocated";
         }
      } else if (portNode.isValid()) {
         return "drop and insert ring circuits";
      } else {
         Connection2 allocated = portNode.getAllocated();
         return allocated.getPrice() + " circuits";
      }
   }

   /**
    * Uses the same four cases as describeRingState, so the icon always matches the ring text.
    */
   private void setIconFor(PortGroupNode portNode) {
      if (portNode.isActive()) {
         if (portNode.isValid()) {
            this.setIcon(this.ringPassThroughIcon);
         } else {
            this.setIcon(this.unallocatedIcon);
         }
      } else if (portNode.isValid()) {
         this.setIcon(this.ringDropInsertIcon);
      } else {
         this.setIcon(this.allocatedIcon);
      }
   }
}
