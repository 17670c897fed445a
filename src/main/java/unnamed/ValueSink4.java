package unnamed;

/**
 * Receives one object at a time.
 */
public interface ValueSink4 {
    public void accept(Object obj);
}
