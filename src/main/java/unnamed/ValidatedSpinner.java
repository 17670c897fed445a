package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner that records whether a value has been set and lets listeners revalidate its contents;
 * model-specific commit hooks run after a successful edit commit.
 */
public class ValidatedSpinner extends JSpinner implements Callback
{
    private ValueListenerDispatcher validationListeners = new ValueListenerDispatcher();
    boolean valueChanged = false;

    /**
     * Creates a spinner with a default number model.
     */
    public ValidatedSpinner()
    {
        this(new SpinnerNumberModel());
    }

    /**
     * Creates a spinner with the specified model.
     *
     * @param model the new model.
     */
    public ValidatedSpinner(SpinnerModel model)
    {
        super(model);

        // The listener holds this spinner, so model changes flow back through it.
        addChangeListener(new DirtyStateListener(this));
    }

    /**
     * Sets the tooltip on the editor's first child as well, so hovering over the text field shows
     * the same tip as the spinner border.
     */
    public void setToolTipText(String toolTipText)
    {
        // Set the text on the editor's first component as well as on the spinner
        Component c = getEditor().getComponent(0);
        if (c instanceof JComponent)
        {
            ((JComponent) c).setToolTipText(toolTipText);
        }
        super.setToolTipText(toolTipText);
    }

    public void setValue(Object value)
    {
        // The flag only ever goes from false to true here; nothing in this class clears it.
        if (!valueChanged)
        {
            valueChanged = true;
        }
        super.setValue(value);
    }

    /**
     * Adds the specified listener to the set that will be notified when {@link #validateContents()} is invoked for this field
     *
     * @param listener the listener
     */
    public synchronized final void addValidationListener(ValueListener4 listener)
    {
        validationListeners.addListener(listener);
    }

    /**
     * Removes the specified listener from the set that will be notified when {@link #validateContents()} is invoked for this field
     *
     * @param listener the listener
     */
    public synchronized final void removeValidationListener(ValueListener4 listener)
    {
        validationListeners.removeListener(listener);
    }

    /**
     * Commits the pending edit, as commitAndValidate does.
     */
    public final void execute()
    {
        commitAndValidate();
    }

    /**
     * Called to commit any pending value changes
     */
    public final void commitAndValidate()
    {
        // On a successful commit the model gets a chance to react if it implements SpinnerCommitCallback.
        try
        {
            super.commitEdit();
            if (getModel() instanceof SpinnerCommitCallback)
            {
                ((SpinnerCommitCallback) getModel()).run();
            }
        }
        catch (ParseException e)
        {
            // A parse failure restores the editor text to the last committed value, discarding the
            // invalid entry.
            try
            {
                ((DefaultEditor) getEditor()).getTextField().setValue(getValue());
            }
            catch (Exception ex)
            {
                // No action can be performed here
                assert false;
            }
        }
    }

    /**
     * Assumes the editor's first child is a JTextField; any other editor layout throws a
     * ClassCastException here.
     */
    public final JTextField getEditorTextField()
    {
        return (JTextField) getEditor().getComponent(0);
    }

    /**
     * Routine to cause registered listeners to revalidate their contents
     */
    protected final void validateContents()
    {
        // Listeners are fired before the colour update, so they see the model state the colour is
        // based on.
        validationListeners.fire(new ConfigChangeEvent(this));

        SpinnerModel model = getModel();

        if (model instanceof ItemSource)
        {
            // An empty item list means valid and keeps the editor's normal foreground; any items
            // turn the text red.
            if (((ItemSource) model).getItems().isEmpty())
            {
                setTextColor(getEditor().getForeground());
            }
            else
            {
                setTextColor(Color.RED);
            }
        }
    }

    private void setTextColor(Color c)
    {
        // Guards against an editor with no children, where getEditorTextField would fail.
        if (getEditor().getComponentCount() > 0)
        {
            getEditorTextField().setForeground(c);
        }
    }
}
