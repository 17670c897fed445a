/*
 * Pairs a JLabel with a component held in a BorderLayout panel, so the component can be swapped
 * without moving the label. The text-field constructor attaches a TextFieldUpdater to the field
 * and starts it read-only. bind then records the value in model and passes the value, the field
 * and an EditableUpdater to a ComponentBinder, which ties the field to the value.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label beside the component it names. Either the component is set by the screen, and can be
 * swapped, or it is a text field bound to a value: the field is editable while the value is
 * active, shows it and writes each edit back.
 */
public final class LabeledField
{
    private final JLabel label;
    private final JPanel holder = new JPanel(new BorderLayout());
    final LimitedTextField field = new LimitedTextField();
    ArrayValue model = null;

    public LabeledField(String text)
    {
        label = new JLabel(text);
        // The holder is transparent, so whatever is behind it shows through.
        holder.setOpaque(false);
    }

    public LabeledField(String text, JComponent component)
    {
        this(text);
        setComponent(component);
    }

    /**
     * A text field as long as the key's values allow.
     */
    public LabeledField(ProfileKey key, String text)
    {
        this(text);
        // A level of 0 or below sets no maximum length.
        if (key.getLevel() > 0)
        {
            field.setMaxLength(key.getLevel());
        }
        // The field stays read-only until a bound value allows editing.
        field.setEditable(false);
        field.addTextListener(new TextFieldUpdater(this));
        setComponent(field);
    }

    public final JLabel getLabel()
    {
        return label;
    }

    public final JComponent getComponent()
    {
        return holder;
    }

    public final LimitedTextField getField()
    {
        return field;
    }

    public final void setComponent(Component component)
    {
        // Any previous component is removed first, so the holder only ever has one child in the
        // centre; revalidate and repaint update it if it is already on screen.
        holder.removeAll();
        holder.add(component, BorderLayout.CENTER);
        // The label's mnemonic now moves focus to the new component.
        label.setLabelFor(component);
        holder.revalidate();
        holder.repaint();
    }

    public final void setEnabled(boolean enabled)
    {
        label.setEnabled(enabled);
        // Every child of the holder is switched along with the label.
        for (int i = 0; i < holder.getComponentCount(); i++)
        {
            holder.getComponent(i).setEnabled(enabled);
        }
    }

    public final void setMnemonic(char mnemonic)
    {
        label.setDisplayedMnemonic(mnemonic);
    }

    public final void bind(ArrayValue value)
    {
        model = value;
        // The binder created here is not kept, and each call replaces the model field.
        new ComponentBinder().create(value, field, new EditableUpdater(this));
    }
}
