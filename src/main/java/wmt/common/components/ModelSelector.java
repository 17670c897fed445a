/*
 * Returns one of two long-lived views for a value: the RingWrapPanel for UgSource values, and the
 * EmptyPanelView for anything else, null included.
 */
package wmt.common.components;

import unnamed.ComponentView;
import unnamed.EmptyPanelView;
import unnamed.RingWrapPanel;

import wmt.common.framework.UgSource;

final class ModelSelector {

   private ComponentView tableModel = new EmptyPanelView();
   private ComponentView treeModel = new RingWrapPanel();

   private ModelSelector(byte unused) {
   }

   public final ComponentView selectModel(Object value) {
      ComponentView view;
      if(value instanceof UgSource) {
         view = this.treeModel;
      } else {
         view = this.tableModel;
      }

      // The same view objects are reused, so a view returned earlier now shows this new value.
      view.setValue(value);
      return view;
   }

   ModelSelector() {
      this((byte)0);
   }
}
