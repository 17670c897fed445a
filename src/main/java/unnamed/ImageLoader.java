package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Loads images and icons from a resource path.
 */
public class ImageLoader {
    private final String resourcePath;

    /**
     * Creates a new loader object for the given resource path.
     */
    public ImageLoader(final String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Returns the image icon, located relative to the default root.
     */
    public final ImageIcon loadIcon() {
        // Icons.instance is the default lookup root.
        return loadIcon(Icons.instance, false);
    }

    /**
     * Returns the image icon, grayed out if disabled.
     * @param root the root the resource is located relative to
     * @param disabled whether to return a disabled (gray) icon
     */
    public final ImageIcon loadIcon(final Object root, final boolean disabled) {
        final URL imageURL = Icons.getResourceURL(root, resourcePath);
        final ImageIcon icon = new ImageIcon(imageURL);
        if (disabled) {
            // The gray copy is a new image each call; nothing is cached.
            final Image image = GrayFilter.createDisabledImage(icon.getImage());
            return new ImageIcon(image);
        } else {
            return icon;
        }
    }

    /**
     * Returns the image icon scaled by the given factor.
     * @param root the root the resource is located relative to
     * @param scale the scale factor to use to size image
     */
    public final ImageIcon loadScaledIcon(final Object root, final float scale) {
        // Always scales the enabled icon, never the gray one.
        return Icons.scaleIcon(scale, loadIcon(root, false));
    }

    /**
     * Returns resource path.
     */
    public final String getResourcePath() {
        return resourcePath;
    }

    /**
     * Loads the image through the default toolkit.
     * @param root the root the resource is located relative to
     */
    public final Image loadImage(final Object root) {
        final URL imageURL = Icons.getResourceURL(root, resourcePath);
        // Toolkit.getImage loads lazily and may return an image still loading.
        return Toolkit.getDefaultToolkit().getImage(imageURL);
    }
}
