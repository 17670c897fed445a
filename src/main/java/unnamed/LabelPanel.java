package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label that can paint a rounded border around itself.
 */
public final class LabelPanel extends ToggleablePanel {
	public LabelPanel(final DualValue value) {
		super(new BorderLayout());

		// Runs before the label setup so the initial enabled state is reflected.
		updateBackground();

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setForeground(Color.WHITE);
		label.setOpaque(false);
		label.setText(value.getLabelText());
		int offset = value.getInset();
		setBorder(BorderFactory.createCompoundBorder(new RoundedBorder(value.getBorderColor()), BorderFactory
		        .createEmptyBorder(offset, offset, offset, offset)));
		// Not opaque, so the rounded border controls the visible shape.
		setOpaque(false);
		setForeground(ConnectorPanel.transparent);
		add(label, BorderLayout.CENTER);
	}

	/**
	   * Sets the mnemonic for the label.
	   */
	public final void setMnemonic(final int value) {
		label.setDisplayedMnemonic(value);
	}

	/**
	   * Paints the background according to enabled state.
	   */
	public final void setEnabled(final boolean value) {
		super.setEnabled(value);
		updateBackground();
	}

	/**
	   * Sets the background color of the panel.
	   * @param color Background color to set for enabled values.
	   */
	public final void setBackgroundColor(final Color color) {
		background = color;
		updateBackground();
	}

	/**
	 * Updates background along the boolean enable value.
	 */
	private void updateBackground() {
		// Disabled panels always use the secondary color; setBackgroundColor changes only the
		// enabled color.
		setBackground(isEnabled() ? background : ConnectorPanel.secondaryColor);
	}

	/**
	   * Background color when enabled.
	   */
	private Color background = ConnectorPanel.primaryColor;
	/**
	   * Center label component.
	   */
	private JLabel label = new JLabel();
}
