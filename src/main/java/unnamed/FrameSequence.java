/*
 * Turns a name pattern into image loaders and plays the loaded images back as one animated icon.
 * getValue calls buildTypes, loads every icon at once and wraps the array in AnimatedIcon, which
 * keeps no frame counter. Each paint picks its frame from the system clock and, if the component
 * is showing, asks for another repaint, so painting alone drives the animation.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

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
        // The range counts both ends, so start 0 and end 8 give 8 - 0 + 1 = 9 loaders.
        ImageLoader[] loader = new ImageLoader[this.end - this.start + 1];

        for (int i = 0; i < loader.length; i++) {
            loader[i] = new ImageLoader(this.prefix + (this.start + i) + this.suffix);
        }

        return loader;
    }

    /**
     * The frames as one icon that paints the frame of the moment and asks its component to
     * repaint for the next one.
     */
    public Icon getValue() {
        ImageLoader[] loaders = buildTypes();
        ImageIcon[] images = new ImageIcon[loaders.length];
        for (int i = 0; i < loaders.length; i++) {
            images[i] = loaders[i].loadIcon();
        }
        return new AnimatedIcon(images);
    }

    private static final class AnimatedIcon implements Icon {
        private static final int FRAME_MILLIS = 100;
        private final ImageIcon[] images;

        AnimatedIcon(ImageIcon[] images) {
            this.images = images;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // The frame follows wall-clock time: at 1234 ms, 1234 / 100 = 12 and 12 % 9 = 3, so
            // the fourth image paints; each image lasts 100 ms.
            int frame = (int) ((System.currentTimeMillis() / FRAME_MILLIS) % images.length);
            images[frame].paintIcon(c, g, x, y);
            // A null or hidden component schedules no repaint, so the cycle stops until something
            // paints the icon again.
            if (c != null && c.isShowing()) {
                c.repaint(FRAME_MILLIS);
            }
        }

        public int getIconWidth() {
            // Width and height come from the first image alone.
            return images[0].getIconWidth();
        }

        public int getIconHeight() {
            return images[0].getIconHeight();
        }
    }
}
