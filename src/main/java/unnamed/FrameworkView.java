/*
 * Concrete AbstractComponentFactory that adds nothing: its one constructor passes the model
 * source, terminal binding, execution hook, renderer holder, element and component registry to the
 * superclass in the same order.
 */
package unnamed;

import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

public final class FrameworkView
  extends AbstractComponentFactory
{
  public FrameworkView(ModelSource paramModelSource, TerminalBinding paramTerminalBinding, ExecutionHook paramFrameworkContext, HasRenderer paramHasRenderer, Element2 paramElement2, ComponentRegistry paramComponentRegistry)
  {
    super(paramModelSource, paramTerminalBinding, paramFrameworkContext, paramHasRenderer, paramElement2, paramComponentRegistry);
  }
}
