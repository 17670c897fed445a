/*
 * Swing action that, when fired, passes one fixed argument to a response handler. The label is
 * stored under the "Name" key, and an optional key code under "MnemonicKey".
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ActionBinding extends AbstractAction {
   private final ResponseHandler handler;
   private final Object argument;

   public ActionBinding(String a, ResponseHandler t, Object o) {
      this.putValue("Name", a);
      this.handler = t;
      this.argument = o;
   }

   public ActionBinding(String i, ResponseHandler p, Object o, int k) {
      this(i, p, o);
      this.putValue("MnemonicKey", new Integer(k));
   }

   final public void actionPerformed(ActionEvent r) {
      this.handler.handle(this.argument);
   }
}
