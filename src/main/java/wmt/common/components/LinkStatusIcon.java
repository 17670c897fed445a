package wmt.common.components;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.Icons;
import unnamed.ProtectionLockMode;

/**
 * Provides a link status icon for a particular path
 */
public final class LinkStatusIcon implements ComponentProvider {
    /**
     * Owner table controller.
     */
    private final ColumnEditors owner;

    /**
     * Composite label for the status icon.
     */
    private final JLabel iconLabel = new JLabel();

    /**
     * Cache of icon objects keyed by TX|RX mode.
     */
    private final Map iconMap = new HashMap();

    /**
     * Default icon used when no combination matches.
     */
    private final Icon defaultIcon = Icons.unitProtectionNoneIcon.getIcon();

    /**
     * Create a new instance of LinkStatusIcon class.
     *
     * @param owner Associated table controller
     */
    public LinkStatusIcon(ColumnEditors owner) {
        super();
        this.owner = owner;
        // Only the four primary/secondary pairs are cached; every other pair maps to the default
        // icon in refresh.
        this.iconMap.put(laidOutKey(ProtectionLockMode.primary, ProtectionLockMode.primary),
            Icons.unitProtectionTpriRpriIcon.getIcon());
        this.iconMap.put(laidOutKey(ProtectionLockMode.primary, ProtectionLockMode.secondary),
            Icons.unitProtectionTpriRsecIcon.getIcon());
        this.iconMap.put(laidOutKey(ProtectionLockMode.secondary, ProtectionLockMode.primary),
            Icons.unitProtectionTsecRpriIcon.getIcon());
        this.iconMap.put(laidOutKey(ProtectionLockMode.secondary, ProtectionLockMode.secondary),
            Icons.unitProtectionTsecRsecIcon.getIcon());
    }

    /**
     * Return the composite label containing the icon.
     *
     * @return Composite label containing the icon
     */
    public JComponent getComponent() {
        return this.iconLabel;
    }

    /**
     * Update the label from the owner's current modes.
     */
    public void refresh() {
        // The status editor supplies the receive mode and the mapping editor the transmit mode;
        // swapping them would show the mirrored icon for mixed pairs.
        ProtectionLockMode rx = this.owner.getStatusEditor();
        ProtectionLockMode tx = this.owner.getMappingEditor();
        // A pair with no entry (for example a null mode, or a mode other than primary or
        // secondary) falls back to the default icon, so the label never shows a stale icon from an
        // earlier refresh.
        Icon icon = (Icon) this.iconMap.get(laidOutKey(tx, rx));
        this.iconLabel.setIcon((icon == null) ? this.defaultIcon : icon);
    }

    /**
     * Return a hash key for the specified value combination.
     *
     * @param tx Tx mode
     * @param rx Rx mode
     *
     * @return Combination key for caching data
     */
    private static Object laidOutKey(ProtectionLockMode tx, ProtectionLockMode rx) {
        // Keys are built from the string forms of the two modes, so the cache only works while
        // each mode's string form is distinct and stable; for example primary and secondary gives
        // "Tx" + primary + "Rx" + secondary.
        StringBuffer buf = new StringBuffer();

        buf.append("Tx");
        buf.append(tx);
        buf.append("Rx");
        buf.append(rx);

        return buf.toString();
    }
}
