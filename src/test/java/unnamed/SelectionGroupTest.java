package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The selection rules that list and row panels rest on. */
public class SelectionGroupTest {

    private static final class Key implements ToggleListener {
        boolean selected;
        public void onSelectionChanged(boolean selected) { this.selected = selected; }
        public void onEnabledChanged(boolean enabled) { }
    }

    @Test
    public void selectMarksOnlyTheKeyHoldingTheValueAndTellsListenersOnce() {
        SelectionGroup group = new SelectionGroup();
        Key first = new Key();
        Key second = new Key();
        group.addValue("a", first, true);
        group.addValue("b", second, false);
        final int[] told = new int[1];
        group.addSelectionListener(new SelectionListener() {
            public void onSelectionChanged() { told[0]++; }
        });

        group.select("b");
        group.select("b");
        assertEquals("b", group.getSelected());
        assertEquals(false, first.selected);
        assertEquals(true, second.selected);
        assertEquals(1, told[0]);

        // An unregistered value clears the selection; reset goes back to the default.
        group.select("unknown");
        assertNull(group.getSelected());
        group.resetToDefault();
        assertEquals("a", group.getSelected());
        assertEquals(true, first.selected);
        assertEquals(3, told[0]);
    }
}
