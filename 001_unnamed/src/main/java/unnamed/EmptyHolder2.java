package unnamed;

/**
 * Holds no state and no behaviour of its own.
 */
public final class EmptyHolder2 {
}
