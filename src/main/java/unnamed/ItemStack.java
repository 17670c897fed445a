/*
 * Lays out a vertical stack of callouts so that neighbouring text baselines are at least one font
 * line apart and stay within the drawing height. It then gives every callout the width of the
 * widest text and draws each one left or right. The spacing pass treats list order as top to
 * bottom and moves items through shiftTextY, so each call changes their stored positions.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final
class ItemStack
{
    private List items = new ArrayList();
    /**
     * True draws every item with drawLeft and false with drawRight.
     */
    private final boolean alignTop;

    public ItemStack(boolean align)
    {
        this.alignTop = align;
    }

    public final void addItem(CallOut item)
    {
        this.items.add(item);
    }

    public final void layoutAndDraw(Graphics2D g, Dimension ds)
    {
        FontMetrics fm = g.getFontMetrics();
        int lineHeight = fm.getHeight();
        int topMargin = fm.getAscent();
        // The lowest allowed baseline, leaving room for descenders: the height minus the font
        // descent.
        int bottomMargin = ds.height - fm.getDescent();
        int maxVerticalOverlap = lineHeight;

        if (this.items.size() != 0)
        {
            // For each adjacent pair, the missing gap is split: half moves the upper item up and
            // the other half, rounded up, moves the lower one down. For example, with lineHeight
            // 14 and Ys 100 and 105 the pad is 9, the items move to 96 and 110, and the gap is 14.
            for (int index = 1 ; index < this.items.size() ; index ++)
            {
                CallOut arrangePositions = itemAt(index - 1);
                int allowedPad = (maxVerticalOverlap -
                                    (itemAt(index).getTextY() - arrangePositions.getTextY()));

                shiftUp(maxVerticalOverlap, index - 1, allowedPad / 2);
                shiftDown(maxVerticalOverlap, index, (allowedPad + 1) / 2);
            }
            // Pulls the stack up if the last baseline is below the bottom margin, then pushes it
            // down if the first is above the top margin; the top pass runs last, so the top margin
            // wins when both apply.
            shiftUp(
                maxVerticalOverlap,
                this.items.size() - 1,
                itemAt(this.items.size() - 1).getTextY() - bottomMargin);

            shiftDown(maxVerticalOverlap, 0, topMargin - itemAt(0).getTextY());
        }

        // All callouts get the widest text width as their minimum width, so their boxes line up.
        int minWidth = 0;

        for (Iterator iterator = this.items.iterator() ; iterator.hasNext() ;)
        {
            CallOut item = (CallOut) iterator.next();
            minWidth = Math.max(minWidth, item.textWidth(g));
        }

        for (Iterator iterator = this.items.iterator() ; iterator.hasNext() ;)
        {
            CallOut c = (CallOut) iterator.next();

            c.setMinWidth(minWidth);
        }
        for (Iterator iterator = this.items.iterator() ; iterator.hasNext() ;)
        {
            CallOut item = (CallOut) iterator.next();

            if (this.alignTop)
                item.drawLeft(g);
            else
                item.drawRight(g);
        }
    }

    /**
     * Moves item `to` up by limit, then walks upward moving each earlier item just enough to
     * restore the threshold gap, never more than limit, and stops at the first pair already far
     * enough apart; a negative limit does nothing.
     */
    private void shiftUp(int threshold, int to, int limit)
    {
        if (limit < 0)
        {
            return;
        }
        itemAt(to).shiftTextY(- limit);

        for (int index = to - 1 ; index >= 0 ; -- index)
        {
            CallOut c1 = itemAt(index + 1);
            CallOut c2 = itemAt(index);
            int diff = threshold - (c1.getTextY() - c2.getTextY());

            if (diff <= 0)
                break;
            limit = Math.min(diff, limit);
            c2.shiftTextY(- limit);
        }
    }

    /**
     * The downward twin of shiftUp: it moves item `from` down and pushes later items down only as
     * far as needed.
     */
    private void shiftDown(int threshold, int from, int limit)
    {
        if (limit < 0)
        {
            return;
        }
        this.itemAt(from).shiftTextY(limit);

        for (int index = from + 1 ; index < this.items.size() ; ++ index)
        {
            CallOut c1 = itemAt(index - 1);
            CallOut c2 = itemAt(index);
            int diff = threshold - (c2.getTextY() - c1.getTextY());

            if (diff <= 0)
                break;
            limit = Math.min(diff, limit);
            c2.shiftTextY(limit);
        }
    }
    private CallOut itemAt(int index)
    {
        return (CallOut) this.items.get(index);
    }

    /**
     * Elements are appended unchecked; itemAt casts each one to CallOut, so any other type throws
     * ClassCastException at layout time.
     */
    public final void addAll(List all)
    {
        this.items.addAll(all);
    }
}
