/*
 * Shares the owner SettingsPanel3's layout helper and current renderer. It reads both fields on
 * every paint, so a change the owner makes shows at the next repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

final class PortListPanel extends ToggleablePanel {
   private SettingsPanel3 owner;

   PortListPanel(SettingsPanel3 owner, LayoutManager layout) {
      super(layout);
      this.owner = owner;
   }

   /**
    * Paints the plain background, then the owner's background in a fixed colour, then any overlay.
    * Children are painted last so they appear on top.
    */
   public final void paint(Graphics g) {
      g.setColor(this.getBackground());
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.owner.layoutHelper.paint((Graphics2D)g, new Color(0xFEFBB9));
      // The renderer is optional; when it is null, only the helper's drawing shows under the
      // children.
      if(this.owner.currentRenderer != null) {
         Graphics2D g2d = (Graphics2D)g;
         this.getLocation();
         this.isEnabled();
         this.owner.currentRenderer.paint(g2d);
      }

      this.paintChildren(g);
   }
}
