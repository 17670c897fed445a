/*
 * Callback interface that receives the new Configurable when one is set.
 */
package wmt.common.framework;

public interface UpdateListener2 extends FrameworkMarker {
  void onUpdate(Configurable newConfig);
}
