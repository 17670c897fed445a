/*
 * Keeps a combo box and an Adjustable view in step both ways. The combo's action listener writes
 * the user's choices to the view, while select and reset set the combo from code. The updating
 * flag, raised only during select, stops a change made from code from being written back to the
 * view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * A drop-down choice of options bound to an adjustable view: it shows the view's value (the
 * default state while the view has none) and writes the user's choice to the view.
 */
public final class SelectionOption {
    private final JComboBox combo;
    private final Object defaultState;
    private final ComponentBinder binder = new ComponentBinder();
    /**
     * Package-private and null until bind runs; while it is null, choices are not written and
     * select always shows the default state.
     */
    Adjustable view;
    private boolean updating;

    public SelectionOption(Object[] options, Object defaultState) {
        this.defaultState = defaultState;
        this.combo = new JComboBox();
        // The default state is offered first, so it can be chosen as well as shown.
        this.combo.addItem(defaultState);
        for (int i = 0; i < options.length; i++) {
            this.combo.addItem(options[i]);
        }
        this.combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // setSelectedItem inside select also fires this listener, so the updating check
                // keeps a displayed value from being sent back to the view.
                if (!updating && view != null && combo.getSelectedItem() != null) {
                    view.setValue(combo.getSelectedItem());
                }
            }
        });
    }

    public final JComponent getComponent() {
        return combo;
    }

    /**
     * Follows the view from now on: each of its changes selects its value.
     */
    public final void bind(Adjustable view) {
        this.view = view;
        binder.bind(view, combo, new ActionHandler(this));
    }

    /**
     * Shows the value without writing it back; no value (or a view without one) shows the default
     * state.
     */
    public final void select(Object value) {
        updating = true;
        try {
            // Example: select(5) with an inactive view shows the default state, not 5.
            combo.setSelectedItem(value != null && view != null && view.isActive4() ? value : defaultState);
        } finally {
            updating = false;
        }
    }

    /**
     * Drops the user's choice and shows the view's value again.
     */
    public final void reset() {
        select(view == null ? null : view.getValue());
    }
}
