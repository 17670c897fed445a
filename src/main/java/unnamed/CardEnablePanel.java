/*
 * Overrides setEnabled so that every enable change also flips the owner's CardLayout. The two card
 * names must match those the panel was added under, because CardLayout.show does nothing for an
 * unknown name.
 */
package unnamed;

import javax.swing.JPanel;

/**
 * The panel of an EnabledCardPanel: enabled, it shows the components; disabled, it shows the
 * message in their place.
 */
final class CardEnablePanel extends JPanel
{
    private final EnabledCardPanel owner;

    CardEnablePanel(EnabledCardPanel owner)
    {
        this.owner = owner;
    }

    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        owner.cardLayout.show(this, enabled ? "ENABLED" : "DISABLED");
    }
}
