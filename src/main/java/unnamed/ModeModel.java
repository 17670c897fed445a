/*
 * Builds one panel for a ChannelGroup. Each channel adds a labelled lamp in its own grid row, and
 * the lamp is bound so its icon is worked out again from isPrimaryOn. A stretching spacer below
 * the lamps keeps them packed at the top left.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The port view under the Ethernet mode choices: one row per port of the group with the port's
 * label and a lamp that is lit while the port is on. Each lamp follows its port's value while the
 * view is showing.
 */
public final class ModeModel {
    private final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    private final Icon onIcon = Icons.loadIcon(this, "led_active.gif");
    private final Icon offIcon = Icons.loadIcon(this, "led_inactive.gif");

    ModeModel(final ChannelGroup group, final MnemonicAllocator allocator) {
        final DualValue[] ports = group.getChannels();
        for (int i = 0; i < ports.length; i++) {
            final DualValue port = ports[i];
            final JLabel lamp = new JLabel(port.getLabel());
            // Each lamp starts with the off icon until the binder's callback first runs.
            lamp.setIcon(offIcon);
            // The name is built from the port label, so a port labelled 2 gets portModeLabel2, and
            // two ports with the same label share a name.
            lamp.setName("portModeLabel" + port.getLabel());
            // Column 0, row i, no stretch, with a 6 pixel gap below each lamp.
            panel.add(lamp, new LayoutParams(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
            new ComponentBinder().bind(port.getPrimary(), lamp, new Callback2() {
                public void getItems2() {
                    // isPrimaryOn is read on every call, so the icon shows the port's current
                    // state, not its state at construction.
                    lamp.setIcon(port.isPrimaryOn() ? onIcon : offIcon);
                }
            });
        }
        // The spacer sits at column 1 below the last lamp, for example at row 3 with three ports,
        // and its weights of 1.0 take all the spare room.
        panel.add(new SpacerPanel(), new LayoutParams(1, ports.length, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final JComponent getComponent() {
        return panel;
    }
}
