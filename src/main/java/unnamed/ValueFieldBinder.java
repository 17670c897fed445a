/*
 * Keeps a text field and a DecimalValue model in step between start and stop. start shows the
 * model's value in the field and registers a listener on each side. refreshFieldFromModel copies
 * the model into the field. commitFieldToModel parses the field into the model. The text is red
 * while the model reports out of range or the text cannot be parsed.
 */
package unnamed;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

class ValueFieldBinder implements StartStoppable {
    final DecimalValue model;
    private final StateChangeListener valueListener;
    final Viewable textField;
    private final ActionSink fieldListener;
    /**
     * When true the field shows text from the model's format; otherwise it holds the BigDecimal
     * itself.
     */
    private final boolean formatted;

    public ValueFieldBinder(DecimalValue model, Viewable textField, boolean formatted) {
        this.model = model;
        this.textField = textField;
        this.formatted = formatted;
        this.valueListener = new ModeSelectListener(this);
        this.fieldListener = new ForwardingHandler(this);
    }

    private void updateField(BigDecimal decimal) {
        if (this.formatted) {
            this.textField.setValue(this.model.createFormat().format(decimal));
        } else {
            this.textField.setValue(decimal);
        }
        // The colour follows the model's range check, so a value shown from the model can still
        // appear red.
        setValidColor(this.model.isInRange());
    }

    private void setValidColor(boolean valid) {
        this.textField.getComponent().setForeground(valid ? Color.BLACK : Color.RED);
    }

    public void start() {
        updateField(this.model.getValue6());
        this.model.addItem(this.valueListener);
        this.textField.addListener(this.fieldListener);
    }

    public void stop() {
        // Removing both listeners stops either side from updating the other after stop.
        this.model.removeItem(this.valueListener);
        this.textField.removeListener(this.fieldListener);
    }

    static void refreshFieldFromModel(ValueFieldBinder binder) {
        String text = binder.textField.getValue().toString();
        BigDecimal decimal = binder.model.getValue6();
        if (!decimal.equals(text)) {
            binder.updateField(decimal);
        }
    }

    static void commitFieldToModel(ValueFieldBinder binder) {
        try {
            Object value = binder.textField.getValue();
            // Text is parsed with the model's format, falling back to a default DecimalFormat, and
            // the Number's toString feeds BigDecimal; in a US locale the fallback turns "1,234.5"
            // into 1234.5.
            if (value instanceof String) {
                try {
                    binder.model.setValue(new BigDecimal(binder.model.createFormat().parse((String) value).toString()));
                } catch (ParseException e) {
                    // fall back to the default locale format
                    binder.model.setValue(new BigDecimal(new DecimalFormat().parse((String) value).toString()));
                }
            } else {
                binder.model.setValue((BigDecimal) value);
            }
            binder.setValidColor(binder.model.isInRange());
        } catch (ParseException e) {
            // Reached only when both parses fail; the model keeps its old value and the text turns
            // red.
            binder.setValidColor(false);
        }
    }
}
