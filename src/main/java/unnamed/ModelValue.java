/*
 * A change listener that can also get, set and reset a ModemCapacity.
 */
package unnamed;

public interface ModelValue extends wmt.common.framework.CompoundListener
{
   ModemCapacity getItems2();
   void setValue(ModemCapacity newValue);
   boolean reset();
}
