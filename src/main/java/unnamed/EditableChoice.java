/*
 * Supplies the two labels for a true/false cell, adding to the fixed true or false text a hint
 * saying whether the cell can be changed. Equality and hash code depend only on the two texts, so
 * instances built with the same texts are interchangeable as map keys.
 */
package unnamed;

public final class EditableChoice
   implements LabelSource
{
   public EditableChoice(String trueLabel, String falseLabel)
   {
      Preconditions.check(trueLabel, falseLabel);
      trueString = trueLabel;
      falseString = falseLabel;
   }

   public final String getTrueLabel(int column, boolean enabled)
   {
      // The column argument is ignored; with trueLabel "On" and enabled true this returns "On
      // (Click or press space to change) ", and with enabled false it returns "On (Not editable)".
      return new StringBuffer().append(trueString).append(editHint(enabled)).toString();
   }

   public final String getFalseLabel(int column, boolean enabled)
   {
      return new StringBuffer().append(falseString).append(editHint(enabled)).toString();
   }

   private static String editHint(boolean enabled)
   {
      String hint = null;
      if (enabled)
      {
         hint = " (Click or press space to change) ";
      }
      else
      {
         hint = " (Not editable)";
      }
      return hint;
   }

   public final boolean equals(Object obj)
   {
      boolean result = false;
      // Identity is checked first; otherwise the exact class and both texts must match.
      if (this != obj)
      {
         if (obj != null &&
            getClass() == obj.getClass())
         {
            EditableChoice choice = (EditableChoice)obj;
            if (trueString.equals(choice.trueString))
            {
               if (falseString.equals(choice.falseString))
               {
                  result = true;
               }
            }
         }
      }
      else
      {
         result = true;
      }
      return result;
   }

   public final int hashCode()
   {
      // Built from the same two texts that equals compares, so equal objects always get equal hash
      // codes.
      return 29 * trueString.hashCode() + falseString.hashCode();
   }

   private final String trueString;
   private final String falseString;
}
