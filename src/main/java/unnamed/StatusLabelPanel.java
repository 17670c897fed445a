/*
 * Shows one status as the text and icon of a label that sits alone in the centre of a toggleable
 * panel, starting with a "..." placeholder. bindData hands that panel to a binder together with a
 * callback built from this panel and the given data source. The static helpers switch between the
 * placeholder, with the label disabled, and an enabled label showing a CodedEnum's label and icon.
 * getView and getComponent both return the same panel.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class StatusLabelPanel implements Component2 {

    final JLabel statusLabel = new JLabel();
    final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    private final ComponentBinder binder = new ComponentBinder();

    //----------------------------------------------------------------
    /**
     * Constructs an instance of <code>StatusLabelPanel</code>.
     */
    public StatusLabelPanel(String pTooltip) {

        statusLabel.setText("...");
        statusLabel.setName("statusLabel");
        statusLabel.setForeground(UiTheme.getColor("LiveDataValues"));
        statusLabel.setToolTipText(pTooltip);

        panel.add(statusLabel, BorderLayout.CENTER);
    }

    public final void bindData(DataSource pSwitch) {
        binder.create(pSwitch, this.panel, new ConditionalCallback(this, pSwitch));
    }

    public final JComponent getView() {
        return panel;
    }

    public final JComponent getComponent() {
        return panel;
    }

    // Shows the placeholder text while no status is known.
    static void clearStatus(StatusLabelPanel pPanel) {
        // The label is disabled through the toggleable panel rather than on the label itself, and
        // the icon is cleared so no icon from an earlier status stays next to the placeholder.
        pPanel.panel.setChildEnabled(pPanel.statusLabel, false);
        pPanel.statusLabel.setText("...");
        pPanel.statusLabel.setIcon(null);
    }

    // Shows the text and icon of the given status.
    static void showStatus(StatusLabelPanel pPanel, CodedEnum pValue) {
        // Enabling comes first, so the label is already active when it shows the value's label and
        // icon.
        pPanel.panel.setChildEnabled(pPanel.statusLabel, true);
        pPanel.statusLabel.setText(pValue.getLabel());
        pPanel.statusLabel.setIcon(pValue.getIcon());
    }
}
