package wmt.common.components;

/**
 * Main component model factory.
 */
public final class ModelFactory {
    /**
     * Make constructor private to prevent accidental instantiation.
     */
    private ModelFactory() {
        super();
    }

    /**
     * Create a new table editor model for the specified item model.
     *
     * @param model Configurable item model
     *
     * @return Configurable component
     */
    public static synchronized ComponentTable create(GridModel model) {
        // Each call returns a new controller bound to the given model; callers keep the instance
        // they get.
        return new TableViewController(model);
    }
}
