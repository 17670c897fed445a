/*
 * Read-only panel that lists each formatted field as a description label beside a bordered value
 * label, one row per field. The value labels are bound to their fields through a
 * ModelBindingManager while the panel is enabled. Disabling unbinds them all and blanks their
 * text, and enabling binds them again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public final class ParameterPanel extends ToggleablePanel
{

    public ParameterPanel(FormattedField values[])
    {
        super(new ColumnLayout());
        editor = new ModelBindingManager();
        parameters = values;
        // valueLabels and parameters share indexes, so label i always belongs to values[i].
        valueLabels = new JLabel[values.length];
        for(int i = 0; i < values.length; i++)
        {
            FormattedField param = values[i];
            JLabel label = new JLabel((new StringBuilder()).append(param.getDescription()).append(":").toString());
            label.setFont(UiTheme.getUserTextFont());
            add(label, GridBagHelper.createConstraints(0, i, 1, 1, 1.0D, 1.0D, 17, 1, new Insets(0, 0, 6, 0)));
            JLabel textLabel = new JLabel();
            textLabel.setAlignmentX(1.0F);
            textLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(1, 2, 1, 2)));
            textLabel.setForeground(UiTheme.getColor("LiveDataValues"));
            textLabel.setFont(UiTheme.getUserTextFont());
            add(textLabel, GridBagHelper.createConstraints(1, i, 1, 1, 0.0D, 1.0D, 13, 1, new Insets(0, 12, 6, 0)));
            valueLabels[i] = textLabel;
        }

        // The spacer sits in column 1 on the row after the last field and is given a minimum size
        // of 120 by 0.
        add(new SpacerPanel(), (new GridBagHelper(1, values.length)).withMinSize(120, 0).build());
        // Every label is bound at construction, before any setEnabled call.
        refreshValues();
    }

    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if(enabled)
        {
            refreshValues();
        } else
        {
            // Labels are unbound before they are cleared, so the panel holds no bindings while
            // disabled.
            editor.unbindAll();
            for(int i = 0; i < valueLabels.length; i++)
                valueLabels[i].setText(null);

        }
    }

    private void refreshValues()
    {
        for(int i = 0; i < valueLabels.length; i++)
            editor.bind(valueLabels[i], parameters[i]);

    }

    private final ModelBindingManager editor;
    private final FormattedField parameters[];
    private JLabel valueLabels[];
}
