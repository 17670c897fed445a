/*
 * Shows an icon in a transparent label whose visibility follows a Condition. The label rechecks
 * the condition only when updateVisibility runs: once at construction, and again whenever a caller
 * invokes it.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

final class IconLabelHolder
{
    private final Condition visibility;
    private final JLabel label;

    public IconLabelHolder(final Icon icon, final Condition visibility)
    {
        this.visibility = visibility;

        label = new JLabel(icon);
        label.setOpaque(false);

        updateVisibility();
    }

    public final void updateVisibility()
    {
        label.setVisible(visibility.isActive());
    }

    public final JComponent getComponent()
    {
        return label;
    }

    public final int getWidth()
    {
        return (int)Math.ceil(label.getIcon().getIconWidth());
    }
}
