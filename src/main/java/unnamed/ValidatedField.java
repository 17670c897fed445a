/*
 * Wraps a LimitedTextField with a Describable validator. Rejected text is marked with the
 * "InvalidField" colour and the validator's description as tooltip, and accepted text restores the
 * original look. The value from the last setValue call is what getValidValue falls back to and
 * what revertInput restores. The constructor registers text and focus listeners on the field.
 */
package unnamed;

import java.awt.Color;

public final class ValidatedField {
  LimitedTextField component;
  Describable validator;
  private Color defaultBackground;
  String value;
  private String defaultToolTip;

  public ValidatedField(LimitedTextField component, Describable validator) {
    this.component = component;
    this.validator = validator;
    // The background at construction is what restoreBackground always returns to.
    defaultBackground = this.component.getBackground();
    this.component.addTextListener(new ControllerForwarder(this));
    this.component.addFocusListener(new FocusRefreshListener(this));
  }

  final void restoreToolTip() {
    component.setToolTipText(defaultToolTip);
  }

  final void restoreBackground() {
    component.setBackground(defaultBackground);
  }

  public final void setValue(String value) {
    this.value = value;
    component.setText(value);
    // The tooltip is captured after the text is set, so restoreToolTip goes back to the one
    // current at the last setValue call, which is null before any call.
    defaultToolTip = component.getToolTipText();
  }

  public final String getValidValue() {
    String text = component.getText();
    // Falls back to the last setValue value: with value "5" and rejected text "x" it returns "5",
    // and null before any setValue.
    return validator.accepts(text) ? text : this.value;
  }

  // marks the field as invalid or restores its normal look, depending on the current text
  static void checkInput(ValidatedField field) {
    String text = field.component.getText();
    if (field.validator.accepts(text)) {
      field.restoreBackground();
      field.restoreToolTip();
      return;
    }
    // The description stays as the tooltip until the text is accepted again or the field is
    // reverted.
    field.component.setBackground(UiTheme.getColor("InvalidField"));
    field.component.setToolTipText(field.validator.describe());
  }

  // restores the normal look and the last accepted text
  static void revertInput(ValidatedField field) {
    field.restoreBackground();
    field.restoreToolTip();
    field.component.setText(field.value);
  }
}
