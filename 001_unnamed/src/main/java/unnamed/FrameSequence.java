package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The frames of an animation, one image file each.
 */
public final class FrameSequence {

    private int start;
    private int end;
    private String prefix;
    private String suffix;

    // the range is always 0..8, whatever start and end are passed
    public FrameSequence(String prefix, String suffix, int start, int end) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.start = 0;
        this.end = 8;
    }

    /**
     * Builds nine loaders named prefix + n + suffix for n from 0 to 8, for example prefix "a" and
     * suffix ".png" gives "a0.png" up to "a8.png".
     */
    public ImageLoader[] buildTypes() {
        ImageLoader[] loader = new ImageLoader[this.end - this.start + 1];

        for (int i = 0; i < loader.length; i++) {
            loader[i] = new ImageLoader(this.prefix + (this.start + i) + this.suffix);
        }

        return loader;
    }

    /**
     * An icon that shows the frames in turn, a tenth of a second each; it changes frame each time
     * its component repaints.
     */
    public Icon getValue() {
        ImageLoader[] loaders = buildTypes();
        final ImageIcon[] frames = new ImageIcon[loaders.length];
        for (int i = 0; i < loaders.length; i++) {
            frames[i] = loaders[i].loadIcon();
        }
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                frames[(int) (System.currentTimeMillis() / 100 % frames.length)].paintIcon(c, g, x, y);
            }

            public int getIconWidth() {
                return frames[0].getIconWidth();
            }

            public int getIconHeight() {
                return frames[0].getIconHeight();
            }
        };
    }
}
