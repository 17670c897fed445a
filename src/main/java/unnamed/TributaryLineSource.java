/*
 * Adapts a TributaryTablePanel2 to TableData and IndexedValueSource by forwarding each call. reset
 * triggers the fill of the selected rows and stop selects all rows. Index checks and values come
 * straight from the table.
 */
package unnamed;

import wmt.common.components.TableData;
import wmt.common.components.TributaryTablePanel2;

/**
 * Lets the table with its Select All and Fill Selection buttons work on a plug-in's tributary
 * lines: Fill Selection copies the top selected row down, Select All selects every line.
 */
final class TributaryLineSource implements TableData, IndexedValueSource {
    private final TributaryTablePanel2 lines;

    TributaryLineSource(TributaryTablePanel2 lines) {
        this.lines = lines;
    }

    public final void reset() {
        lines.fillSelectedRows();
    }

    public final void stop() {
        lines.selectAll();
    }

    public final boolean isValidIndex(int index) {
        return lines.isValidIndex(index);
    }

    public final Value getValueAt2(int index) {
        return lines.getValueAt2(index);
    }
}
