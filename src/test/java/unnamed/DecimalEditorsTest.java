/*
 * Checks the decimal editors outside any screen. A LimitedTextField is bound to a FrequencyRange
 * through ValueFieldBinder. The bound field must push typed values to the model and turn red
 * outside the range, until the binder is stopped. Separate tests check FormattedSpinner's bounds
 * and RangeCellEditor on an empty cell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.Test;

/**
 * The decimal editors of the configuration screens: a typed value reaches its model, and the
 * editors refuse or flag a value outside the model's range.
 */
public class DecimalEditorsTest {

    /**
     * Replaces the field's whole text, then waits until the debounced notification has run, so the
     * model can be read right after.
     */
    private static void type(LimitedTextField field, String text) throws Exception {
        Document document = field.getDocument();
        document.remove(0, document.getLength());
        document.insertString(0, text, null);
        // The field tells its listeners after its debounce timer, on the event thread.
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void aTypedValueReachesTheBoundModelAndAnOutOfRangeOneIsDrawnRed() throws Exception {
        // A range from 0 to 100 in steps of .001 with three decimals, so 12.5 is inside it and 250
        // is outside.
        FrequencyRange model = new FrequencyRange(new BigDecimal("0"), new BigDecimal("100"),
                new BigDecimal(".001"), 3, true);
        LimitedTextField field = new LimitedTextField();
        field.setNotifyOnEdit(true);
        ValueFieldBinder binder = new ValueFieldBinder(model, new TextFieldAdapter(field), true);
        binder.start();

        type(field, "12.5");
        assertEquals(0, model.getValue6().compareTo(new BigDecimal("12.5")));
        assertEquals(Color.BLACK, field.getForeground());

        type(field, "250");
        // A value outside the range still reaches the model. Only the colour marks it as invalid.
        assertEquals(0, model.getValue6().compareTo(new BigDecimal("250")));
        assertEquals(Color.RED, field.getForeground());

        // Once stopped, edits no longer reach the model.
        binder.stop();
        type(field, "7");
        assertEquals(0, model.getValue6().compareTo(new BigDecimal("250")));
    }

    @Test
    public void theSpinnerRefusesAValueAboveItsMaximumAndStepsNoFurtherThanItsBounds() {
        FormattedSpinner spinner = new FormattedSpinner();
        spinner.setMinimum(new BigDecimal("0"));
        spinner.setMaximum(new BigDecimal("10"));
        spinner.setValue(new BigDecimal("9"));
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) spinner.getValue()));

        spinner.setValue(new BigDecimal("20"));
        // A value above the maximum of 10 is refused, and the spinner keeps the 9 it had.
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) spinner.getValue()));

        // From 9 the next step lands on the maximum. At 0 the previous step stays at the minimum.
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) spinner.getNextValue()));
        spinner.setValue(new BigDecimal("0"));
        assertEquals(0, new BigDecimal("0").compareTo((BigDecimal) spinner.getPreviousValue()));
    }

    @Test
    public void theRangeEditorOpensOnACellWithNoValue() {
        RangeCellEditor editor = new RangeCellEditor(new CyclicBigDecimalRange(new BigDecimal("0"),
                new BigDecimal("10"), new BigDecimal("1"), 0, false), "");
        // A null cell value gives an empty text, rather than the range's minimum or an error.
        assertEquals("", ((JTextField) editor.getTableCellEditorComponent(new JTable(1, 1), null, true, 0, 0)).getText());
    }
}
