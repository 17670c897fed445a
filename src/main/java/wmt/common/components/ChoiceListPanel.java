/*
 * Panel that shows the given choices in a scrolling JList filling its center, with each cell drawn
 * by a BlackForegroundRenderer built with this panel.
 */
package wmt.common.components;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A list of choices whose text stays black, selected or not.
 */
final class ChoiceListPanel extends JPanel {
  private final JList choiceList;

  ChoiceListPanel(Object[] choices) {
    this.choiceList = new JList(choices);
    this.choiceList.setCellRenderer(new BlackForegroundRenderer(this));
    setLayout(new BorderLayout());
    // The center position lets the scroll pane take all of the panel's space.
    add(new JScrollPane(this.choiceList), BorderLayout.CENTER);
  }
}
