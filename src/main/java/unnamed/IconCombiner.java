/*
 * Builds and caches one combined icon per distinct set of PhysicalLocation values, painting a
 * StatusIcon into an image once and reusing it afterwards.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Icon;

import wmt.common.framework.PhysicalLocation;

public final class IconCombiner
{
    private static Map iconCache;

    public static Icon getCombinedIcon(final PhysicalLocation[] array) {
        // The set drops nulls and duplicates, so {A, null, A} and {A} share a cache entry; null or
        // all-null input returns null.
        final HashSet set2 = new HashSet();
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                if (array[i] != null) {
                    set2.add(array[i]);
                }
            }
        }
        if (set2.size() == 0) {
            return null;
        }
        Object o;
        if ((o = IconCombiner.iconCache.get(set2)) == null) {
            final StatusIcon customIcon = new StatusIcon(set2);
            final BufferedImage bufferedImage;
            // Type 2 is TYPE_INT_ARGB, keeping transparency; the cache has no eviction, so it
            // grows with each new set.
            final Graphics graphics = (bufferedImage = new BufferedImage(customIcon.getIconWidth(), customIcon.getIconHeight(), 2)).getGraphics();
            customIcon.paintIcon(null, graphics, 0, 0);
            graphics.dispose();
            final SortableImageIcon icon = new SortableImageIcon(bufferedImage, customIcon.label);
            IconCombiner.iconCache.put(set2, icon);
            return icon;
        }
        return (Icon) o;
    }

    static {
        IconCombiner.iconCache = new HashMap();
    }
}
