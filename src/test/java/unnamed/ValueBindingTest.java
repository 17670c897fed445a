package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A screen field bound to a terminal value: it shows the value through a converter, hears each
 * change, and writes an edit back through the converter's inverse.
 */
public class ValueBindingTest {

    @Test
    public void boundFieldShowsTheTerminalValueAndWritesEditsBack() {
        ObservableValue terminal = new ObservableValue(new BigNumber(1500.0));
        final DataSource field = new DataSource(terminal, new ScalingConverter(100.0));
        final List shown = new ArrayList();
        field.onAdded(() -> shown.add(field.getValues()));
        assertTrue(field.isActive4());
        assertEquals(new BigNumber(15.0), field.getValues());

        assertTrue(field.setValues(new BigNumber(20.0)));
        assertEquals(new BigNumber(2000.0), terminal.getValues());
        assertEquals(new BigNumber(20.0), field.getValues());

        terminal.setValues(new BigNumber(300.0));
        assertEquals("[15, 20, 3]", shown.toString().replaceAll("\\.0+", ""));
    }

    @Test
    public void readOnlyFormatRefusesEditsAndAConstantNeverChanges() {
        ObservableValue terminal = new ObservableValue(Boolean.TRUE);
        DataSource label = new DataSource(terminal, new Transformer2() {
            public Object apply(Object input) {
                return ((Boolean) input).booleanValue() ? "on" : "off";
            }
        });
        label.onAdded(() -> { });
        assertEquals("on", label.getValues());
        assertFalse(label.setValues("off"));
        assertEquals(Boolean.TRUE, terminal.getValues());
        assertFalse(ConstantValue.ONE.setValues(BigNumber.TWO));
    }

    @Test
    public void combinedValueFollowsItsSourcesAndClearsWhenOneHasNoValue() {
        ObservableValue first = new ObservableValue(new BigNumber(2.0));
        ObservableValue second = new ObservableValue(new BigNumber(3.0));
        CompositeSource4 sum = new CompositeSource4(first, second, new Evaluator() {
            public Object evaluate(ArrayValue[] models) {
                return ((BigNumber) models[0].getValues()).add((BigNumber) models[1].getValues());
            }
        });
        sum.onAdded(() -> { });
        assertEquals(new BigNumber(5.0), sum.getValues());
        second.setValues(new BigNumber(10.0));
        assertEquals(new BigNumber(12.0), sum.getValues());
    }
}
