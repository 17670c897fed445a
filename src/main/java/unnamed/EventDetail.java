package unnamed;

/**
 * The detail of an event that a detail event carries to its listeners.
 */
public interface EventDetail {
}
