package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a single value that may be listened to for
 * modifications and the new value set as required by a Form/panel or control.
 * The value defaults to zero.
 */
public final class ObservableDouble implements NamedValue2
{
    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------

    public ObservableDouble(final String nameParam)
    {
        this(nameParam, 0);
    }

    /**
     * The value parameter is ignored and the value always starts at zero.
     */
    private ObservableDouble(final String nameParam, final double valueParam)
    {
        final double s = 0;
        name = nameParam;
        this.value = s;
    }

    //--------------------------------------------------------
    // Observable methods
    //--------------------------------------------------------

    public final void setValue(final double valueParam)
    {
        // Listeners hear only real changes. Setting the same value again sends no event. NaN never
        // compares equal, so setting NaN always notifies.
        if (valueParam != this.value)
        {
            this.value = valueParam;

            final FlaggedEvent event = new FlaggedEvent(this, true);
            // Adding or removing a listener from inside a callback throws
            // ConcurrentModificationException.
            for (final Iterator iterator = listeners.iterator(); iterator.hasNext();)
            {
                final StateChangeListener stateChangelistener = (StateChangeListener) iterator.next();
                stateChangelistener.onStateChanged(event);
            }
        }
    }

    public final void addItem(final StateChangeListener stateChangelistener)
    {
        listeners.add(stateChangelistener);
    }

    public final void removeItem(final StateChangeListener stateChangelistener)
    {
        listeners.remove(stateChangelistener);
    }

    //--------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------

    /**
     * @return the value formatted with the default number format.
     */
    public final String getName4()
    {
        // A new format is built on every call and follows the default locale, so grouping and
        // decimal marks vary by locale.
        final DecimalFormat formatter = new DecimalFormat();
        return formatter.format(value);
    }

    public final Object getValue()
    {
        return new FormattedNumber(this, new Double(value));
    }

    public final void setValue(final Object o)
    {
        // Accepts only a Double; any other type throws ClassCastException, and null throws
        // NullPointerException.
        setValue(((Double) o).doubleValue());
    }

    public final String getDescription()
    {
        return name;
    }

    //--------------------------------------------------------
    // Private Members
    //--------------------------------------------------------

    /**
     * The wrapped double may be at any value.
     */
    private double value;
    /**
     * A modifiable list of listeners interested in receiving modification flags for the current value.
     */
    private List listeners = new ArrayList();

    /**
     * A String that describes what is being represented by this class.
     */
    private final String name;
}
