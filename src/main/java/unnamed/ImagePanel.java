/*
 * Paints a named image at the panel's top-left corner and switches to a second image while the
 * panel is disabled. Both images are loaded once in the constructor through Icons, and the
 * preferred size is taken from the enabled image.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class ImagePanel extends JPanel {

    private String imageName;
    private Image enabledImage;
    private Image disabledImage;


    /**
     * Constructs a new Image Panel with the given image.
     */
    public ImagePanel(final String name) {
        super(new BorderLayout());

        if (name == null) {
            throw new NullPointerException();
        }

        removeAll();
        imageName = name;

        ImageIcon enabledIcon = Icons.loadIcon(this, imageName);
        ImageIcon disabledIcon = Icons.loadIcon(this, imageName, true);


        this.enabledImage = enabledIcon.getImage();
        this.disabledImage = disabledIcon.getImage();

        // The panel is the image observer here, and the preferred size matches the enabled image's
        // pixel size.
        setPreferredSize(new Dimension(enabledImage.getWidth(this), enabledImage.getHeight(this)));

        validate();
        super.repaint();
        // The panel is not opaque and paintComponent does not fill its area first, so the parent's
        // background shows around the image.
        setOpaque(false);
    }

    public final void paintComponent(final Graphics graphics) {
        Image img = (isEnabled() ? enabledImage : disabledImage);
        graphics.drawImage(img, 0, 0, this);
    }

    public final void setEnabled(final boolean b) {
        super.setEnabled(b);
    }
}
