/*
 * Checks the value rules behind the protocol commander with no terminal involved. The hex round
 * trip through StringUtils and the duration text from DateFormatter2 are each checked once. The
 * selector is driven through one long sequence of filter and selection calls on a single
 * SelectableListModel. A listener records the last value it reports.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules under the protocol commander: the hex form of the values that XML mode reads and
 * writes, and the search of the object selector.
 */
public class CommanderValueRulesTest {

    @Test
    public void xmlValuesAreSpaceSeparatedHexBytes() {
        // Each space-separated pair becomes one byte, and an empty string gives an empty array
        // rather than an error.
        assertArrayEquals("Hill".getBytes(), StringUtils.parseHex("48 69 6c 6c"));
        assertEquals(0, StringUtils.parseHex("").length);
        // Bytes are written as two lowercase digits, so -1 becomes ff and 10 keeps its leading
        // zero as 0a.
        assertEquals("ff 0a 48", StringUtils.toHexString(new byte[] { -1, 10, 'H' }));
    }

    @Test(expected = NumberFormatException.class)
    public void aValueThatIsNotHexIsRefused() {
        StringUtils.parseHex("4g");
    }

    @Test
    public void theSelectorKeepsTheItemsHoldingEachWordInOrderAndItsSelection() {
        SelectableListModel model = new SelectableListModel(Arrays.asList(new String[] { "HR_SYSTEM_DATE", "HR_SYSTEM_UPTIME", "SYS_NAME" }));
        // A one-element array lets the anonymous listener record values, because a local captured
        // by the inner class must be final.
        final Object[] heard = new Object[1];
        model.addListener(new ValueListener() {
            public void onValueChanged(Object value) {
                heard[0] = value;
            }
        });
        // A new model selects its first item.
        assertEquals("HR_SYSTEM_DATE", model.getSelected());

        // Every word must appear in the item, in the order given and regardless of case.
        // HR_SYSTEM_UPTIME holds SYS and then UP. SYS_NAME has no UP, and HR_SYSTEM_DATE has no
        // UP.
        model.setFilter("sys up");
        assertEquals(1, model.getListModel().getSize());
        // Filtering alone does not notify. reselect reports the item that the narrowed list now
        // selects.
        model.reselect();
        assertEquals("HR_SYSTEM_UPTIME", heard[0]);

        model.setFilter("");
        assertEquals(3, model.getListModel().getSize());
        // Clearing the filter keeps the selected item, so the lead index is UPTIME's position in
        // the full list.
        assertEquals(1, model.getSelectionModel().getLeadSelectionIndex());
        model.selectNext();
        // The first step moves from index 1 to 2. The second finds no next item and stays on
        // SYS_NAME rather than wrapping to the first item.
        model.selectNext();
        model.reselect();
        assertEquals("SYS_NAME", model.getSelected());

        // DATE comes after SYS in HR_SYSTEM_DATE, so the words are out of order and nothing
        // matches.
        model.setFilter("date sys");
        assertEquals(0, model.getListModel().getSize());
        // A name that is not among the items leaves the selection unchanged.
        model.setSelected("NOT_LISTED");
        assertEquals("SYS_NAME", model.getSelected());
        model.setFilter("date");
        // Selecting an item that the filter hides brings back the full list, as the size of 3
        // below shows.
        model.setSelected("HR_SYSTEM_UPTIME");
        assertEquals("HR_SYSTEM_UPTIME", heard[0]);
        assertEquals(3, model.getListModel().getSize());
    }

    @Test
    public void durationsShowTheTwoLargestUnitsOrAllButAnEmptyYear() {
        // 86400 + 7200 + 180 + 4 = 93784 seconds, which is one day, two hours, three minutes and
        // four seconds. The method is given this count of seconds.
        long seconds = 86400 + 2 * 3600 + 3 * 60 + 4;
        assertEquals("1 day, 2 hours", DateFormatter2.formatMillis(seconds, false));
        assertEquals("1 day, 2 hours, 3 mins, 4 secs", DateFormatter2.formatMillis(seconds, true));
        // With false, the two largest non-zero units are shown, so the empty day count is passed
        // over between the year and the hours.
        assertEquals("1 year, 2 hours", DateFormatter2.formatMillis(31536000L + 7200, false));
    }
}
