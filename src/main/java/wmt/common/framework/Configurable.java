/*
 * Declares setters for a unit's card type, physical location, title, component items and hidden
 * flag.
 */
package wmt.common.framework;

public interface Configurable extends Marker2
{

    void setDescriptor(CardType unit);


    void setFormat(PhysicalLocation unitPosition);


    void setTitle(String title);


    void setItems(Component2[] items);


    void setUnitHidden(boolean hidden);
    
    
}
