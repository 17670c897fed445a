/*
 * Names the model keys a view needs and builds the view from a registry.
 */
package unnamed;

public interface PanelFactory {

  ModelIdentifier[] getKeys();
  ViewController createView(BindingRegistry registry);
}
