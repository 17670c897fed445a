/*
 * Maps any value to a boxed boolean that is true only when the value equals one of the given
 * allowed modes.
 */
package unnamed;

import java.util.Arrays;

final class AllowedValuesValidator implements Transformer2 {
   private PriorityMode[] allowed;

   AllowedValuesValidator(ComponentCache c, PriorityMode[] v) {
      this.allowed = v;
   }

   final public Object apply(Object o) {
      return BooleanValues.box(Arrays.asList(this.allowed).contains(o));
   }
}
