/*
 * Renders numeric table cells in one of two ways. Cells that the table model marks editable get a
 * spinner set to the value's integer part, placed in a new panel. All other cells get a read-only
 * text field showing the value's text. Both copy the background and border the base renderer picks
 * for selection and focus, so they match neighbouring cells.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for editable number fields.
 */
public final class NumberCellRenderer extends DefaultTableCellRenderer
   {
   /** The spinner shown for editable cells. */
   private ValidatedSpinner editor = new ValidatedSpinner();
   /** The read-only field shown for other cells. */
   private LimitedTextField label = new LimitedTextField();

   /**
    * Create the renderer.
    */
   public NumberCellRenderer()
      {
      label.setBorder(null);
      label.setHorizontalAlignment(SwingConstants.LEFT);
      label.setEditable(false);
      editor.setBorder(null);
      } // NumberCellRenderer()

   /**
    * Provide the spinner for editable cells and the read-only field
    * for all others.
    */
   public final Component getTableCellRendererComponent(
                                 final JTable table, final Object value,
                                 final boolean selected, final boolean hasFocus,
                                 final int row, final int column)
      {
      assert value instanceof Number;
      // Called for its effect on this renderer: it sets the background and border for the cell's
      // selection and focus state, which the next lines copy.
      super.getTableCellRendererComponent(table, value, selected, hasFocus,
                                          row, column);
      label.setBackground(getBackground());
      JTextField text = editor.getEditorTextField();
      text.setBackground(getBackground());
      text.setHorizontalAlignment(SwingConstants.LEFT);
      label.setBorder(getBorder());
      editor.setBorder(getBorder());
      if (table.getModel().isCellEditable(row, column))
         {
         // intValue drops any fraction, so 3.7 shows as 3.
         editor.setValue(new Integer(((Number)value).intValue()));
         // The height is held at 24 pixels in all three sizes; the width is left to the panel
         // layout and its horizontal fill constraint.
         editor.setMinimumSize(new Dimension(0, 24));
         editor.setPreferredSize(new Dimension(0, 24));
         editor.setMaximumSize(new Dimension(0, 24));
         JPanel editorPanel = new JPanel();
         editorPanel.setBackground(getBackground());
         editorPanel.setBorder(null);
         editorPanel.setLayout(new ColumnLayout());
         editorPanel.add(editor, new GridConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                     GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                     new Insets(0, 0, 0, 0), 0, 0));
         return editorPanel;
         }
      else
         {
         label.setText(value.toString());
         return label;
         }
      } // getTableCellRendererComponent()
   } // public final class NumberCellRenderer
