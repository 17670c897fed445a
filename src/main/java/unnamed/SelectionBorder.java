/*
 * Shows selection and hover state on a component. For an ODU card this is a border; for any other
 * card type it is the background. Each state change is applied only if the flag really changes,
 * and every appearance update ends with a repaint request to the panel context.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import wmt.common.framework.CardType;

final class SelectionBorder implements ToggleListener {
   private static Color transparentColor = new Color(0, 0, 0, 0);
   private final JComponent target;
   private final boolean darken;
   private final PanelContext listener;
   private final boolean bordered;
   private boolean selected;
   private boolean hovered;

   public SelectionBorder(final JComponent target, final boolean darken, final CardType cardType,
         final PanelContext listener) {
      this.target = target;
      this.darken = darken;
      this.listener = listener;
      // The border style is fixed here, from the card type.
      this.bordered = cardType == CardType.ODU;
      // Sets the starting look with both flags false, so listener must already be non-null.
      updateAppearance();
   }

   public final void onSelectionChanged(final boolean selected) {
      if (this.selected != selected) {
         this.selected = selected;
         updateAppearance();
      }
   }

   /**
    * The parameter sets the hover flag, not an enabled flag.
    */
   public final void onEnabledChanged(final boolean hovered) {
      if (this.hovered != hovered) {
         this.hovered = hovered;
         updateAppearance();
      }
   }

   private void updateAppearance() {
      if (bordered) {
         // The border is always 2 pixels wide, and transparent when idle, so the component keeps
         // the same size in every state.
         Color transparent = selected || hovered ? ColorPalette.getColor("PrimaryTwo") : transparentColor;
         target.setBorder(BorderFactory.createLineBorder(transparent, 2));
      }
      else {
         // Selection takes priority over hover, and white is used when neither is set.
         Color background = selected ? ColorPalette.getColor("PrimaryTwo") : hovered ? ColorPalette.getColor("PrimaryThree") : Color.WHITE;

         if (darken) {
            background = background.darker();
         }

         target.setBackground(background);
      }
      listener.repaintPanel();
   }
}
