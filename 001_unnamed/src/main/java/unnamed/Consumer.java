package unnamed;

public interface Consumer {
    /**
     * Predicate over arbitrary objects.
     */
    boolean test(Object obj);
}
