package unnamed;

/**
 * A text field whose left edge never moves left of {@link #minimumX}; the
 * width shrinks by the amount the edge is pushed right.
 */
final class MinimumWidthBox extends LimitedTextField {

    int minimumX = 0;

    /**
     * For example, with minimumX 10, x 4 and width 100, the field is placed at 10 with width 94,
     * so the right edge does not move.
     */
    public final void reshape(int x, int y, int width, int height) {

        final int preferred = Math.max(x, minimumX);

        super.reshape(preferred, y, width - (preferred - x), height);
    }

}
