/*
 * Renders each list entry as an EntryGroup, showing its icon and group key, and greys it out when
 * the dialog finds no partners for that group.
 */
package wmt.common.components;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ComponentCellRenderer extends DefaultListCellRenderer {

   private CreateProtectionDialog view;

   ComponentCellRenderer(CreateProtectionDialog view) {
      this.view = view;
   }

   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // The superclass call sets selection colours and border first; the lines below only replace
      // the icon, the text and the enabled state.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      EntryGroup group = (EntryGroup)value;
      this.setIcon(group.getIcon());
      this.setText(group.getGroupKey());
      this.setEnabled(CreateProtectionDialog.partnersForGroup(this.view, group).size() != 0);
      return this;
   }
}
