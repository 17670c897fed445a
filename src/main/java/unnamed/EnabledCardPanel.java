/*
 * Wraps components in a panel with two cards: "ENABLED" holds the components, and "DISABLED" shows
 * a message label with an information icon. createPanel builds one around a single component and
 * returns the card panel for callers to place. The card panel is given this object at
 * construction.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class EnabledCardPanel
{

    public static JPanel createPanel(Component component, String s)
    {
        EnabledCardPanel panel = new EnabledCardPanel(new Component[] {
            component
        });
        ImageLoader imageloader = Icons.information24Icon;
        ImageIcon icon = imageloader.loadIcon(Icons.information24Icon, false);
        panel.label.setText(s);
        panel.label.setIcon(icon);
        // With a null message the label is hidden, so the disabled card shows no text.
        panel.label.setVisible(s != null);
        return panel.cardPanel;
    }

    private EnabledCardPanel(Component acomponent[])
    {
        cardPanel = new CardEnablePanel(this);
        // The same CardLayout instance is set on both the card panel and the inner enabled panel.
        cardLayout = new CardLayout();
        label = new JLabel();
        enabledPanel = new JPanel(cardLayout);
        componentIndex = new HashMap();
        cardPanel.setLayout(cardLayout);
        for(int i = 0; i < acomponent.length; i++)
        {
            // Each component is keyed by its position as a string, so the first component is card
            // "0".
            componentIndex.put(acomponent[i], (new StringBuffer()).append(i).append("").toString());
            enabledPanel.add(acomponent[i], (String)componentIndex.get(acomponent[i]));
        }

        JPanel jpanel = new JPanel(new ColumnLayout());
        // The label sits at cell 0,0 with 6-pixel insets; the spacer at 1,1 is built with
        // expand().
        jpanel.add(label, (new GridBagHelper(0, 0)).insets(new Insets(6, 6, 6, 6)).build());
        jpanel.add(new SpacerPanel(), (new GridBagHelper(1, 1)).expand().build());
        cardPanel.add(enabledPanel, "ENABLED");
        cardPanel.add(jpanel, "DISABLED");
    }

    final JPanel cardPanel;
    final CardLayout cardLayout;
    private final JLabel label;
    private final JPanel enabledPanel;
    private final Map componentIndex;
}
