/*
 * An interface adding nothing to ItemRegistry beyond its own type.
 */
package unnamed;

public interface DestinationSupport extends ItemRegistry{

}
