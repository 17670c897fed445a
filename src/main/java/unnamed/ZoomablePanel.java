/*
 * Shows stacked axis layouts in a MarkerPanel, with a header column to the left. The visible index
 * range over the owner's data is kept in a shared AxisScale. The constructor attaches up to three
 * mouse handlers: range selection when the options are active, slider and wheel zoom when they are
 * visible, and pointer tracking always. These handlers call back through the static helpers such
 * as zoomAt, scrollBy and updateLastPoint, which end in applyRange or setLastPoint. applyRange
 * changes the scale's range, refreshes the marker rows when needed and notifies the
 * ActiveIntervalListeners. With auto scroll on, pointer moves turn range display off and restart a
 * refresh timer; enableRange and stopRangeRefresh switch range display back on or off.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;

public final class ZoomablePanel extends ToggleablePanel {

    final MarkerPanel markerPanel;
    private final List resultHandlers = new ArrayList();
    /**
     * Gates updateDecorators and updateScrollState. It is off by default, so pointer moves change
     * nothing shown until setAutoScroll(true) is called.
     */
    private boolean autoScroll;

    final AxisScale scale = new AxisScale();
    final Timer refreshTimer;
    /**
     * Layouts in row order; each layout's grid row equals its index in this list.
     */
    final List markers = new ArrayList();
    private HeaderPanel headerPanel = new HeaderPanel();
    boolean syncRange;
    final IndexedSource owner;
    private DisplayOptions options;

    public ZoomablePanel(IndexedSource owner, DisplayOptions options) {
        super();

        // Fires ZoomRangeTimerListener after 500 ms. updateScrollState shortens the delay to 100
        // ms, and stopRangeRefresh restores 500.
        this.refreshTimer = new Timer(500, new ZoomRangeTimerListener(this));

        this.owner = owner;

        this.options = options;

        this.markerPanel = new MarkerPanel(this.options, this.scale, this.markers);

        for (int i = 0; i < this.markers.size(); i++) {
            AxisLayout layout = (AxisLayout) this.markers.get(i);
            addLayout(layout);
        }

        // The selection handler exists only when the options are active, and setZoomEnabled(false)
        // starts it on the start marker.
        if (this.options.isActive()) {
            this.selectionHandler = new RangeSelectionMouseHandler(this.scale, this);

            this.markerPanel.addMouseListener(this.selectionHandler);
            this.markerPanel.addMouseMotionListener(this.selectionHandler);

            setZoomEnabled(false);
        }

        if (this.options.isVisible()) {
            SliderMouseHandler zoomHandler = new SliderMouseHandler(this.scale, this, new ValueSetter(this));
            this.markerPanel.addMouseListener(zoomHandler);
            this.markerPanel.addMouseMotionListener(zoomHandler);
            this.markerPanel.addMouseWheelListener(zoomHandler);
        }

        // Pointer tracking is attached whatever the options say.
        PointerAdapter pointerHandler = new PointerAdapter(new MouseHandler(this));
        this.markerPanel.addMouseListener(pointerHandler);
        this.markerPanel.addMouseMotionListener(pointerHandler);
        this.markerPanel.addMouseWheelListener(pointerHandler);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createLineBorder(Color.GRAY));

        add(this.headerPanel, BorderLayout.WEST);
        add(this.markerPanel, BorderLayout.CENTER);

        // Binds the panel to the owner, with ZoomRefreshCallback receiving the owner's refreshes.
        this.binder.bind(this.owner, this, new ZoomRefreshCallback(this));

        setFocusable(true);
    }

    private RangeSelectionMouseHandler selectionHandler;

    public void setZoomEnabled(boolean enabled) {
        // Does nothing when no selection handler was made. True selects on the end marker and
        // false on the start marker. The zoom tooltip is set only when disabling while the options
        // are both enabled and active.
        if (this.selectionHandler == null) {
            return;
        }
        if (enabled)
            this.selectionHandler.setSelectionModel(new RangeSelectionListener(this, this.markerPanel.getEndMarker()));
        else {
            this.selectionHandler.setSelectionModel(new RangeSelectionListener(this, this.markerPanel.getStartMarker()));
        }

        if ((this.options.isEnabled()) && (this.options.isActive()) && (!enabled))
            this.markerPanel.setToolTipText(Messages.getText("HISTORY_ZOOM"));
    }

    /**
     * Overridden so that outside listeners receive the marker panel's mouse events rather than
     * this panel's.
     */
    public void addMouseListener(MouseListener listener) {
        this.markerPanel.addMouseListener(listener);
    }

    public void addLayout(AxisLayout layout) {
        // Style and scale options are applied before the canvas is added. The list size gives the
        // grid row, and the layout is appended afterwards so its index matches that row.
        layout.applyStyle(this.owner);
        layout.applyOptions(this.scale);
        this.markerPanel.add(layout.getCanvas(), GridBagHelper.create(0, this.markers.size(), 1, 1, 1.0D, layout.getScale(), 18, 1, GridBagHelper.NO_INSETS));

        this.markers.add(layout);
    }

    public IndexedSource getOwner() {
        return this.owner;
    }

    public void addHeader(VerticalHeader verticalHeader) {
        this.headerPanel.addHeader(verticalHeader);
    }

    private Point lastPoint;
    private JComponent header;
    private ComponentBinder binder = new ComponentBinder();

    private int currentPosition() {
        // Returns NO_POSITION while there is no pointer point; otherwise the point's x is
        // converted through the scale.
        if (this.lastPoint == null) {
            return MarkerPanel.NO_POSITION;
        }
        return this.scale.toPixelFloor(this.lastPoint.x);
    }

    private void updateDecorators(int position) {
        if (this.autoScroll) {
            this.markerPanel.setPosition(position);
            this.markerPanel.updateDecorators(position);
        }
    }

    private void setLastPoint(Point point) {
        // Work happens only when the derived position differs from the marker panel's current one.
        // Moves that map to the same position touch neither the decorators nor the timer.
        this.lastPoint = point;
        int newPosition = currentPosition();
        if (newPosition != this.markerPanel.getPosition()) {
            updateDecorators(newPosition);
            updateScrollState();
        }
    }

    public void addActiveListener(ActiveIntervalListener listener) {
        this.resultHandlers.add(listener);
    }

    final int getCursorPosition() {
        return this.scale.getCursor();
    }

    public RangeMarker getStartMarker() {
        return this.markerPanel.getStartMarker();
    }

    public RangeMarker getEndMarker() {
        return this.markerPanel.getEndMarker();
    }

    /**
     * The held count recorded by the previous applyRange, 0 before the first call. getEndPixels
     * and the refresh checks compare against it.
     */
    private int lastExtent = 0;

    public void applyRange(IntInterval newRange) {
        requestFocusInWindow();

        // The number of held indices; for example, a size of 120 with first held index 20 gives
        // 100.
        int hiddenCapacity = this.owner.size() - this.owner.firstHeldIndex();
        // Zooming out means the requested range equals the current one, or it is empty while the
        // current range already covers all held data.
        boolean zoomingOut = (newRange.equals(this.scale.getUnit())) || ((!newRange.isNonEmpty()) && (currentRange().equals(this.scale.getUnit())));

        // Repeated zoom-outs with an unchanged held count return before anything is redrawn or any
        // listener is called.
        if ((zoomingOut) && (hiddenCapacity == this.lastExtent)) {
            return;
        }

        // Rows are rebuilt when the range length changes, or when the held data shrank since the
        // last call.
        if ((this.scale.getUnit().length() != newRange.length()) || (hiddenCapacity < this.lastExtent)) {
            this.markerPanel.refreshChildren();
        }

        IntInterval intersected = newRange.intersect(this.markerPanel.getStartMarker().getRange());
        if (!intersected.isNonEmpty())
            this.markerPanel.refreshChildren();
        // Computed against the old scale, because setUnit below changes what toPixelDelta reads.
        int offset = toPixelDelta(newRange.getStart());

        int unitEnd = newRange.getStart();

        // Called before lastExtent is updated, so getEndPixels sees the previous call's held
        // count.
        int endPixels = getEndPixels(unitEnd);

        this.lastExtent = hiddenCapacity;

        // An empty request falls back to showing all held data.
        if (newRange.isNonEmpty())
            this.scale.setUnit(newRange);
        else {
            this.scale.setUnit(currentRange());
        }

        this.markerPanel.updateChildren(offset, endPixels);

        // When syncRange is set, the start marker's range is reset to all held data.
        if (this.syncRange) {
            this.syncRange = true;
            this.markerPanel.getStartMarker().setRange(currentRange());
        }

        updateDecorators(currentPosition());

        // Listeners receive the requested range, even when it was empty and the scale got all held
        // data instead.
        for (ActiveIntervalListener handler : (List<ActiveIntervalListener>) this.resultHandlers) {
            handler.accept(newRange);
        }
    }

    private int getEndPixels(int unitEnd) {
        // Pushes the delta further from zero by half a unit's pixels, plus one, plus the pixels of
        // units the held data does not fill. For example, with 4 pixels per unit, a range of
        // length 50, lastExtent 40 and a delta of 20, the result is 20 + 2 + 1 + 40 = 63. A delta
        // of 0 takes the negative branch.
        int endPixels = toPixelDelta(unitEnd);

        int endUnit = Math.round(this.scale.getPixelsPerUnit() / 2.0F);
        int unused = Math.max(0, this.scale.getUnit().length() - this.lastExtent);

        if (endPixels > 0) {
            endPixels += endUnit + 1 + (int) Math.ceil(unused * this.scale.getPixelsPerUnit());
        } else
            endPixels -= endUnit + 1 + (int) Math.ceil(unused * this.scale.getPixelsPerUnit());
        return endPixels;
    }

    final IntInterval currentRange() {
        // Spans from the first held index to the owner's size.
        return new IntInterval(this.owner.firstHeldIndex(), this.owner.size());
    }

    public final IntInterval getVisibleRange() {
        return this.scale.getUnit();
    }

    public void setContentVisible(boolean visible) {
        this.markerPanel.setVisible(visible);
        this.headerPanel.setVisible(visible);
    }

    public void setHeader(JComponent c) {
        // Replaces any previous north header; passing null only removes it.
        if (this.header != null) {
            remove(this.header);
        }
        this.header = c;
        if (this.header != null) {
            add(this.header, BorderLayout.NORTH);
        }
        validate();
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
        // Stopping the timer on hide keeps it from firing for a panel that is not shown.
        if (!b)
            this.refreshTimer.stop();
    }

    private int toPixelDelta(int unit) {
        // Each product is rounded separately. For example, with 2.5 pixels per unit, min 4 and
        // unit 10, the result is 10 - 25 = -15.
        int pixelStart = Math.round(this.scale.getPixelsPerUnit() * this.scale.getMin());

        int pixelEnd = Math.round(this.scale.getPixelsPerUnit() * unit);

        return pixelStart - pixelEnd;
    }

    public void setScrollPosition(int position) {
        // An unchanged position skips the repaint.
        if (position == this.scale.getMinSpan()) {
            return;
        }
        this.scale.setMinSpan(position);

        repaint();
    }

    void updateScrollState() {
        // The first move after range display was on turns it off and shortens the initial delay to
        // 100 ms. Each restart drops the pending firing, so the timer fires only after the pointer
        // has paused that long.
        if (this.autoScroll) {
            if (this.markerPanel.isRangeEnabled()) {
                this.markerPanel.setRangeEnabled(false);
                this.refreshTimer.setInitialDelay(100);
            }
            this.refreshTimer.restart();
        }
    }

    static void enableRange(ZoomablePanel panel) {
        panel.markerPanel.setRangeEnabled(true);
    }

    static void updateViewEnd(ZoomablePanel panel, int viewEnd) {
        // When the scale's max sat just before the old cursor, the rows are rebuilt and repainted
        // before the cursor moves.
        if (viewEnd != panel.scale.getCursor()) {
            if (panel.scale.getMax() == panel.scale.getCursor() - 1) {
                panel.markerPanel.refreshChildren();
                panel.repaint();
            }
            panel.scale.setCursor(viewEnd);
        }
    }

    static void refreshMarkers(ZoomablePanel panel) {
        for (AxisLayout layout : (List<AxisLayout>) panel.markers) {
            layout.recomputeBounds();
        }
    }

    static void clearLastPoint(ZoomablePanel panel) {
        panel.setLastPoint((Point) null);
    }

    static void stopRangeRefresh(ZoomablePanel panel) {
        panel.markerPanel.setRangeEnabled(false);
        // The initial delay is restored to 500 ms, so the next burst of moves starts from the
        // constructor's value.
        panel.refreshTimer.stop();
        panel.refreshTimer.setInitialDelay(500);
    }

    static void updateLastPoint(ZoomablePanel panel, Point point) {
        panel.setLastPoint(point);
    }

    static void scrollBy(ZoomablePanel panel, int delta) {
        IntInterval range = panel.scale.getUnit();
        int length = range.length();
        // The start is clamped to at least 0 and so the range ends no later than the cursor. For
        // example, IntInterval(10, 30) with delta 50 and cursor 45 gives min(60, 25) = 25, so the
        // new range is IntInterval(25, 45).
        int start = Math.max(0, Math.min(range.getStart() + delta, panel.getCursorPosition() - length));
        panel.applyRange(new IntInterval(start, start + length));
    }

    static void zoomAt(ZoomablePanel panel, int x, float factor) {
        IntInterval range = RangeCalculator.computeRange(panel.scale.getUnit(), panel.scale.toPixelFloor(x), factor);
        // Three clamps follow: a range longer than the cursor becomes 0 to cursor, a negative
        // start becomes 0, and an end past the cursor is cut to it. For example, (-3, 12) with
        // cursor 40 becomes (0, 12).
        if (range.length() > panel.scale.getCursor()) {
            range = new IntInterval(0, panel.scale.getCursor());
        }
        if (range.getStart() < 0) {
            range = new IntInterval(0, range.getEnd());
        }
        if (range.getEnd() > panel.scale.getCursor()) {
            range = new IntInterval(range.getStart(), panel.scale.getCursor());
        }
        // ranges shorter than five units are not applied
        if (range.length() >= 5) {
            panel.applyRange(range);
        }
    }
}
