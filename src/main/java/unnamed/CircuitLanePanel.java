package unnamed;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel for displaying circuits as lanes.
 */
public final class CircuitLanePanel {
    
    /**
     * The enabler used to hilight connections corresponding
     * to the current mouse selection in the lane panel.
     */
    private final KeyedEnabler enabler;
    
    /**
     * The listener with which to handle connection mouse clicks.
     */
    private final MouseListener mouseListener;
    
    /**
     * The underlying panel.
     */
    private final JPanel panel = new JPanel(new EmptyLayout());
    
    /**
     * List of segments to render.
     */
    private final List segments = new ArrayList();
    
    /**
     * Cache of SlotLayout objects, keyed by Range.
     */
    private final Map nodeWrappers = new HashMap();
    
    /**
     * The title label at the top of the panel.
     */
    private final JLabel titleLabel = new JLabel("Circuits");
    
    /**
     * The actual display rectangle, computed during layout.
     */
    private Rectangle bounds;
    
    /**
     * The number of lanes in which to place connections.
     */
    private int laneCount;
    
    /**
     * Whether to assign colors to circuit bundles based on their type.
     */
    private boolean useCircuitColors;

    /**
     * Constructor.
     *
     * @param enabler the enabler that registers the segment components.
     * @param mouseListener a listener for when connections are clicked.
     * @param useCircuitColors whether or not to use circuit colors.
     */
    public CircuitLanePanel(final KeyedEnabler enabler,
            final MouseListener mouseListener, final boolean useCircuitColors) {
        this.enabler = enabler;
        this.mouseListener = mouseListener;

        // set up the label
        panel.add(titleLabel);
        titleLabel.setFont(UiTheme.getDialogPlain11());
        titleLabel.setForeground(ColorPalette.getColor("SecondaryTwo").darker());
        titleLabel.setSize(titleLabel.getPreferredSize());

        this.useCircuitColors = useCircuitColors;
    }
    
    /**
     * Add a segment to be displayed in the panel.
     *
     * @param port the segment to add.
     * @param start the start range for this ChannelPair
     * @param end the end range for this ChannelPair
     */
    public final void addSegment(final CircuitBundle port, final Range start, final Range end) {
        // Segments that share a Range share one SlotLayout through the cache.
        segments.add(new ChannelPair(port, getNodeWrapper(start), getNodeWrapper(end)));
    }

    /**
     * Gets the SlotLayout object for a given range, creating it if necessary.
     *
     * @param range the Range from which to get the SlotLayout.
     * @return the SlotLayout.
     */
    private SlotLayout getNodeWrapper(final Range range) {
        SlotLayout wrapper = (SlotLayout) nodeWrappers.get(range);
        if (wrapper == null) {
            wrapper = new SlotLayout(range);
            // Range is a map key, so equal ranges must also have equal hash codes, or duplicate
            // wrappers are created.
            nodeWrappers.put(range, wrapper);
        }
        return wrapper;
    }

    /**
     * Perform the layout of the lane panel
     * based on its bounds and segments.
     *
     * @param newBounds the bounding rectangle for the panel.
     */
    public final void layout(final Rectangle newBounds) {
        // 1. sort the segments by priority
        Collections.sort(segments, new PriorityComparator());

        // 2. match up missing tracks, if possible
        for (int i = 0; i < segments.size(); ++i) {
            // Relies on the priority sort above, so only tracks that come earlier in priority
            // order are compared.
            final ChannelPair track = (ChannelPair) segments.get(i);
            if (!track.isSynced()) {
                if (track.isPrimaryActive()) {
                    if (hasNearbyTrack(i, track.getPrimaryCount())) {
                        // An unsynced track whose free end lies within 6 units of an earlier
                        // unsynced track's end is released, so the two can be paired.
                        track.releasePrimary();
                    }
                } else {
                    if (hasNearbyTrack(i, track.getSecondaryCount())) {
                        track.releaseSecondary();
                    }
                }
            }
        }

        // 3. determine lanes
        final int[] laneMap = new int[segments.size()];
        laneCount = 1;
        // Lanes only grow. A segment is compared with the one just before it, and any overlap
        // moves it to a new lane. The first segment stays in lane 0.
        for (int i = 1; i < segments.size(); ++i) {
            final ChannelPair s1 = (ChannelPair) segments.get(i - 1);
            final ChannelPair s2 = (ChannelPair) segments.get(i);
            // compute the main endpoints for the two chords
            final int s1Min = Math.min(s1.getPrimaryCount(), s1
                    .getSecondaryCount());
            final int s1Max = Math.max(s1.getPrimaryCount(), s1
                    .getSecondaryCount());
            final int s2Min = Math.min(s2.getPrimaryCount(), s2
                    .getSecondaryCount());
            final int s2Max = Math.max(s2.getPrimaryCount(), s2
                    .getSecondaryCount());
            // if there is any overlap, use another lane
            final boolean overlap = s1Min >= s2Min && s1Min <= s2Max
                    || s1Max >= s2Min && s1Max <= s2Max || s2Min >= s1Min
                    && s2Min <= s1Max || s2Max >= s1Min && s2Max <= s1Max;
            // Both ranges are closed, so segments whose endpoints merely touch, such as 2..5 and
            // 5..9, also count as overlapping.
            if (overlap) {
                ++laneCount;
            }
            // set the lane for s2
            laneMap[i] = laneCount - 1;
        }

        // 4. Position the title label
        titleLabel.setLocation((newBounds.width - titleLabel.getWidth()) / 2, 0);

        // 5. render the chords
        panel.removeAll();
        panel.add(titleLabel);
        enabler.clear();
        // Bounds must be stored before leftOffset, which reads bounds.width.
        bounds = newBounds;
        for (int i = 0; i < segments.size(); i++) {
            // get the segment and determine lane
            final ChannelPair segment = (ChannelPair) segments.get(i);
            final int lane = laneMap[i];

            // compute the stem offset
            final int stemOffset = bounds.width * (lane + 1) / (laneCount + 1);

            // cache the colors
            final Color color = segmentColor(segment);
            segmentColor(segment);
            
            // Get the tooltip text - do this once.
            final String tooltip = segment.owner.getDescription();

            // find the zero points and actual tracks
            final int main = segment.getPrimaryCount();
            final int alt = segment.getSecondaryCount();
            final int mainZero = leftOffset(segment.isPrimaryActive());
            final int altZero = leftOffset(segment.isSecondaryActive());

            // main track
            decorateSegment(segment, createSegmentBox(makeRectangle(mainZero,
                    main, stemOffset - mainZero, 0)), color, tooltip);

            // alt track (if there is one)
            decorateSegment(segment, createSegmentBox(makeRectangle(
                    stemOffset, alt, altZero - stemOffset, 0)), color, tooltip);

            // stem
            // Empty rectangles will not paint, so the stem rectangle
            // is expanded on every side
            final Rectangle stemRect = makeRectangle(stemOffset, main, 0,
                    alt - main);
            // This widens the zero-width stem to 5 pixels and extends it 3 pixels past its ends.
            stemRect.x -= 2;
            stemRect.width += 5;
            stemRect.y -= 2;
            stemRect.height += 5;
            
            final ColorSwatchPanel stem = new ColorSwatchPanel(stemRect);
            stem.setBorder(BorderFactory.createLineBorder(panel.getBackground()));
            decorateSegment(segment, stem, color, tooltip);
        }
    }

    /**
     * Whether or not a ChannelPair is near a track in an earlier segment.
     *
     * @param index the index of the track.
     * @param offset the offset of the track.
     * @return whether or not there is an  nearby track
     */
    private boolean hasNearbyTrack(final int index, final int offset) {
        for (int j = 0; j < index; ++j) {
            final ChannelPair s2 = (ChannelPair) segments.get(j);
            if (!s2.isSynced()) {
                final int s2Offset;
                if (s2.isPrimaryActive()) {
                    s2Offset = s2.getSecondaryCount();
                } else {
                    s2Offset = s2.getPrimaryCount();
                }
                // Six units is the pairing distance; the comparison is strict, so a gap of exactly
                // 6 is not near.
                if (Math.abs(offset - s2Offset) < 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets the underlying swing panel.
     *
     * @return the JPanel containing the lane wiring diagram.
     */
    public final JPanel getPanel() {
        return panel;
    }
    
    /**
     * Read the relevant color from the specified segment.
     *
     * @param segment ChannelPair the segment for which to find a color.
     * @return Color the segment color.
     */
    private Color segmentColor(final ChannelPair segment) {
        if (useCircuitColors) {
             return segment.owner.getCapability().getColor();
        } else {
             return ColorPalette.getColor("SecondaryTwo");
        }
    }
    
    /**
     * Create an appropriately-sized and laid-out
     * ColorSwatchPanel for a track of a segment.
     * 
     * @param box The rectangle.
     * @return The box.
     */
    private ColorSwatchPanel createSegmentBox(final Rectangle box) {
        // The zero-height track becomes 5 pixels tall, centred on its row, and is trimmed at the
        // ends so it does not overlap the stem.
        box.y -= 2;
        box.height += 5;
        box.x += 2;
        box.width -= 3;
        final ColorSwatchPanel swatch = new ColorSwatchPanel(box);
        swatch.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
                panel.getBackground()));
        return swatch;
    }
    
    /**
     * Decorates a rectangular segment with a color and tooltip.
     * 
     * @param segment The segment to decorate.
     * @param box The decorative swatch.
     * @param color The color for the swatch.
     * @param tooltip The tooltip to associate.
     */
    private void decorateSegment(final ChannelPair segment, 
            ColorSwatchPanel box, Color color, String tooltip) {
        final Color primary = color;
        final Color secondary = 
            blendWithBackground(color);
        box.setColors(primary, secondary);
        panel.add(box);
        box.setToolTipText(tooltip);
        box.addMouseListener(mouseListener);
        enabler.addComponent(segment.getOwner(), box);
    }

    /**
     * A convenience method for constructing Rectangle, allowing
     * for negative width and length.
     *
     * @param xstart int.
     * @param ystart int.
     * @param width int.
     * @param height int.
     * @return Rectangle
     */
    private static Rectangle makeRectangle(int xstart, int ystart,
            int width, int height) {
        // A negative size is flipped so the rectangle starts at the lower coordinate. For example,
        // x 10 and width -4 give x 6 and width 4.
        if (width < 0) {
            width = -width;
            xstart -= width;
        }
        if (height < 0) {
            height = -height;
            ystart -= height;
        }
        return new Rectangle(xstart, ystart, width, height);
    }
    
    /**
     * Convenience method for blending the specified color
     * with the background to create a subtle, washed-out look.
     * 
     * @param color The color to wash out.
     * @return The washed-out color.
     */
    private Color blendWithBackground(final Color color) {
        // The result is 25% of the colour and 75% of the background. For example, red 200 on a
        // background of 100 gives 125.
        final float blendFactor = 0.25f;
        final float uiFactor = 1 - blendFactor;
        Color background = panel.getBackground();
        return new Color(
                Math.round(color.getRed() * blendFactor + background.getRed() * uiFactor),
                Math.round(color.getGreen() * blendFactor + background.getGreen() * uiFactor),
                Math.round(color.getBlue() * blendFactor + background.getBlue() * uiFactor));
    }

    /**
     * Figures out the X offset of the outer end of a track.
     *
     * @param twoAcross true for the left edge of the panel,
     *        false for the right edge.
     * @return the X offset of the track end.
     */
    private int leftOffset(final boolean twoAcross) {
        final int result;
        if (twoAcross) {
            // Puts an active end just past the left edge and an inactive end just past the right
            // edge.
            result = -3;
        } else {
            result = bounds.width + 2;
        }
        return result;
    }
}
