package unnamed;

/**
 * Supplies a product plugin model.
 */
public interface ModelProvider2 {
	ProductPlugin getModel();
}
