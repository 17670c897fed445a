/*
 * Builds a component around one ModulationPowerController whose Dispatcher is fed by the given
 * RangedIntParameter. It also registers a handler on that controller that sets the parameter back
 * to 0. The component keeps the parameter, so the handler and callers of getItems2 all reach the
 * same instance.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;

/**
 * Component that wraps a ModulationPowerController driven by a RangedIntParameter through a
 * Dispatcher.
 */
public final class LastIndexComponent extends LifecycleComponent {

  /**
   * Package-visible so LastIndexResetHandler can reset it directly; it is final and set once by
   * the constructor.
   */
  final RangedIntParameter parameter;

  public LastIndexComponent(Descriptor context, ComponentCache cacheManager, HasRenderer renderedField, RangedIntParameter parameter) {
    this(context, cacheManager, renderedField, parameter, false);
  }

  public LastIndexComponent(Descriptor context, ComponentCache cacheManager, HasRenderer renderedField, RangedIntParameter parameter, boolean paused) {
    super(context);
    this.parameter = parameter;
    ModulationPowerController controller = new ModulationPowerController(context, cacheManager, renderedField, new Dispatcher(this.parameter));

    // Registers a LastIndexResetHandler under listener type 32.
    controller.dispatchEvent(32, new LastIndexResetHandler(this));
    // Applies the paused flag before the controller is added; the short constructor passes false.
    controller.setPaused(paused);
    this.addDependant(controller);
  }

  public final RangedIntParameter getItems2() {
    return this.parameter;
  }
}
