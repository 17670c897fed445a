/*
 * Evaluator that applies the sample filter in the second parameter to the list in the first and
 * returns the result.
 */
package unnamed;

import java.util.List;

import wmt.common.components.SampleFilter;

public final class ListTransformFunction implements Evaluator {
   public final Object evaluate(ArrayValue[] params) {
      List source = (List) params[0].getValues();
      SampleFilter filter = (SampleFilter) params[1].getValues();
      return filter.filter(source);
   }
}
