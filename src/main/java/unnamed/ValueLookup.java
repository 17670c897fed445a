package unnamed;

/**
 * A value lookup allows clients to lookup Values by type and name.
 */
public interface ValueLookup {
  /**
   * Get the value having the specified type and name
   * @param type the type of the node
   * @param name the node name
   * @return the matching value
   */
  Object lookup(InterfaceType type, String name);
}
