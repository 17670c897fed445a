package wmt.common.framework;

import unnamed.ModelSource;

/**
 * A generic item used in a hierarchy of elements.
 */
public interface Element2 extends Comparable, ModelSource, HasRenderer, Component2, ActivityReporter, ConnectionSource, ConnectionHandler, Stateful {
  /**
   * Listens to state changes in this item.
   *
   * @param callback A callback to listen to state changes.
   */
  void addListener2(StateListener callback);

  /**
   * Implementations decide what is refreshed.
   */
  void refresh();

  /**
   * Tests whether this element applies to the given context.
   */
  boolean accepts(ContextId param);

  /**
   * Links this element to its enclosing element.
   */
  void setParent(Element2 f);

  /**
   * Active as the element reports it, unless the element knows better.
   */
  default boolean isActive() {
    return isActive6();
  }

  /**
   * The name of the element's context, such as "slot1".
   */
  default String getComponentName() {
    return getRenderer().getName();
  }
}
