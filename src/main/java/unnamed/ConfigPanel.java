/*
 * Shows the terminal protection-layout configuration: a loading card until the panel is active,
 * then a main card holding a scrollable component list and an extra panel. onEvent must run first.
 * It fetches the ComponentListPanel bound to configKey and registers this panel as a listener.
 * handleEvent then enables the controls from that panel's active state. For events from that
 * panel, it also swaps in the panel's fresh components and rebuilds the main card. updateCursor
 * picks the card, and onReset clears the panel's registrations before the superclass reset.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import wmt.common.components.ComponentListPanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class ConfigPanel extends AbstractModelPanel {

    /**
     * Set by onEvent; handleEvent and onReset dereference it, so both rely on onEvent having run
     * first.
     */
    private ComponentListPanel protectionConfig = null;
    /**
     * Groups the controls that are enabled together: it holds mainPanel at first, and after
     * handleEvent it holds the current list and extra panel.
     */
    private final ValidityGroup componentEnabler = new ValidityGroup();

    /**
     * The only model this panel requests, and the key onEvent uses to find the protection panel.
     */
    private final ModelIdentifier configKey =
            new ModelIdentifier(ModelId.protectionLayoutViewModel, ServerType.TERMINAL);

    private final JLabel loadingLabel = new JLabel();
    private final JPanel loadingPanel = new JPanel();
    private final CardLayout cardLayout = new CardLayout();

    /**
     * Placeholders until the protection panel supplies its real list and extra panel, so the first
     * rebuild in the constructor has components to lay out.
     */
    private JComponent componentList = new JPanel();
    private JComponent extraPanel = new JPanel();
    private ToggleablePanel mainPanel = new ToggleablePanel();

    public ConfigPanel() {
        // Controls start disabled until handleEvent reports the protection panel as active.
        componentEnabler.add(mainPanel);
        componentEnabler.setEnabled(false);

        loadingLabel.setText("Loading protection configuration, please wait...");
        loadingLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        loadingLabel.setFont(UiTheme.getUserTextFont());

        loadingPanel.setLayout(new ColumnLayout());
        loadingPanel.add(loadingLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
                18, 0, new Insets(12, 12, 12, 12), 0, 0));
        loadingPanel.add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
                18, 1, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.setLayout(new ColumnLayout());
        rebuildMainCard();

        // The panel itself uses the card layout; these card names must match the ones showCard
        // passes to cardLayout.show.
        setLayout(cardLayout);
        add(loadingPanel, "ShowLoadingCard");
        add(mainPanel, "ShowMainCard");
        setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));

        // Start on the loading card until the model is available.
        showCard(false);
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] {
            configKey
        };
    }

    /**
     * checkNotNull fails fast when nothing is bound to configKey; a binding of another type fails
     * at the cast first.
     */
    public final void onEvent(BindingRegistry o) {
        ComponentListPanel componentListPanel =
                (ComponentListPanel) o.findByModel(configKey);

        Preconditions.checkNotNull(componentListPanel);
        protectionConfig = componentListPanel;
        addListener(o);
    }

    public final void handleEvent(ListenerRegistry event, Attributes2 l) {
        boolean active = protectionConfig.isActive6();
        componentEnabler.setEnabled(active);

        // Only events from the protection panel replace the shown components; events from other
        // sources only update the enabled state.
        if (event == protectionConfig) {
            componentList = protectionConfig.getItems2();
            extraPanel = protectionConfig.reset();
            // The group is refilled with the new components so that later enable and active calls
            // reach them, not the replaced ones.
            componentEnabler.clear();
            componentEnabler.add(componentList);
            componentEnabler.add(extraPanel);
            rebuildMainCard();
        }
    }

    /**
     * The active flag both picks the main or loading card and sets the group's active state.
     */
    protected final void updateCursor(boolean active) {
        super.updateCursor(active);
        showCard(active);
        componentEnabler.setActive(active);
    }
    
    private void showCard(boolean active) {
        cardLayout.show(this, active ? "ShowMainCard" : "ShowLoadingCard");
    }

    private void rebuildMainCard() {
        JScrollPane scroller = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The scroller takes the list's preferred width but a fixed preferred height of 100, so
        // its real height comes from the layout weights.
        Dimension preferredSize = componentList.getPreferredSize();
        Dimension scrollerPrefersSize = new Dimension(preferredSize.width, 100);
        scroller.setPreferredSize(scrollerPrefersSize);
        scroller.getViewport().add(componentList, BorderLayout.CENTER);

        // Emptying mainPanel first keeps each rebuild from adding a second label, scroller and
        // extra panel beside the old ones.
        mainPanel.removeAll();
        JLabel label = new JLabel("Protectable System Components:");
        label.setDisplayedMnemonic('r');
        // The mnemonic r moves focus to the component list that the label describes.
        label.setLabelFor(componentList);
        mainPanel.add(label, new LayoutParams(0, 0, 2, 1, 0.0, 0.0,
                18, 0, new Insets(0, 0, 6, 0), 0, 0));
        mainPanel.add(scroller, new LayoutParams(0, 1, 2, 1, 1.0, 1.0,
                18, 1, new Insets(0, 0, 12, 0), 0, 0));
        // The extra panel sits in column 1 of row 2, under the label and scroller, which both span
        // two columns.
        mainPanel.add(extraPanel, new LayoutParams(1, 2, 1, 1, 1.0, 0.0,
                18, 1, new Insets(0, 0, 0, 0), 0, 0));
        // Both calls are needed after removeAll so the new children are laid out and drawn.
        mainPanel.repaint();
        mainPanel.revalidate();
    }

    public final void onReset() {
        componentEnabler.revalidate();
        protectionConfig.clearRegistrations();
        super.onReset();
    }
}
