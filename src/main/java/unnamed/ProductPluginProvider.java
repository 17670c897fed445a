/*
 * A single getter for a product plugin model.
 */
package unnamed;

/**
 * Supplies a product plugin model.
 */
public interface ProductPluginProvider {
	ProductPlugin getModel();
}
