/*
 * Ignores the incoming value and returns the component's fall time, read as TimingSettings.
 */
package unnamed;

final class DoubleValueReader implements ValueTransform
{
   public final double transform(wmt.common.components.Toggleable component, double value)
   {
      return(((wmt.common.components.TimingSettings)component).getFallTime());
   }
}
