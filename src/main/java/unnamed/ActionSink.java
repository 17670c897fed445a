package unnamed;

/**
 * A listener to the edits of a field or the changes of a model, told through onChange.
 */
public interface ActionSink extends ValueListener4 {
}
