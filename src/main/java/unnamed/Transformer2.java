package unnamed;

/**
 * A mapping of one value to another that is not reversed on write.
 */
public interface Transformer2 extends Formatter3 {
}
