/*
 * Shows a state from an ArrayValue as a JLabel holding a RoundedIcon and no text. A
 * ComponentBinder links the label to the values through an ArrayValueStateCallback. The title,
 * tooltip and color are package-visible so that code in the same package can read them.
 */
package unnamed;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class IconLabelField implements Component2 {
    final JLabel label;
    private ComponentBinder binder;
    Color color;
    private Icon icon;
    static final Color LIGHT_COLOR;
    static final Color DARK_COLOR;
    static final Color ACCENT_COLOR;
    String title;
    String tooltip;

    public IconLabelField(ArrayValue values, String title, String tooltip) {
        this.binder = new ComponentBinder();
        this.icon = new RoundedIcon(this);
        this.title = title;
        this.tooltip = tooltip;
        this.label = new JLabel((String)null, this.icon, 2);
        this.label.setIconTextGap(2);
        this.label.setName("boolean");
        // Setting each size to the value computed now, while the label holds only the icon, fixes
        // its size so later changes do not resize it.
        this.label.setMinimumSize(this.label.getMinimumSize());
        this.label.setPreferredSize(this.label.getPreferredSize());
        this.binder.create(values, this.label, new ArrayValueStateCallback(this, values));
    }

    public final JComponent getComponent() {
        return this.label;
    }

    static {
        LIGHT_COLOR = Color.LIGHT_GRAY;
        DARK_COLOR = (new Color(1500686)).darker();
        ACCENT_COLOR = new Color(10255709);
    }
}
