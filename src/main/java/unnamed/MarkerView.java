package unnamed;

/**
 * Marks the model of a report chooser: the entries to pick from, the running export and its
 * status. It adds no members.
 */
public interface MarkerView {
}
