package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import wmt.common.framework.AlarmSeverity;

/**
 * Provides the panel that shows an option with its content, label and
 * description.
 */

public final class OptionPanel implements ComponentHost
{
    /** the border color */
    private static Color borderColor;

    /** the border */
    private static Border panelBorder = BorderFactory.createLineBorder(borderColor = Color.GRAY);

    /** the default background color of the panel */
    private static Color DEFAULT_BACKGROUND = Color.WHITE;

    /** the panel that holds all the components */
    private final JPanel panel = new JPanel(new ColumnLayout());

    /** the content of the panel */
    private final IdentifierPanel content;

    /** a point label for the panel */
    private final LabelledComponent label = new LabelledComponent();

    private final JLabel messageLabel = new JLabel();

    private final JLabel descriptionLabel = new JLabel();

    private final JPanel contentHolder = new JPanel(new BorderLayout());

    /** the view options that describe the view */
    private final ViewOptions options;

    /** true if the panel is selected */
    private boolean selected;

    /** true if the panel is highlighted */
    private boolean highlighted;

    /** true if the panel is dimmed */
    private boolean dimmed;

    public OptionPanel(Icon icon, ArrayValue values, ArrayValue title, Adjustable bounds, String description, ViewOptions viewOptions)
    {
	// The bounds argument is not passed on; null goes to the other constructor in its place.
	this(new ConstantValue(icon), values, title, null, description, viewOptions);
    }

    /**
     * Constructs an option panel with the specified values.
     *
     * @param description a description shown in the panel
     * @param viewOptions the view options that describe the user interface
     */
    
    public OptionPanel(ArrayValue image, ArrayValue values, ArrayValue title, Adjustable bounds, String description, ViewOptions viewOptions)
    {
        this.options = viewOptions;
        this.content = new IdentifierPanel(viewOptions, values, bounds, image);
        this.label.setTextFont(UiTheme.getDialogPlain11Secondary());
		ArrayValue pointName = title;		
        // When hidden and not selected, the label shows the values alone if locked, or else
        // "values-title" joined by the concatenator. In every other case it shows the title.
        this.label.setValueSource(new DelegatingValue(options.hidden && !options.selected ? options.locked ? values
                : new CompositeSource4(new ArrayValue[]
		{
		    values, new ConstantValue("-"), pointName
		}, new StringConcatenator()) : pointName, new ConstantValue(options.describe())));
        descriptionLabel.setFont(UiTheme.getDialogPlain10());
        descriptionLabel.setText(description);
        descriptionLabel.setName("descriptionLabel");

        contentHolder.setOpaque(false);

        messageLabel.setVisible(false);
        messageLabel.setFont(UiTheme.getDialogPlain10());
        panel.setBorder(panelBorder);

        JComponent contentComponent = content.getComponent();
		
       // The content sits in column 0 and spans three rows; the label, message and header are
       // added only for movable options.
       panel.add(contentComponent, new LayoutParams(0, 0, 1, 3, 0, 1, 11, 3, new Insets(0, 0, 0, 0), 0, 0));

		if (options.movable)
		{
            contentComponent.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, borderColor));

            if (options.visible)
                panel.add(label.getComponent(), new LayoutParams(1, 0, 1, 1, 1, 0, 18, 0, new Insets(0, 3, 0, 0), 0, 0));

            panel.add(messageLabel, new LayoutParams(2, 0, 1, 1, 0, 0, 18, 0, new Insets(0, 4, 0, 2), 0, 0));

            // The header holder goes under the label when the label is visible, or beside the
            // content with a left inset of 34 when it is not.
            if (!options.hidden)
                if (options.visible)
                {
                    panel.add(contentHolder, new LayoutParams(1, 1, 2, 1, 0, 0, 14, 0, new Insets(0, 0, 0, 1), 0, 0));
                }
                else
                    panel.add(contentHolder, new LayoutParams(1, 0, 1, 1, 1, 0, 18, 0, new Insets(2, 34, 2, 1), 0, 0));

		}

		setOptions(AlarmSeverity.INDETERMINATE);

		updateBackground();
	}

    public final void setHeader(JComponent header)
    {
		// Only one header is kept; any earlier one is removed.
		contentHolder.removeAll();
		contentHolder.add(header, BorderLayout.CENTER);
	}

	/**
	 * Retrieves the visual representation of this component.
	 * 
	 * @return a view of this component
	 */
	
    public final JComponent getView()
    {
        return panel;
    }

	/**
	 * Notifies the view of changes to the selection state.
	 * 
	 * @param selected true if selected, false otherwise
	 */
	
    public final void onSelectionChanged(boolean selected)
    {
        this.selected = selected;

        updateBackground();
    }

    public final void onEnabledChanged(boolean enabled)
    {

		// This method's enabled flag drives the highlighted state.
		this.highlighted = enabled;

		updateBackground();
	}

	/**
     * The background color varies based on selection, highlighting and
     * dimming.
     */
    
    private void updateBackground()
    {
        // Selected wins over highlighted, and dimming darkens whichever color is chosen.
        Color background = selected ? ColorPalette.getColor("PrimaryTwo") : highlighted ? ColorPalette.getColor("PrimaryThree") : DEFAULT_BACKGROUND;
        if (dimmed)
            background = background.darker();
        panel.setBackground(background);
	}

	/**
	 * Not used by this view.
	 * 
	 * @param indentLevel the indent level of the view
	 */
	
    public final void setIndent(int indentLevel)
    {
    }

	/**
	 * Not used by this view.
	 * 
	 * @param spacing the spacing of the view
	 */
	
    public final void setSpacing(int spacing)
    {
    }

	/**
	 * Passes the alarm severity on to the content of the panel.
	 * 
	 * @param value the alarm severity to show
	 */
	
    public final void setOptions(AlarmSeverity value)
    {
		content.setState(value);
	}

    public final void setSortable(boolean sortable)
    {
        // This method's sortable flag drives the dimmed state.
        this.dimmed = sortable;
        updateBackground();
    }

    public final void addMouseHandler(MouseListener handler)
    {
        addListenerRecursive(panel, handler);
	}

	/**
	 * Adds a mouse listener to each of the component's subcomponents.
	 * 
	 * @param listener the listener to associate with all components
	 */
	
    private static void addListenerRecursive(JComponent component, MouseListener listener)
    {
        component.addMouseListener(listener);
        component.setCursor(UiTheme.handCursor);

        Component subcomponents[] = component.getComponents();
        for (int i = 0; i < subcomponents.length; i++)
            addListenerRecursive((JComponent) subcomponents[i], listener);
	}

    public final void setTitle(String title)
    {
        messageLabel.setVisible(true);
        messageLabel.setText(title);
    }

	/**
	 * Adds this view to the group under the given value and installs a
	 * mouse listener for it.
	 * 
	 * @param group the group to add this view to
	 * @param value the value this view stands for
	 */
	
    public final void setValueFor(SelectionGroup group, Object value)
    {
        group.addValue(value, this, true);
        addMouseHandler(new PopupMouseListener(group, value));
    }

    public final NamedIconLabel getModelBinding()
    {
        return null;
    }

    public final ComponentHost asView()
    {
        return this;
    }

}
