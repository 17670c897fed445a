package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A panel suitable to be used as a color swatch. Supports two color settings;
 * one for when the swatch is enabled and another for when it is disabled.
 */
final class ColorSwatchPanel extends JPanel {
    /**
     * Either color may be null until setColors is called.
     */
    private Color enabledColor;
    private Color disabledColor;

    public ColorSwatchPanel(Rectangle rectangle) {
        setBounds(rectangle);
    }

    public void setColors(Color enabledColor, Color disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        refreshBackground();
    }

    /**
     * Overridden so that the background follows the enabled state. It uses the disabled color
     * whenever the panel is disabled.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshBackground();
    }

    private void refreshBackground() {
        Color color = disabledColor;
        if (isEnabled()) color = enabledColor;
        setBackground(color);
    }
}
