package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every added layer renumbers all layers, so each one knows its index and the total count.
 */
public final class EntryRegistry implements Factory
{
    private List entries = new ArrayList();

    /**
     * Adds a rendering layer for the specified entry and updates the position
     * of every layer
     *
     * @param entry the column specification of the new layer
     * @return the newly created rendering layer
     */
    public final ChartRenderer create(TableColumnSpec entry)
    {
        RowHighlightLayer renderer = new RowHighlightLayer(entry);
        entries.add(renderer);

        for (int i = 0; i < entries.size(); i++)
        {
            RowHighlightLayer r = (RowHighlightLayer) entries.get(i);
            // Example: adding the third entry gives the layers (0,3), (1,3) and (2,3).
            r.setStartAndCount(i, entries.size());
        }

        return renderer;
    }
}
