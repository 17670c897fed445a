/*
 * Pairs a Color with an int index; both are set in the constructor and are only read through
 * getters.
 */
package unnamed;

import java.awt.Color;

final class ColorIndex
{
    private Color color;
    private int index;

    public ColorIndex(Color color, int index)
    {
        this.color = color;
        this.index = index;
    }

    public final Color getColor()
    {
        return color;
    }

    public final int getIndex()
    {
        return index;
    }
}
