/*
 * Reduces several array values to one shared value and writes one value back into all of them.
 * evaluate compares every element of every array with the first element of the first array: for
 * example {A, A} and {A} give A, while {A} and {B} give PriorityMode.INVALID.
 */
package unnamed;

final class ArrayValueResolver implements Evaluator, Notifier
{
   ArrayValueResolver()
   {
   }


   // returns the common value of all entries, or INVALID when they differ
   public final Object evaluate(ArrayValue[] values)
   {
      // Needs at least one entry, and its first element must be non-null because equals is called
      // on it.
      Object[] objectValues = (Object[])values[0].getValues();

      Object firstValue = objectValues[0];

      for(int index = 0; index < values.length; index++)
      {
         Object[] dynamicValues = (Object[])values[index].getValues();

         for(int counter = 0; counter < dynamicValues.length; counter++)
         {
            if(!firstValue.equals(dynamicValues[counter]))
            {
               return(PriorityMode.INVALID);
            }
         }
      }

      return(firstValue);
   }


   /**
    * Overwrites every element of every array with newValue, then hands each array back through
    * setValues.
    */
   public final void notifyChange(Object newValue, ArrayValue[] values)
   {
      for(int index = 0; index < values.length; index++)
      {
         Object[] objectValues = (Object[])values[index].getValues();

         for(int counter = 0; counter < objectValues.length; counter++)
         {
            objectValues[counter] = newValue;
         }

         values[index].setValues(objectValues);
      }
   }
}
