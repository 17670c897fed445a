/*
 * Declares one reset operation that reports its outcome as a boolean.
 */
package wmt.common.framework;

public interface Toggleable {
  boolean reset();
}
