/*
 * Wires an array value to a Swing component once, at construction, through a new ComponentBinder
 * and an EnabledGuardAction; the binder is not kept afterwards.
 */
package unnamed;

import javax.swing.JComponent;

/** Binds an array value to a component through a guard action. */
public final class ValueGuardedBinder
{
   public ValueGuardedBinder(ArrayValue internalValue, JComponent target, Callback2 callback)
   {
      ComponentBinder binder = new ComponentBinder();

      // The guard action holds this binder, the value and the callback together.
      binder.bind(internalValue, target, new EnabledGuardAction(this, internalValue, callback));
   }
}
