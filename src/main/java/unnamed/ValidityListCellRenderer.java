/*
 * Renders list or combo entries with one reused panel: a name label on top, an optional smaller
 * detail label below, and a validity icon on the right spanning both rows. For MenuEntry values
 * the icon depends on the entry's AlarmSet: the default icon when the set is empty, otherwise the
 * icon registered for the label of its first failure. The tooltip and accessible description come
 * from the same set. Icons must be registered with setIconFor before entries with those failures
 * are rendered.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.FailureType;

public final class ValidityListCellRenderer extends JPanel implements ListCellRenderer
{

    public final void setDefaultIcon(final Icon defaultIcon)
    {
        m_defaultIcon = defaultIcon;
    }

    public final void setIconFor(final FailureType qType, final Icon icon)
    {
        Preconditions.checkAllNotNull(qType, icon);
        // Each FailureType may be registered only once. A second registration trips the assertion
        // when assertions are on, and otherwise replaces the icon.
        assert !m_iconsByType.containsKey(qType);

        m_iconsByType.put(qType, icon);
    }


    private Icon m_defaultIcon;
    private final Map m_iconsByType;

    private final JLabel m_nameLabel;
    private final JLabel m_detailLabel;
    private final JLabel m_iconLabel;

    public ValidityListCellRenderer()
    {
        m_nameLabel = new JLabel();
        m_detailLabel = new JLabel();
        m_iconLabel = new JLabel();
        m_iconsByType = new HashMap();

        this.setLayout(new ColumnLayout());

        // Grid positions: name at (0,0), icon at column 1 spanning two rows, detail at (0,1).
        this.add(m_nameLabel, new GridBagHelper(0, 0).withInsets(new Insets(0, 2, 0, 6)).fillHorizontal().build());
        this.add(m_iconLabel, GridBagHelper.create(1, 0, 1, 2,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2)));

        this.add(m_detailLabel, new GridBagHelper(0, 1).withInsets(new Insets(0, 2, 0, 0)).build());

        m_nameLabel.setFont(UiTheme.getUserTextFont());
        m_detailLabel.setFont(UiTheme.getDialogPlain9());
        m_detailLabel.setForeground(UiTheme.getColor("SecondaryOne"));
        // The detail label starts hidden; setTexts shows it only when a description is given.
        m_detailLabel.setVisible(false);
    }


    public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
        final boolean cellHasFocus)
    {
        if(value instanceof MenuEntry)
        {
            if(value instanceof MenuEntry)
            {
                final MenuEntry entry = (MenuEntry) value;
                // Entries without their own icon show their text and description. Entries with an
                // icon show that icon, with empty text and no detail.
                if( entry.hasNoIcon() )
                {
                    setTexts( entry.toString(), entry.getDescription() );
                    m_nameLabel.setText( entry.toString() );
                }
                else
                {
                    setTexts( "", null );
                }

                m_nameLabel.setIcon( entry.getIcon() );
            }
            else
            {
                setTexts( value.toString(), null );

                m_nameLabel.setIcon(null);
            }

            final AlarmSet validityErrors = ((MenuEntry)value).getHandler();
            // Example: an empty AlarmSet shows m_defaultIcon. Otherwise the map is searched with
            // the first failure's label, which must match a key given to setIconFor.
            final Icon icon = validityErrors.isEmpty() ? m_defaultIcon : (Icon)m_iconsByType.get(validityErrors.first().getLabel());

            assert icon != null : "ValidityCheckResultType " + validityErrors.first().getLabel() + " not installed!";

            m_iconLabel.setIcon(icon);

            setToolTip( this, value );
        }
        else
        {
            // Values that are not entries are cleared fully, because the same panel and labels are
            // reused for every cell.
            setTexts( "", null );
            m_iconLabel.setIcon(null);
            m_nameLabel.setIcon(null);
            setToolTip( this, value );
        }

        getAccessibleContext().setAccessibleDescription(
            value instanceof MenuEntry
            ?
            "ValidatedValue " + ((MenuEntry)value).toString() + ", " + ((MenuEntry) value).getHandler().toString()
            :
            "NonValidatedValue"
        );

        // Background is set on every call so that a previous selection's look never carries over
        // to the next cell.
        if( isSelected )
            this.setBackground( UiTheme.getColor("PrimaryTwo") );
        else
            this.setBackground( UiTheme.getColor("SecondaryThree") );

        return this;
    }


    /**
     * The detail label is left unchanged; only the panel, the name label and the icon label follow
     * the enabled state.
     */
    public final void setEnabled(final boolean b)
    {
        super.setEnabled(b);
        m_nameLabel.setEnabled(b);
        m_iconLabel.setEnabled(b);
    }

    private void setTexts(final String menuEntry, final String description)
    {
        m_nameLabel.setText(menuEntry);
        m_detailLabel.setText(description);

        m_detailLabel.setVisible(description != null);
    }

    public static void setToolTip(final JComponent component, final Object value)
    {
        String text = null;

        if(value instanceof MenuEntry)
        {
            try
            {
                final AlarmSet validity = ((MenuEntry)value).getHandler();
                text = validity.describe();
            }
            catch (final Exception e) { /* Try to provide text, drop on floor otherwise. */ }
        }

        // An empty description becomes null, which removes the tooltip instead of showing an empty
        // one.
        if( text != null && text.length() == 0 )
            text = null;

        component.setToolTipText(text);
    }

    public static ValidityListCellRenderer forComboBox(final JComboBox comboBox)
    {
        final ValidityListCellRenderer renderer = new ValidityListCellRenderer();
        // The renderer is tied to the combo box through a listener on the box's enabled property.
        comboBox.addPropertyChangeListener("enabled", new ComboEnableListener(renderer, comboBox));
        return renderer;
    }
}
