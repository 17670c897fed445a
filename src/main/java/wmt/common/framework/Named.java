/*
 * Declares a single accessor for an item's name, implemented for example by NamedItem.
 */
package wmt.common.framework;

public interface Named
{
    public String getName();

    
}
