package unnamed;

/**
 * Adds a general transform operation on top of Formatter3.
 */
public interface ObjectTransformer extends Formatter3 {
    /**
     * Transform the given object into any other object as defined by the implementing class.
     * @param input the object to transform
     * @return transformed object
     */
    public Object transform(Object input);
}
