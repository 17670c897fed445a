/*
 * Single-method callback that is handed one object per call through accept.
 */
package unnamed;

/**
 * Receives one object at a time.
 */
public interface SelectionValueListener {
    public void accept(Object obj);
}
