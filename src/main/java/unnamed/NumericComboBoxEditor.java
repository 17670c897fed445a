package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.ComboBoxEditor;

/**
 * Editor for a numeric combo box whose text field reports text changes to the given validator.
 */
final class NumericComboBoxEditor implements ComboBoxEditor {

  public NumericComboBoxEditor
    (final EditableComboBox parentComboBox
    ,final ValueListener4 parentComboBoxDataValidator) {
    parent_ = parentComboBox;
    textField_ = new LimitedTextField();
    textField_.addTextListener(parentComboBoxDataValidator);
  }

  /**
   * Also moves focus to the field so the selection is visible.
   */
  public final void selectAll() {
    textField_.selectAll();
    textField_.requestFocusInWindow();
  }

  public final Component getEditorComponent() {
    return textField_;
  }

  public final void addActionListener(ActionListener listener) {
    textField_.addActionListener(listener);
  }

  public final void removeActionListener(ActionListener listener) {
    textField_.removeActionListener(listener);
  }

  // Returns the current text of the text field
  public final Object getItem() {
    return textField_.getText();
  }

  // Sets the value of the text field, formatting BigDecimal values with the parent's
  // format. While the popup list is visible the text is set raw.
  public final void setItem(Object anObject) {
    String newString = null;
    // A null item passes null to the text field.
    if (anObject == null) {
      newString = null;
    } else if (anObject instanceof BigDecimal) {
      newString = parent_.format.format(anObject);
    } else {
      newString = anObject.toString();
    }

    // While the popup is open the text is set through setTextRaw instead of setText.
    if (parent_.isPopupVisible()) {
      textField_.setTextRaw(newString);
    } else {
      textField_.setText(newString);
    }
  }

  private final LimitedTextField textField_;
  private EditableComboBox parent_;
}
