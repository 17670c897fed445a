package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Visual representation of a {@link DualValue}.
 */
public final class ConnectorPanel {
   /**
    * Transparent background color
    */
   static final Color transparent = new Color(0, 0, 0, 0);
   /**
    * Set once in the static block below.
    */
   public static final Color primaryColor;
   public static final Color secondaryColor;

   final DualValue owner;
   final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
   private final JLabel iconLabel = new JLabel();
   private final JComponent content;

   public ConnectorPanel(DualValue owner) {
      this(owner, new LabelPanel(owner));
   }

   public ConnectorPanel(DualValue owner, JComponent content) {
      this.owner = owner;
      this.content = content;
      iconLabel.setDoubleBuffered(false);
      iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
      iconLabel.setForeground(Color.WHITE);
      iconLabel.setOpaque(false);
      iconLabel.setIcon(Icons.progressSpinnerFrames.getValue());
      iconLabel.setVisible(false);
      panel.setOpaque(false);
      panel.add(this.content, BorderLayout.CENTER);
      panel.add(iconLabel, BorderLayout.WEST);
      final ComponentBinder binder = new ComponentBinder();
      // The input and output values of the owner are bound to the panel through a
      // WeightTooltipUpdater.
      binder.bind(new ArrayValue[]{this.owner.getInput(), this.owner.getOutput()}, panel, new WeightTooltipUpdater(this));
   }

   /**
    * Determines the primary anchor for this port, which is the side anchor.
    * @return the primary anchor position.
    */
   public final Point getLeftAnchor() {
      final Rectangle bounds = panel.getBounds();
      // Ports on the left anchor at the left edge of the panel, other ports at the right edge;
      // both at half the height.
      final int x = (owner.getSlot() == SwingConstants.LEFT) ? bounds.x : bounds.x + bounds.width;
      final int y = bounds.y + (bounds.height / 2);
      return new Point(x, y);
   }

   /**
    * Determines the secondary anchor for this port, which is the bottom anchor.
    * @return the secondary anchor position.
    */
   public final Point getBottomAnchor() {
      final Rectangle bounds = panel.getBounds();
      // The centre of the bottom edge, e.g. bounds (10, 20, 40, 30) give (30, 50).
      final int x = bounds.x + (bounds.width / 2);
      final int y = bounds.y + bounds.height;
      return new Point(x, y);
   }

   /**
    * Returns the GUI component for this connector.
    * @return a JComponent.
    */
   public final JComponent getComponent() {
      return panel;
   }

   /**
    * Returns the Port for this connector.
    * @return a Port instance.
    */
   public final DualValue getPort() {
      return owner;
   }

   /**
    * Sets the background color for the panel.
    * @param bgColor background color.
    */
   public final void setBackgroundColor(final Color bgColor) {
      // Only a LabelPanel takes a background colour; other content is left unchanged.
      if (content instanceof LabelPanel) {
         ((LabelPanel) content).setBackgroundColor(bgColor);
      }
   }

   public final void setSpacing(final int padding) {
      if (content instanceof LabelPanel) {
         ((LabelPanel) content).setMnemonic(padding);
      }
   }

   /**
    * Hides the label for this connector completely.
    */
   public final void hideLabel() {
      setLabelVisible(false);
   }

   /**
    * Disables the panel regardless of the argument.
    * @param enabled ignored.
    */
   public final void setEnabled(final boolean enabled) {
      // The argument is not used; the panel is always disabled.
      panel.setEnabled(false);
   }

   /**
    * Hides or displays the label icon to this panel.
    * @param visible <code>true</code> to show the label.
    */
   public final void setLabelVisible(final boolean visible) {
      // Only the icon label changes; the content stays visible.
      iconLabel.setVisible(visible);
   }

   /**
    * Determines if the panel is visible.
    * @return <code>true</code> if visible.
    */
   public final boolean isVisible() {
      return panel.isVisible();
   }

   public final boolean isConnected() {
      return owner.isInputOn();
   }

   static {
      final int color = 4159675;
      // A single int gives an opaque RGB colour; the alpha byte is ignored.
      primaryColor = new Color(color);
      // darker returns a new Color that is not kept, so primaryColor is not changed.
      primaryColor.darker();
      // The colour is read from the theme once, when the class loads.
      secondaryColor = UiTheme.getColor("SecondaryTwo");
   }
}
