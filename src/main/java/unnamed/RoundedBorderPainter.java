package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Provides an anti-aliased, rounded rectangle for use as borders.
 */

public final class RoundedBorderPainter
{
	/** the left x coordinate of the rect */
    private final int x;
    
    /** the top y coordinate of the rect */
    private final int y;

    /** the width of the rect */
    private final int width;
    
    /** the height of the rect */
    private final int height;

    /** the radius of the corner arcs */
    private int cornerSize;

    /** the color to fill with */
    private Color fillColor = Color.WHITE;

    /** the color to border with */
    private Color borderColor = Color.BLACK;

    /** true if left edge is present */
    private boolean leftEdge = true;

    /** true if right edge is present */
    private boolean rightEdge = true;

    /** true if top edge is present */
    private boolean topEdge = true;

    /** true if bottom edge is present */
    private boolean bottomEdge = true;

    /** the stroke width */
    private int strokeWidth = 1;

    /**
     * Constructs a rounded border painter with the specified
     * properties.
     * 
     * @param x the left x coordinate of the rect
     * @param y the top y coordinate of the rect
     * @param width the width of the rect
     * @param height the height of the rect
     * @param arcD the radius of the arcs at the corners
     */
    
    public RoundedBorderPainter(int x, int y, int width, int height, int arcD)
	{
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cornerSize = arcD;
    }

    /**
     * Paints the rounded border in <tt>g</tt>.
     * 
     * @param g a Graphics2D in which to paint the border
     */
    
    public final void paint(Graphics2D g)
    {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(strokeWidth));

		g.setColor(fillColor);
		// The center and four edge strips are filled first; the corners are painted separately
		// below. This needs width and height of at least twice cornerSize, or the widths come out
		// negative.
		g.fillRect(x + cornerSize, y + cornerSize, width - (cornerSize << 1), height - (cornerSize << 1));
			
		g.fillRect(x + cornerSize, y, width - (cornerSize << 1), cornerSize);
		g.fillRect(x + cornerSize, y + height - cornerSize, width - (cornerSize << 1), cornerSize);
		g.fillRect(x, y + cornerSize, cornerSize, height - (cornerSize << 1));
		g.fillRect(x + width - cornerSize, y + cornerSize, cornerSize, height - (cornerSize << 1));	
		
        if (leftEdge && topEdge)
        {
			g.setColor(fillColor);
			// Corners are arcs of size 2 * cornerSize. The arc is used only when both adjoining
			// edges are present; otherwise the corner is filled square and only the present edges
			// are drawn to the corner point.
			g.fillArc(x, y, cornerSize << 1, cornerSize << 1, 90, 90);
			g.setColor(borderColor);
			g.drawArc(x, y, cornerSize << 1, cornerSize << 1, 90, 90);
		}
		else
		{
			g.setColor(fillColor);
			g.fillRect(x, y, cornerSize, cornerSize);
			g.setColor(borderColor);
			if (leftEdge)
				g.drawLine(x, y, x, y + cornerSize);
			if (topEdge)
				g.drawLine(x, y, x + cornerSize, y);
		}

        if (leftEdge && bottomEdge)
        {
			g.setColor(fillColor);
            g.fillArc(x, y + height - (cornerSize << 1), cornerSize << 1, cornerSize << 1, 180, 90);
			g.setColor(borderColor);
            g.drawArc(x, y + height - (cornerSize << 1), cornerSize << 1, cornerSize << 1, 180, 90);
		}
		else
		{
			g.setColor(fillColor);
			g.fillRect(x, y + height - cornerSize, cornerSize, cornerSize);
			g.setColor(borderColor);
			if (bottomEdge)
				g.drawLine(x, y + height, x + cornerSize, y + height);
			if (leftEdge)
				g.drawLine(x, y + height, x, y + height - cornerSize);
		}

        if (rightEdge && topEdge)
        {
			g.setColor(fillColor);
            g.fillArc(x + width - (cornerSize << 1), y, cornerSize << 1, cornerSize << 1, 0, 90);
			g.setColor(borderColor);
            g.drawArc(x + width - (cornerSize << 1), y, cornerSize << 1, cornerSize << 1, 0, 90);
		}
		else
		{
			g.setColor(fillColor);
			g.fillRect(x + width - cornerSize, y, cornerSize, cornerSize);
			g.setColor(borderColor);
			if (topEdge)
				g.drawLine(x + width, y, x + width - cornerSize, y);
			if (rightEdge)
				g.drawLine(x + width, y, x + width, y + cornerSize);
		}

        if (rightEdge && bottomEdge)
        {
			g.setColor(fillColor);
            g.fillArc(x + width - (cornerSize << 1), y + height - (cornerSize << 1), cornerSize << 1, cornerSize << 1, 270, 90);    
		    g.setColor(borderColor);
            g.drawArc(x + width - (cornerSize << 1), y + height - (cornerSize << 1), cornerSize << 1, cornerSize << 1, 270, 90);
		}
		else
		{
			g.setColor(fillColor);
			g.fillRect(x + width - cornerSize, y + height - cornerSize, cornerSize, cornerSize);
			g.setColor(borderColor);
			if (rightEdge)
				g.drawLine(x + width, y + height, x + width, y + height - cornerSize);
			if (bottomEdge)
				g.drawLine(x + width, y + height, x + width - cornerSize, y + height);
		}

		g.setColor(borderColor);
		// Straight edges stop cornerSize short of each end, where the corner pieces take over.
		if (leftEdge)
		    g.drawLine(x, y + cornerSize, x, y + height - cornerSize);						
		if (topEdge)
	        g.drawLine(x + cornerSize, y, x + width - cornerSize, y);
	    if (rightEdge)
		    g.drawLine(x + width, y + cornerSize, x + width, y + height - cornerSize);			
		if (bottomEdge)
            g.drawLine(x + cornerSize, y + height, x + width - cornerSize, y + height);

        // The stroke and antialiasing hint are reset to defaults after painting.
        g.setStroke(new BasicStroke());	
    	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	
	}	
	
	/**
	 * Sets the background fill color.
	 * 
	 * @param fillColor the background fill color
	 */
	
    public final void setFillColor(Color fillColor)
    {
    	this.fillColor = fillColor; 	
    }    
    
    /**
	 * Sets the border color.
	 * 
	 * @param borderColor the border color
	 */
    
    public final void setBorderColor(Color borderColor)
    {
    	this.borderColor = borderColor; 	
    }
    
    /**
	 * Sets the present state of the left edge.
	 * 
	 * @param leftEdge true the mark the left edge present, false otherwise
	 */
    
    public final void setLeftEdge(boolean leftEdge)
    {
    	this.leftEdge = leftEdge; 	
    }
    
    /**
	 * Sets the present state of the right edge.
	 * 
	 * @param rightEdge true the mark the right edge present, false otherwise
	 */

    public final void setRightEdge(boolean rightEdge)
    {
    	this.rightEdge = rightEdge; 	
    }
    
    /**
	 * Sets the present state of the top edge.
	 * 
	 * @param topEdge true the mark the top edge present, false otherwise
	 */
    
    public final void setTopEdge(boolean topEdge)
    {
    	this.topEdge = topEdge; 	
    }
    
    /**
	 * Sets the present state of the bottom edge.
	 * 
	 * @param bottomEdge true the mark the bottom edge present, false otherwise
	 */

    public final void setBottomEdge(boolean bottomEdge)
    {
    	this.bottomEdge = bottomEdge; 	
    }
    
    /**
	 * Makes the border thick, with a stroke width of 2.
	 * 
	 * @param strokeWidth ignored
	 */
    
    public final void setThick(int strokeWidth)
    {
    	// The argument is not used; the stroke width is always 2 after this call.
    	this.strokeWidth = 2; 	
    }
}
