package unnamed;

/**
 * Interface that can return object based on other model values.
 */
public interface Evaluator {

    /**
     * Return value obtained from given models.
     *
     * @param models to use for evaluation
     * @return the computed object, might be null.
     */
    public Object evaluate(ArrayValue[] models);

}
