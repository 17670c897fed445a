/*
 * Every method only renames an inherited ImageLoader call and passes its arguments through
 * unchanged, so get and getIcon are interchangeable and loading follows ImageLoader exactly.
 */
package unnamed;

import javax.swing.ImageIcon;

/**
 * The loader of one of the images that Icons names, found under the images folder of the
 * class path.
 */
public final class IconProvider extends ImageLoader {

    public IconProvider(String fileName) {
        super(fileName);
    }

    public final String getFileName() {
        return getResourcePath();
    }

    public final ImageIcon get() {
        return loadIcon();
    }

    public final ImageIcon getIcon() {
        return loadIcon();
    }

    public final ImageIcon loadIconFor(Object root, boolean disabled) {
        return loadIcon(root, disabled);
    }

    public final ImageIcon loadScaledIconFor(Object root, float scale) {
        return loadScaledIcon(root, scale);
    }
}
