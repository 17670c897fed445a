package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * An {@link ImageIcon} wrapper that adds the ability to sort <code>ImageIcon</code>'s according to
 * alphabetical description. If objects other than instances of <code>ImageIcon</code> are passed in, all will
 * be treated as equal by the sort algorithm.
 */
final class SortableImageIcon extends ImageIcon implements Comparable
{
    /**
     * Creates a new SortableImageIcon instance.
     *
     * @param imageParam       a <code>java.awt.Image</code> to wrap
     * @param descriptionParam a textual description of what the image is
     */
    public SortableImageIcon(final Image imageParam, final String descriptionParam)
    {
        super(imageParam, descriptionParam);
    }

    /**
     * {@inheritDoc}
     */
    public final int compareTo(final Object objectParam)
    {
        // Relies on the ImageIcon description being a String. A null description on either side
        // throws NullPointerException.
        int comparison;
        if (objectParam instanceof ImageIcon)
        {
            final Comparable thisObject = getDescription();
            final Comparable otherObject = (((ImageIcon) objectParam).getDescription());
            comparison = thisObject.compareTo(otherObject);
        }
        else
        {
            // Non-ImageIcon arguments compare as equal, so this order is not consistent with
            // equals.
            comparison = 0;
        }

        return comparison;
    }
}
