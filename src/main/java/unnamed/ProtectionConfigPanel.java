/*
 * Read-only panel listing this unit and its partner unit as primary and secondary, plus the
 * protection type, all driven by StateListener callbacks. onAdded sets this unit's text, onRemoved
 * the partner's, onModifiedChanged picks which one takes the primary row, and onSelected sets the
 * type. Each callback stores its value and calls refreshFields, which rewrites all three fields.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.framework.ProtectionType;

final class ProtectionConfigPanel extends ToggleablePanel implements StateListener
{
    private final JTextField primaryField = new JTextField(24);
    private final JTextField secondaryField = new JTextField(24);
    private JTextField protectionTypeField = new JTextField(24);
    /**
     * True puts this unit in the primary row; false swaps the two rows.
     */
    private boolean primaryFirst = true;
    private String primaryValue = "";
    private String secondaryValue = "";
    private ProtectionType protectionState;

    public ProtectionConfigPanel(final ProtectionTab ctx)
    {
        setLayout(new ColumnLayout());
        UiTheme.setTitledBorder(this, "Unit Protection Configuration");

        final JLabel primaryLabel = new JLabel("Primary:");
        final JLabel secondaryLabel = new JLabel("Secondary:");
        final JLabel protectionTypeLabel = new JLabel("Protection Type:");

        primaryField.setEditable(false);
        secondaryField.setEditable(false);
        protectionTypeField.setEditable(false);

        add(primaryLabel, new GridBagHelper(0, 0).withInsets(new Insets(0, 0, 6, 12)).build());
        add(primaryField, new GridBagHelper(1, 0).withInsets(new Insets(0, 0, 6, 0)).fillHorizontal().build());
        add(secondaryLabel, new GridBagHelper(0, 1).withInsets(new Insets(0, 0, 0, 12)).build());
        add(secondaryField, new GridBagHelper(1, 1).withInsets(new Insets(0, 0, 6, 0)).fillHorizontal().build());
        add(protectionTypeLabel, new GridBagHelper(0, 2).withInsets(new Insets(0, 0, 0, 12)).build());
        add(protectionTypeField, new GridBagHelper(1, 2).withInsets(new Insets(0, 0, 0, 0)).fillHorizontal().build());
    }

    public final void onAdded(Ipv4Address ipV4Address)
    {
        // String concatenation calls toString on the address and yields "null" for a null one.
        primaryValue = "" + ipV4Address;
        refreshFields();
    }

    public final void onRemoved(Ipv4Address ipV4Address)
    {
        // A null partner address shows as "Unknown".
        if(ipV4Address == null)
        {
            secondaryValue = "Unknown";
        }
        else
        {
            secondaryValue = "" + ipV4Address;
        }
        refreshFields();
    }

    public final void onModifiedChanged(boolean flag)
    {
        primaryFirst = flag;
        refreshFields();
    }
    
    public final void onSelected(ProtectionType protectionType)
    {
        protectionState = protectionType;
        refreshFields();
    }

    /**
     * Enabled and visible changes have no effect on this panel.
     */
    public final void onEnabledChanged(boolean flag)
    {
    }

    public final void onVisibleChanged(boolean flag)
    {
    }
    
    private void refreshFields()
    {
        // With primaryFirst false, the primary row shows the partner, for example "Unknown
        // (Partner Unit)" after onRemoved(null), and the secondary row shows this unit.
        if(primaryFirst)
        {
            primaryField.setText(thisUnitText());
            secondaryField.setText(partnerUnitText());
        } else
        {
            primaryField.setText(partnerUnitText());
            secondaryField.setText(thisUnitText());
        }
        // protectionState has to be set by onSelected before any refresh, since toString is called
        // on it here.
        protectionTypeField.setText(protectionState.toString());
    }

    private String partnerUnitText()
    {
        return secondaryValue + " (" + "Partner Unit" + ")";
    }

    private String thisUnitText()
    {
        return primaryValue + " (" + "This Unit" + ")";
    }
}
