/*
 * Joins arrays in argument order into one Object array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
   public static Object[] concat(Object[] first, Object[]... rest) {
      List list;
      (list = new ArrayList()).addAll(Arrays.asList(first));
      Object[][] arrays = rest;
      int count = rest.length;

      for(int i = 0; i < count; ++i) {
         list.addAll(Arrays.asList(arrays[i]));
      }

      // When rest adds no elements the list fits in first, so toArray fills and returns first
      // itself; otherwise it allocates a new array of first's runtime type.
      return list.toArray(first);
   }
}
