package wmt.common.components;

import unnamed.TerminalSource;

/**
 * <code>ComponentBuilder</code> creates {@link ComponentProvider} instances.
 */
public interface ComponentBuilder {
  /**
   * Creates a provider from the given editors and source.
   * 
   * @param editors Column editors.
   * @param source Terminal source.
   * 
   * @return The created provider.
   */
  ComponentProvider create(ColumnEditors editors, TerminalSource source);
}
