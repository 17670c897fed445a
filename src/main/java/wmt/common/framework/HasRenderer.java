/*
 * Exposes the named renderer object of an item.
 */
package wmt.common.framework;

public interface HasRenderer {
  public Named getRenderer();
}
