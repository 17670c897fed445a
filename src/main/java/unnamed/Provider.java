package unnamed;

/**
 * Marks a table cell value that stands for an action, shown and edited as a button.
 */
public interface Provider {
}
