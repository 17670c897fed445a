package unnamed;

/**
 * Converts an index in one direction and back.
 */
public interface IndexMapper {
    /**
     * Maps an index forward.
     */
    public int forward(int blank);

    /**
     * Maps an index back.
     */
    public int backward(int range);
}
