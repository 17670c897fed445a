/*
 * A check on entered text, paired with the message for text it refuses.
 */
package unnamed;

/**
 * Decides whether a text is acceptable, and describes what is expected.
 */
public interface Describable {
    boolean accepts(String text);

    /**
     * The text shown for a rejected entry, or null.
     */
    String describe();
}
