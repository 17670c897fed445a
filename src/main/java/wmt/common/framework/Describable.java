/*
 * Contract for an object with both a toString form and a separate display text.
 */
package wmt.common.framework;

public interface Describable {
  String toString();

  String getText();
}
