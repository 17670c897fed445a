/*
 * Collects readout displays. On normalize it sums their current values and passes that one total
 * to each display's updateMaxLabel; values 2.0 and 3.0 give 5.0 to both displays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TotalsCalculator {
    private final List items = new ArrayList();

    public final void addItem(ReadoutLabels r) {
        this.items.add(r);
    }

    public final void normalize() {
        double total = 0.0D;
        Iterator i = this.items.iterator();
        while (i.hasNext()) {
            ReadoutLabels display = (ReadoutLabels) i.next();
            total += display.getCurrentValue();
        }
        i = this.items.iterator();
        while (i.hasNext()) {
            ReadoutLabels display = (ReadoutLabels) i.next();
            display.updateMaxLabel(total);
        }
    }
}
