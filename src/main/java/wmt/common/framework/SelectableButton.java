/*
 * Builds one toggle button of a StateSelector from an item and two icons. A transparent panel
 * holds the icon label above a centred text label, and the button paints no fill or border of its
 * own, so only that panel shows. A change listener, a focus listener and an action listener are
 * created with this button, and they work through its package-private fields. getItem returns the
 * item unchanged.
 */
package wmt.common.framework;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * One state of a StateSelector: an icon over the state's name. The icon shows whether the state
 * is selected, a line marks the focus, and choosing it tells the selector's listeners.
 */
final class SelectableButton extends JToggleButton {
    final StateSelector owner;
    private final Object item;
    final JLabel iconLabel = new JLabel();
    final ImageIcon activeIcon;
    final ImageIcon inactiveIcon;
    final JPanel content = new JPanel(new BorderLayout());
    /**
     * Both borders are one pixel wide, so swapping one for the other on focus leaves the layout
     * and text position in place.
     */
    final Border focusBorder = BorderFactory.createLineBorder(Color.GRAY);
    final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    SelectableButton(StateSelector owner, Object item, ImageIcon activeIcon, ImageIcon inactiveIcon) {
        this.owner = owner;
        this.item = item;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        setLayout(new BorderLayout());
        // With fill and border painting off, the look depends entirely on the content panel and
        // the icon.
        setContentAreaFilled(false);
        setBorderPainted(false);
        // A new toggle button is unselected, so it starts with the inactive icon.
        iconLabel.setIcon(inactiveIcon);
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        content.setOpaque(false);
        content.setBorder(emptyBorder);
        content.add(iconLabel, BorderLayout.NORTH);
        // The text is String.valueOf(item), so a null item shows as "null".
        content.add(new JLabel(String.valueOf(item), SwingConstants.CENTER), BorderLayout.CENTER);
        add(content, BorderLayout.CENTER);
        addChangeListener(new IconUpdater(this));
        addFocusListener(new BorderFocusListener(this));
        addActionListener(new RefreshActionListener(this));
    }

    public final Object getItem() {
        return item;
    }
}
