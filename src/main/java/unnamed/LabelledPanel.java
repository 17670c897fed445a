package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A panel holding a warning label whose text and visibility follow a bound
 * {@link NamedItem}; the label stays hidden until a name is supplied.
 */
public final class LabelledPanel implements Component2 {

    /**
     * The warning label.
     */
    final JLabel label;

    /**
     * Binds the panel to a listener and a delegate in the
     * {@link #bindValue binding} method.
     */
    private final ComponentBinder binder = new ComponentBinder();

    /**
     * The container holding the label.
     */
    private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());

    /**
     * The initial label text.
     */
    final String text;

    public LabelledPanel(String text) {
        this.text = text;
    
        // The label starts hidden even though it has text; it only appears once a bound item
        // supplies a name.
        this.label = new JLabel(text, Icons.warning24Icon.getIcon(), JLabel.LEFT);
        this.label.setVisible(false);
        panel.add(this.label);
    }

    public final JComponent getComponent() {
        return panel;
    }

    /**
     * Displays the specified condition text.
     * 
     * @see #bindValue(ElementListener, NamedItem)
     */
    public final void bindText(ElementListener componentListener, Condition condition) {
        this.bindValue(componentListener, new NameSource(this, condition));
    }

    /**
     * Displays the label text according to the specified delegate.
     *
     * @see ComponentBinder#bind
     */
    public final void bindValue(ElementListener listener, NamedItem source) {
        // The callback passes its source to showItemName to refresh the label.
        binder.bind(listener, panel, new LabelledItemCallback(this, source));
    }

    /**
     * Shows the item's name in the label, or hides the label when there is none.
     */
    static void showItemName(LabelledPanel labelledPanel, NamedItem source) {
        final String name;
        if ((name = source.getName()) != null) {
            labelledPanel.label.setText(name);
        }
        labelledPanel.label.setVisible(name != null);
    }
}
