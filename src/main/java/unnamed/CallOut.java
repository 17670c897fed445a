package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

/**
 * CallOut
 *
 *
 * A labelled box drawn beside an anchor point, optionally joined to it by a leader line.
 * Callouts are ordered by their text position, then by descending priority.
 */
public final class CallOut implements Comparable {

    /**
     * Distances in pixels: padding inside the box, gap between anchor and box, and corner arc
     * size.
     */
    private final int BOX_MARGIN = 3;
    private final int HORIZONTAL_OFFSET = 24;
    private final int SHADING_ARC_SIZE = 3;
    private int anchorX, anchorY;

    private final wmt.common.components.ColorCode style;
    private final String label;
    private final double priority;
    private boolean drawLeader;
    private int minWidth;
    private int textY;
    
    public CallOut(int pasciiX, int pasciiY, wmt.common.components.ColorCode pstyle, String plabel, double ppriority) {
        this(pasciiX, pasciiY, pstyle, plabel, ppriority, true);
    }
	 
    private CallOut(int pasciiX, int pasciiY, wmt.common.components.ColorCode pstyle, String plabel, double ppriority, boolean flag) {
         anchorX = pasciiX;
         anchorY = pasciiY;
         // The text line starts level with the anchor and can later be moved apart from it by
         // shiftTextY.
         textY = pasciiY;
         style = pstyle;
         label = plabel;
         priority = ppriority;
         drawLeader = flag;
    }

    public CallOut(int pasciiX, int pasciiY, wmt.common.components.ColorCode pstyle, String plabel) {
        this(pasciiX, pasciiY, pstyle, plabel, 0.0D, true);
    }

    /**
	 * Creates a callout without a leader line.
	 */
    public CallOut(int pasciiX, int pasciiY, wmt.common.components.ColorCode pstyle, String plabel, boolean flag) {
        // The flag argument is ignored; this constructor always passes false, so no leader line is
        // drawn.
        this(pasciiX, pasciiY, pstyle, plabel, 0.0D, false);
    }

	
	/**
	 * Draws the callout to the left of the anchor.
	 * @param g2d
	 */
    public final void drawLeft(Graphics2D g2d) {
        if(drawLeader){
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         g2d.setColor(style.getColor());
         g2d.setStroke(new BasicStroke(0.25F));
         // About two thirds of the font ascent, so the leader line meets the middle of the text
         // rather than its baseline.
         int minWidth = Math.round((float)g2d.getFontMetrics().getAscent() * 0.65F);
         if(Double.isNaN(anchorX) || Double.isNaN(anchorY)) {
		 	System.out.println("CallOut.drawLineOnLeft");
		 }
		 if(Double.isInfinite(anchorX) || Double.isInfinite(anchorY)) {
		 	System.out.println("CallOut.drawLineOnLeft");
        }         	           
         try{
         	// The line ends 2 pixels short of the box, which starts 24 pixels left of the anchor.
         	g2d.drawLine(anchorX, anchorY, anchorX - HORIZONTAL_OFFSET - 2, textY - minWidth / 2);
         } catch (Exception e1){
         	System.out.println("CallOut.drawLineOnLeft");
         }
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
        // The box's right edge ends 24 pixels left of the anchor; the box is boxWidth wide.
        drawBox(g2d, (anchorX - 24) - boxWidth(g2d));
    }

    /**
	 * Draws the callout to the right of the anchor; the leader starts inside the clip bounds.
	 * @param g2d
	 */
    public final void drawRight(Graphics2D g2d) {
        if(drawLeader){
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         g2d.setColor(style.getColor());
         g2d.setStroke(new BasicStroke(0.25F));
         int minWidth = Math.round((float)g2d.getFontMetrics().getAscent() * 0.65F);
         Rectangle rect = g2d.getClipBounds();
         // Clamps the leader's start to the clip bounds so it stays visible when the anchor is
         // outside them.
         int pasciiX = Math.max(Math.min(anchorX, rect.x + rect.width), rect.x);
         g2d.drawLine(pasciiX, anchorY, pasciiX + HORIZONTAL_OFFSET - 2, textY - minWidth / 2);
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
        drawBox(g2d, anchorX + HORIZONTAL_OFFSET);
    }

    /**
	 * Fills the rounded box at the given x and draws the style name left-aligned and the label right-aligned.
	 * @param g
	 * @param ppasciiX
	 */
	private void drawBox(Graphics2D g, int ppasciiX) {
        g.setColor(style.getLightColor());
        FontMetrics fontinfo = g.getFontMetrics();
        // The box is 6 pixels wider than the text width, 3 on each side; the top sits 1 pixel
        // below the text ascent.
        g.fill(new RoundRectangle2D.Double(ppasciiX, textY - fontinfo.getAscent() + 1, 2 * BOX_MARGIN + boxWidth(g), fontinfo.getHeight() - 1, SHADING_ARC_SIZE, SHADING_ARC_SIZE));
        g.setColor(style.getColor()); 
        g.drawString(style.getName(), ppasciiX + BOX_MARGIN, textY);
        // Right-aligns the label so it ends at the same edge wherever the box width comes from
        // minWidth.
        g.drawString(label, (ppasciiX + BOX_MARGIN + boxWidth(g)) - fontinfo.stringWidth(label), textY);
    }


	private int boxWidth(Graphics2D g2d) {
        // Lets a shared minimum width make neighbouring boxes the same size.
        return Math.max(minWidth, textWidth(g2d));
    }

    /**
     * Sorts by text line from top to bottom, then puts the higher priority first on the same line.
     */
    public final int compareTo(Object obj) { 
        CallOut callOutInstance = (CallOut)obj;
        if(textY != callOutInstance.textY)
            return textY - callOutInstance.textY;
        if(priority < callOutInstance.priority)
            return 1;
        if(priority > callOutInstance.priority)
            return -1;
        else
            return 0;
    }

    
	/**
	 * Moves the anchor and the text line by the same vertical amount, so the leader keeps its
	 * slope.
	 */
	public final void shift(int horizontalOffset, int deltaY) { 
        anchorX += horizontalOffset;
        anchorY += deltaY;
        textY += deltaY;
    }

    
	/**
	 * Returns the width of the style name and label as drawn with the current font.
	 * @param g2dCanvas
	 * @return int
	 */
	public final int textWidth(Graphics2D g2dCanvas) {
        // Measures the style name, two spaces and the label, so the width covers both strings as
        // drawn.
        return g2dCanvas.getFontMetrics().stringWidth((new StringBuffer(String.valueOf(style.getName()))).append("  ").append(label).toString());
    }

   
	public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    
	/**
	 * Tells whether the callout drawn to the right of the anchor fits within the given width.
	 * @param g2d
	 * @param dimension
	 * @return
	 */
	public final boolean fitsWithin(Graphics2D g2d, Dimension dimension) {
        // True when the anchor x, plus 24, plus the text width, plus 6 of padding is no more than
        // the width.
        return (anchorX + HORIZONTAL_OFFSET + textWidth(g2d)) + 2 * 3 <= dimension.width;
    }

    
	public final int getTextY() {
        return textY;
    }

    
	public final void shiftTextY(int deltaTextY) { 
        textY += deltaTextY;
    }
}
