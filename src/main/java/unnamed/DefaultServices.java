/*
 * Holds four shared default service objects, created once when the class initialises;
 * DEFAULT_LOOKUP and DEFAULT_TIMER are two separate WrapperImpl instances.
 */
package unnamed;

public final class DefaultServices {
    public static final IteratorMarker DEFAULT_LOOKUP;
    public static final Cursor2 DEFAULT_TIMER;
    public static final ValueIterator3 DEFAULT_CODEC;
    public static final CompositeSource3 DEFAULT_STORE;

    static {
        DEFAULT_LOOKUP = new WrapperImpl();
        new EmptyIterator();
        DEFAULT_TIMER = new WrapperImpl();
        DEFAULT_CODEC = new EmptyIterator2();
        DEFAULT_STORE = new CompositeHandler();
    }
}
