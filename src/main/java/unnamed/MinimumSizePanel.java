/*
 * A column-layout panel whose preferred and minimum sizes never fall below an optional fixed size
 * set through setFixedSize.
 */
package unnamed;

import java.awt.Dimension;

final class MinimumSizePanel extends ToggleablePanel {
  private Dimension fixedSize;

  public MinimumSizePanel() {
    super(new ColumnLayout());
  }

  public final Dimension getPreferredSize() {
    return maxDimension(super.getPreferredSize(), fixedSize);
  }

  public final Dimension getMinimumSize() {
    return maxDimension(super.getMinimumSize(), fixedSize);
  }

  public final void setFixedSize(Dimension size) {
    fixedSize = size;
  }

  /**
   * Takes the larger value on each axis, so (100,20) and (80,40) give (100,40); if one side is
   * null, the other is returned unchanged.
   */
  private static Dimension maxDimension(Dimension dim1, Dimension dim2) {
    if (dim1 == null) {
      return dim2;
    }
    if (dim2 == null) {
      return dim1;
    }
    else {
      return new Dimension(Math.max(dim1.width, dim2.width),
                           Math.max(dim1.height, dim2.height));
    }
  }
}
