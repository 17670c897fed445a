/*
 * Holds two framework connections and a module status, each assigned once in the constructor and
 * read through public final fields.
 */
package unnamed;

public final class PortBinding {
  public final wmt.common.framework.Connection2 second;
  public final wmt.common.framework.ModuleStatus config;

  public final wmt.common.framework.Connection2 first;

  public PortBinding(wmt.common.framework.Connection2 first, wmt.common.framework.Connection2 second, wmt.common.framework.ModuleStatus config) {
    this.second = second;
    this.first = first;
    this.config = config;
  }
}
