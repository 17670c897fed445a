/*
 * Mutable record of one location's registration, built by LocationComponentRegistry.register and
 * read there through its fields rather than getters; nothing is checked or copied.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.CardType;

/**
 * Holds a <code>JComponent</code> together with its card type and an optional model.
 */
final class LocationComponentEntry
{
    //-----------------------------------------------------------
    // Constructor.
    //-----------------------------------------------------------


    /**
     * Creates a new ComponentHolder instance.
     *
     * @param cardTypeParam    the card type represented by the component
     * @param componentParam   the actual component being represented
     * @param modelSchemaParam the model used by this GUI component.
     */
    public LocationComponentEntry(final LocationComponentRegistry registryParam, final CardType cardTypeParam, final JComponent componentParam, final ArrayValue modelSchemaParam)
    {
        // The registry parameter is not stored.
        model = modelSchemaParam;
        // All three values are stored as given; if the model is null, getOptions returns null for
        // this location.
        cardType = cardTypeParam;
        // The fields are not final, so any holder of an entry can replace these values after
        // registration.
        component = componentParam;
    }


    //-----------------------------------------------------------
    // Attributes
    //-----------------------------------------------------------

    /**
     * The card type shown by this managed component.
     */
    CardType cardType;
    /**
     * The component that is being managed.
     */
    JComponent component;
    /**
     * The optional model for the UI control.
     */
    public ArrayValue model;
}
