/*
 * Lets the user select a contiguous range of cells on an axis by dragging the mouse. mousePressed
 * uses the press point to choose a mode: move the whole selection, resize it from its start or end
 * handle, or start a new range at the pressed cell. It also records the anchor, which
 * mouseDragged, mouseExited and mouseReleased then use to update the selection model. mouseMoved
 * sets a matching cursor while no drag is active. setSelectionModel must be called before any
 * mouse event, because every hit test reads the model.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * Selects a range of cells with the mouse and updates the cursor shape while hovering.
 */
public final class RangeSelectionMouseHandler implements MouseListener, MouseMotionListener {
    private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    private static final Cursor moveCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    private static final Cursor westResizeCursor = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
    private static final Cursor eastResizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

    private AxisScale axis;
    private JComponent component;
    private SelectionModel selectionModel;
    /**
     * Set by mousePressed and cleared by mouseReleased; drag, exit and release act only while it
     * is true.
     */
    private boolean dragging;
    /**
     * The cell that stays fixed during a drag while the other end of the range follows the mouse.
     */
    private int anchorIndex;
    private boolean draggingWholeRange;
    /**
     * Bounds captured at press time, so a whole-range drag shifts the original bounds by the total
     * movement and does not accumulate.
     */
    private int rangeStartAtPress;
    private int rangeEndAtPress;

    public RangeSelectionMouseHandler(AxisScale axis, JComponent component) {
        this.axis = axis;
        this.component = component;
    }

    public void mousePressed(MouseEvent event) {
        // Ignores presses on a disabled component, on an already consumed event, or when
        // axis.getCursor() is 1 or less.
        if (!component.isEnabled() || axis.getCursor() <= 1 || event.isConsumed()) return;
        component.requestFocusInWindow();
        // A press in the top strip outside the selection takes focus and returns without starting
        // a drag.
        if (isOverTopStrip(event.getPoint())) return;
        boolean onRange = isOverSelection(event.getPoint());
        boolean onStart = isOverStartHandle(event.getPoint());
        boolean onEnd = isOverEndHandle(event.getPoint());
        dragging = true;
        draggingWholeRange = false;
        anchorIndex = axis.toPixelFloor(event.getX());
        if (onRange) {
            draggingWholeRange = true;
            rangeStartAtPress = selectionModel.getSelection().getRange().getStart();
            rangeEndAtPress = selectionModel.getSelection().getRange().getEnd();
        } else if (onStart) {
            // Grabbing the start handle anchors at the last cell, so only the start moves; range
            // [3,7) anchors at 6.
            anchorIndex = selectionModel.getSelection().getRange().getEnd() - 1;
        } else if (onEnd) {
            // Grabbing the end handle anchors at the first cell, so only the end moves.
            anchorIndex = selectionModel.getSelection().getRange().getStart();
        } else {
            // A press anywhere else clears the selection and anchors at the pressed cell.
            selectionModel.getSelection().setRange(IntInterval.EMPTY);
        }
        event.consume();
    }

    // the top strip is the first 12 pixels of the component
    private boolean isOverTopStrip(Point p) {
        // True for any point with y at most 12 unless it is over the selection, which takes
        // priority as a move target.
        if (isOverSelection(p)) return false;
        if (p.y > 12) return false;
        return true;
    }

    /**
     * The hit area lies in the top strip and spans from the start pixel to the end pixel, widened
     * by 2 pixels on each side.
     */
    private boolean isOverSelection(Point p) {
        if (p.y > 12) return false;
        if (p.x < axis.toPixel(selectionModel.getSelection().getRange().getStart()) - 2) return false;
        if (p.x > axis.toPixel(selectionModel.getSelection().getRange().getEnd()) + 2) return false;
        return true;
    }

    private boolean isOverStartHandle(Point p) {
        if (!selectionModel.getSelection().getRange().isNonEmpty()) return false;
        if (isOverCell(selectionModel.getSelection().getRange().getStart(), p.x)) return true;
        return false;
    }

    private boolean isOverEndHandle(Point p) {
        if (!selectionModel.getSelection().getRange().isNonEmpty()) return false;
        if (isOverCell(selectionModel.getSelection().getRange().getEnd() - 1, p.x)) return true;
        return false;
    }

    /**
     * Cell d covers the pixels from toPixel(d) to toPixel(d + 1), plus a 2-pixel tolerance on each
     * side.
     */
    private boolean isOverCell(int d, int x) {
        if (x < axis.toPixel(d) - 2) return false;
        if (x > axis.toPixel(d + 1) + 2) return false;
        return true;
    }

    public void mouseClicked(MouseEvent event) {
        // A multi-click selects everything, under the same getCursor guard that mousePressed uses.
        if (event.getClickCount() > 1 && axis.getCursor() > 1) selectionModel.selectAll();
    }

    /**
     * Nothing to do here.
     */
    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
        if (dragging) {
            // Leaving past the left edge selects from Integer.MIN_VALUE up to and including the
            // anchor; leaving past the right edge selects from the anchor to Integer.MAX_VALUE.
            if (event.getX() < 0) {
                selectionModel.select(Integer.MIN_VALUE, anchorIndex + 1);
            } else if (event.getX() > component.getWidth()) {
                selectionModel.select(anchorIndex, Integer.MAX_VALUE);
            }
        }
    }

    public void mouseReleased(MouseEvent event) {
        // A press and release that leaves the selection empty selects just the anchor cell,
        // [anchor, anchor + 1).
        if (dragging && !selectionModel.getSelection().getRange().isNonEmpty()) {
            selectionModel.select(anchorIndex, anchorIndex + 1);
        }
        dragging = false;
    }

    public void mouseDragged(MouseEvent event) {
        if (dragging) {
            int position = axis.toPixelFloor(event.getX());
            if (draggingWholeRange) {
                // For range [2,5) pressed at cell 3 and dragged to cell 6, delta is 3 and the
                // range becomes [5,8).
                int delta = position - anchorIndex;
                selectionModel.select(rangeStartAtPress + delta, rangeEndAtPress + delta);
            } else if (anchorIndex < position) {
                // A forward drag includes the cell under the mouse: anchor 2 and position 5 give
                // [2,6).
                position = Math.max(position + 1, anchorIndex + 1);
                selectionModel.select(anchorIndex, position);
            } else {
                // A backward drag keeps the anchor cell inside the exclusive end: anchor 5 and
                // position 2 give [2,6).
                int end = anchorIndex + 1;
                if (end - position + 1 < 1) position = end;
                selectionModel.select(position, end);
            }
        }
    }

    /**
     * Adjust cursor shape as necessary.
     */
    public void mouseMoved(MouseEvent event) {
        // Cursor changes are skipped during a drag, so the shape chosen while hovering stays.
        if (dragging) return;
        if (event.isConsumed()) return;
        Cursor cursor = handCursor;
        // Over the selection or the top strip the cursor is the move cursor, over a handle it is
        // the matching resize cursor, and elsewhere it is the hand cursor.
        if (isOverSelection(event.getPoint()) || isOverTopStrip(event.getPoint())) cursor = moveCursor;
        else if (isOverStartHandle(event.getPoint())) cursor = westResizeCursor;
        else if (isOverEndHandle(event.getPoint())) cursor = eastResizeCursor;
        if (cursor != null) event.consume();
        component.setCursor(cursor);
    }

    public void setSelectionModel(SelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }
}
