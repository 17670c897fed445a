package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds integer-keyed color and size entries that the legend panel draws.
 */
public final class ColorLegend
{
    /**
     * Construct a new color legend.  The swatch size is fixed at 16 pixels.
     *
     * @param ts            ignored
     */
    public ColorLegend(int ts)
    {
        // A TreeMap keeps entries in ascending key order.
        colorMap = new TreeMap();
        legendPanel = new PieChartPanel(this);
        swatchSize = 16;
        legendPanel.setPreferredSize(new Dimension(100, 100));
    }

    /**
     * Returns the legend component which should be added to the GUI.
     *
     * @return              the legend display component
     */
    public final JComponent getComponent()
    {
        return legendPanel;
    }

    /**
     * Updates an entry in the color map. Entries may be added or modified.
     *
     * @param i             the key for the pair under manipulation
     * @param color         color to be assigned to the entry
     * @param size          value to be assigned to the entry
     */
    public final void setColor(int i, Color color,
                                    int size)
    {
        // Setting an existing key replaces its entry.
        Integer integer1 = new Integer(i);
        ColorIndex colorentry = new ColorIndex(color, size);
        colorMap.put(integer1, colorentry);
        // Every change repaints the panel so it matches the map.
        legendPanel.repaint();
    }

    /**
     * Remove an entry in the color map.
     *
     * @param i             the key for the pair to be deleted
     */
    public final void removeColor(int i)
    {
        Integer integer1 = new Integer(i);
        // Removing an absent key changes nothing but still repaints.
        colorMap.remove(integer1);
        legendPanel.repaint();
    }


    /**
     * A map from integer keys to their color entries.
     */
    final Map colorMap;

    /** Swatch size is the size in pixels of the color blocks. */
    final int swatchSize;

    /** The displayed legend panel itself. */
    private final JPanel legendPanel;
}
