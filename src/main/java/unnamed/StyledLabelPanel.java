/*
 * Panel that shows one text label drawn on its canvas in the theme's small plain dialog font.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.PaintLayerPanel;

public final class StyledLabelPanel extends AxisLayout {
   public static final Color GRAY = new Color(9474192);
   /**
    * The true flag makes the int's top byte the alpha.
    */
   public static final Color SHADE = new Color(1082163328, true);

   public StyledLabelPanel(String labelText) {
      super(0.0D);

      PaintLayerPanel painter;
      (painter = this.getCanvas()).setFont(UiTheme.getDialogPlain9());
      this.addItem(new LabelRenderer(labelText, painter));
   }
}
