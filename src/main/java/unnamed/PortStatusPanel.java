package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel to show an overall data port configuration panel.
 */
public final class PortStatusPanel {

    private final JPanel panel = new JPanel(new BorderLayout(3, 3));
    private final JPanel controlPanel = new JPanel(new BorderLayout(3, 3));
    final DataPortSet model;

    static {
        // The Insets object is created and thrown away, so it has no effect.
        new Insets(0, 3, 0, 3);
    }

    /**
     * Constructor.
     *
     * @param model data port model
     */
    public PortStatusPanel(DataPortSet model) {
        this.model = model;
        JLabel label = new JLabel(model.getSettings().getLabel());
        JLabel summary = new JLabel(model.getSettings().getDescription());
        panel.add(label, BorderLayout.WEST);
        panel.add(summary, BorderLayout.CENTER);
        panel.add(controlPanel, BorderLayout.EAST);
        // Binding the config source and the port's name keeps the label, the port's base name at
        // first, naming the port by its own name and telling whether it is disabled.
        new ComponentBinder().bind(new ElementListener[] {this.model.getConfigSource(), this.model.getName()}, label,
                new DisabledLabelUpdater(this, label, model));
        LabelledComponent ar = new LabelledComponent(this.model.getSummary());

        // The main source and the alternate both drive the same summary component through
        // different actions.
        new ComponentBinder().create(this.model.getMainSource(), this.panel, new DeferredAction(this, ar));

        new ComponentBinder().create(this.model.getAlternate(), this.panel, new DeferredAction(this, ar));

        controlPanel.add(ar.getComponent(), BorderLayout.WEST);

        IconLabelField v = new IconLabelField(this.model.getMainSource(), "Port is up", "Port is down");
        controlPanel.add(v.getComponent(), BorderLayout.EAST);

        // The font is applied last so it also reaches every child added above.
        ComponentUtils.setFontRecursive(panel, UiTheme.getDialogPlain11());
    }

    /**
     * Returns the component.
     *
     * @return JComponent
     */
    public final JComponent getComponent() {
        return panel;
    }

    // Shows the summary component unless the settings restrict it to a known, true main source value.
    static void updateSummaryVisibility(PortStatusPanel statusPanel, LabelledComponent summary) {
        boolean visible = true;
        if (!statusPanel.model.getSettings().isChannel()) {
            // This reads hasValue first so that an unknown value hides the summary instead of
            // being cast from null.
            visible = statusPanel.model.getMainSource().isActive4() && (Boolean) statusPanel.model.getMainSource().getValues();
        }
        summary.getComponent().setVisible(visible);
    }
}
