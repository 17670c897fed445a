package unnamed;

/**
 * A column kind whose cells are edited through their own hook rather than a value list.
 */
public interface Hook extends Value {
}
