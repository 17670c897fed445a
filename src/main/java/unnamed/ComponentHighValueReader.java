/*
 * Value transform that reads the high side of a high/low component value and ignores the instant
 * argument, so callers must pass only HighLowValue items.
 */
package unnamed;

import wmt.common.components.HighLowValue;
import wmt.common.components.Toggleable;

/**
 * Read the high value for the "high/low" type of component.
 */
final class ComponentHighValueReader implements ValueTransform
   {
   /**
    * The instant is ignored. A value that is not a HighLowValue throws ClassCastException.
    */
   public final double transform(final Toggleable value,
                                 final double instant)
      {
      return ((HighLowValue)value).getHigh();
      } // transform()
   } // final class ComponentHighValueReader
