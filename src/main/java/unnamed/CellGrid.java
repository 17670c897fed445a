/*
 * Paints a grid of cells and draws a rounded, filled shape over each cell marked as visited.
 * Column widths and row heights come from the ColumnLayout each time paint runs. Cell edges that
 * touch another visited cell are left open, so neighbouring visited cells merge into one shape.
 * Cells are marked and cleared between paints through markVisited and clearVisited.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public final class CellGrid
{

    public CellGrid(ColumnLayout columnlayout, int i, int j)
    {
        grid = columnlayout;
        // The visited flags always form 6 rows of 7 columns and are indexed as [row][column].
        visited = new boolean[6][7];
    }

    public final void paint(Graphics2D graphics2d, Color color)
    {
        // Index 0 of the sizes holds the column widths and index 1 the row heights; both are kept
        // so the width and height getters can return them later.
        int sizes[][] = grid.getCellSizes();
        columnWidths = sizes[0];
        rowHeights = sizes[1];
        Rectangle rectangle = new Rectangle();
        rectangle.x = grid.getOrigin().x;
        // Walks column by column from the layout origin, adding each width to x and each height to
        // y, so every cell starts where the one before it ended.
        for(int i = 0; i < columnWidths.length; i++)
        {
            rectangle.width = columnWidths[i];
            rectangle.y = grid.getOrigin().y;
            for(int j = 0; j < rowHeights.length; j++)
            {
                rectangle.height = rowHeights[j];
                Graphics2D target = graphics2d;
                Rectangle cell = rectangle;
                Color fillColor = color;
                int k = i;
                int l = j;
                if(isVisited(k, l))
                {
                    RoundedBorderPainter painter = new RoundedBorderPainter(cell.x, cell.y, cell.width, cell.height, 12);
                    painter.setFillColor(fillColor);
                    painter.setBorderColor(Color.LIGHT_GRAY);
                    // An edge is drawn only where the neighbour is not visited. For example, at
                    // column 2, row 3 with column 1 visited and column 3 not, the left edge stays
                    // open and the right edge is drawn.
                    painter.setLeftEdge(!isVisited(k - 1, l));
                    painter.setRightEdge(!isVisited(k + 1, l));
                    painter.setBottomEdge(!isVisited(k, l + 1));
                    painter.setTopEdge(!isVisited(k, l - 1));
                    painter.paint(target);
                }
                rectangle.y += rectangle.height;
            }

            rectangle.x += rectangle.width;
        }

    }

    public final boolean isVisited(int i, int j)
    {
        // Out-of-range coordinates, including the -1 and +1 neighbours of border cells, count as
        // not visited, so cells on the outside get a drawn edge.
        if(i < 0 || j < 0 || j >= visited.length || i >= visited[j].length)
            return false;
        else
            return visited[j][i];
    }

    public final void markVisited(int i, int j)
    {
        // No bounds check here: a column outside 0..6 or a row outside 0..5 throws
        // ArrayIndexOutOfBoundsException.
        visited[j][i] = true;
    }

    public final void clearVisited()
    {
        for(int i = 0; i < visited.length; i++)
        {
            boolean aflag[] = visited[i];
            for(int j = 0; j < aflag.length; j++)
                aflag[j] = false;

        }

    }

    public final int getColumnCount()
    {
        return visited[0].length;
    }

    public final int getRowCount()
    {
        return visited.length;
    }

    /**
     * Only valid after paint has run at least once, because the widths are cached there.
     */
    public final int getColumnWidth(int i)
    {
        return columnWidths[i];
    }

    public final int getRowHeight(int i)
    {
        return rowHeights[i];
    }

    public final Point getOrigin()
    {
        return grid.getOrigin();
    }

    private ColumnLayout grid;
    private int columnWidths[];
    private int rowHeights[];
    private boolean visited[][];
}
