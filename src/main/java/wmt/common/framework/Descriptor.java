package wmt.common.framework;

/**
 * Exposes a name and a schema.
 */
public interface Descriptor {
  String getName();

  /**
   * The schema paired with the name.
   */
  ComponentRegistry getSchema();
}
