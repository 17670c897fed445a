/*
 * Joins two array-backed tables through CombinedDataTable and checks how the joined table reads,
 * writes and reports changes. A listener counts the joined table's change notifications. The test
 * compares that count before and after each change, so it does not depend on how many
 * notifications one change sends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Two tables joined by row, as the ethernet diagnostics join a port's status and settings rows and
 * the alarm I/O screen its states and events: the first table's value wins on a read, a write goes
 * to the table that holds the row, and a change of either table reaches the joined table's
 * listeners.
 */
public class JoinedTableTest {

    @Test
    public void firstTableWinsAWriteGoesWhereTheValueIsAndEitherChangeIsHeard() {
        // The first table has two rows, and its second value is null. The second table has three
        // rows.
        ObservableValue first = new ObservableValue(new Object[] {"a", null});
        ObservableValue second = new ObservableValue(new Object[] {"x", "y", "z"});
        CombinedDataTable joined = new CombinedDataTable(new PublishedArrayTable(first), new PublishedArrayTable(second));
        final int[] heard = {0};
        joined.onAdded(() -> heard[0]++);

        // The joined table has as many rows as the longer table.
        assertEquals(3, joined.getRowCount());
        assertEquals("a", joined.getValueAt(0, PublishedArrayTable.arrayKey));
        // The first table's null at row 1 lets the second table's value show through.
        assertEquals("y", joined.getValueAt(1, PublishedArrayTable.arrayKey));

        int before = heard[0];
        // The write lands in the second table, because that table holds the value at row 1.
        assertTrue(joined.setValueAt(1, PublishedArrayTable.arrayKey, "w"));
        assertEquals("w", ((Object[]) second.getValues())[1]);
        assertTrue("a change of the second table is not heard", heard[0] > before);

        before = heard[0];
        first.setValues(new Object[] {"b", "c"});
        assertTrue("a change of the first table is not heard", heard[0] > before);
        // Once the first table has a value at row 1, it wins over the second table's w.
        assertEquals("c", joined.getValueAt(1, PublishedArrayTable.arrayKey));
    }
}
