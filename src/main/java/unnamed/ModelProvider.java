/*
 * Extends the property-map contract with one accessor returning a CompositeSource3.
 */
package unnamed;

public interface ModelProvider extends PropertyMap {
    CompositeSource3 getModel();
}
