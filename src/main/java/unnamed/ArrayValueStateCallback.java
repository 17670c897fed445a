/*
 * Mirrors the state of an ArrayValue onto the label of an IconLabelField each time getItems2 is
 * called. While the value is not active, the label is disabled, grey and shows a "Reading..."
 * tooltip. Otherwise it is an enabled black label whose colour and tooltip follow the Boolean
 * value.
 */
package unnamed;

import java.awt.Color;

final class ArrayValueStateCallback implements Callback2
{
    private ArrayValue arrayValue;
    private IconLabelField labelField;

    ArrayValueStateCallback(final IconLabelField labelField, final ArrayValue arrayValue) {
        super();
        this.labelField = labelField;
        this.arrayValue = arrayValue;
    }

    @Override
    public final void getItems2() {
        if (!this.arrayValue.isActive4()) {
            this.labelField.label.setEnabled(false);
            this.labelField.color = IconLabelField.LIGHT_COLOR;
            this.labelField.label.setForeground(Color.LIGHT_GRAY);
            this.labelField.label.repaint();
            this.labelField.label.setToolTipText("Reading...");
            return;
        }
        this.labelField.label.setEnabled(true);
        final Boolean b = (Boolean) this.arrayValue.getValues();
        // True selects the field's title as tooltip and DARK_COLOR; false selects its tooltip text
        // and ACCENT_COLOR.
        this.labelField.label.setToolTipText(b ? this.labelField.title : this.labelField.tooltip);
        this.labelField.color = (b ? IconLabelField.DARK_COLOR : IconLabelField.ACCENT_COLOR);
        this.labelField.label.setForeground(Color.BLACK);
        this.labelField.label.repaint();
    }
}
