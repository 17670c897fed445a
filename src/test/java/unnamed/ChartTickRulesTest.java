/*
 * Checks the Interval tick rules behind the chart time ruler and RangeCalculator's wheel zoom.
 * Each rule is asked whether a calendar instant is one of its ticks and what label it gives; the
 * getParent chain is walked to confirm each rule is no longer than its parent and that BASIC ends
 * it. The zoom test passes a range, a pointed unit and a ratio, and checks the new range around
 * that unit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The time ruler of the history and performance charts starts at the hour rule and coarsens
 * through its parents (3, 6 and 12 hours, day, week, labelled then plain month); each rule ticks
 * on its own boundaries. A wheel notch zooms about the unit under the pointer.
 */
public class ChartTickRulesTest {

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute);
    }

    @Test
    public void rulesTickOnTheirBoundariesAndCoarsenInOrder() {
        Calendar tuesdayNoon = at(2026, Calendar.DECEMBER, 8, 12, 0);
        assertTrue(Interval.MULTIPLE_1.contains(tuesdayNoon));
        assertTrue(Interval.MULTIPLE_12.contains(tuesdayNoon));
        assertFalse(Interval.MULTIPLE_1.contains(at(2026, Calendar.DECEMBER, 8, 12, 30)));
        assertFalse(Interval.MULTIPLE_3.contains(at(2026, Calendar.DECEMBER, 8, 13, 0)));
        // COMPOSITE, the day rule, ticks at midnight and not at noon.
        assertFalse(Interval.COMPOSITE.contains(tuesdayNoon));
        assertTrue(Interval.COMPOSITE.contains(at(2026, Calendar.DECEMBER, 8, 0, 0)));
        // Sunday the 6th is a WEEK tick and Tuesday the 8th is not.
        assertTrue(Interval.WEEK.contains(at(2026, Calendar.DECEMBER, 6, 0, 0)));
        assertFalse(Interval.WEEK.contains(at(2026, Calendar.DECEMBER, 8, 0, 0)));
        assertTrue(Interval.BASIC_MARKED.contains(at(2026, Calendar.DECEMBER, 1, 0, 0)));
        assertEquals("12:00", Interval.MULTIPLE_1.getLabel(tuesdayNoon));
        // BASIC ticks at a month start but labels it with an empty string, unlike BASIC_MARKED.
        assertEquals("", Interval.BASIC.getLabel(at(2026, Calendar.DECEMBER, 1, 0, 0)));

        Interval[] chain = { Interval.MULTIPLE_1, Interval.MULTIPLE_3, Interval.MULTIPLE_6, Interval.MULTIPLE_12,
                Interval.COMPOSITE, Interval.WEEK, Interval.BASIC_MARKED, Interval.BASIC };
        // Each rule's parent must be the next rule in the chain and must be no shorter.
        for (int i = 0; i + 1 < chain.length; i++) {
            assertSame(chain[i + 1], chain[i].getParent());
            assertTrue(chain[i].getLength() <= chain[i + 1].getLength());
        }
        assertNull(Interval.BASIC.getParent());
        // the day rule labels the month boundaries on its second line
        assertSame(Interval.BASIC_MARKED, Interval.COMPOSITE.getSecondary());
    }

    @Test
    public void wheelZoomKeepsThePointedUnitInPlace() {
        // one notch in (ratio about -0.1) narrows [0,100) about unit 50; one notch out widens it
        IntInterval in = RangeCalculator.computeRange(new IntInterval(0, 100), 50, 1.0f - 1 / 0.9f);
        assertTrue(in.length() < 100);
        assertTrue(in.getStart() > 0 && in.getEnd() < 100);
        IntInterval out = RangeCalculator.computeRange(new IntInterval(0, 100), 50, 0.1f);
        assertEquals(new IntInterval(-5, 105), out);
    }
}
