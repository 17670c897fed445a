package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.text.Document;

/**
 * Fixed point field with optional minimum, maximum and resolution
 * constraints.
 */
public final class DecimalField extends ResetKeyField
{
   private BigDecimal minimum = null;
   private BigDecimal maximum = null;
   private BigDecimal resolution = null;

   private DecimalFormat format = null;

   private BigDecimal value = null;

   private boolean edited = false;

   /**
    * Constructs a blank DecimalField.
    */
   public DecimalField()
   {
      super();

      // add key listener for up/down arrows
      this.addKeyListener(new ArrowKeyNavigator(this));
   }

   /**
    * Enables a minimum limit for the number (inclusive).  Updates the
    * constraint tooltip.
    */
   public final void setMinimum(BigDecimal min)
   {
      this.minimum = min;

      this.clearLock();
   }

   /*
    * Enables a maximum limit for the number (inclusive).  Updates the
    * constraint tooltip.
    */
   public final void setMaximum(BigDecimal max)
   {
      this.maximum = max;

      this.clearLock();
   }

   /*
    * Sets the resolution for the number.  Updates the
    * constraint tooltip.
    */
   public final void setResolution(BigDecimal res)
   {
      this.resolution = res;

      this.clearLock();
   }

   /*
    * Parses the text and applies it as the field value.
    */
   public final void setText(String value)
   {
      this.applyValue(this.parseValue(value));
   }

   /*
    * Applies a value to the field ensuring it obeys its rounding,
    * resolution, and min/max constraints.
    *
    * @param valueIn  value to apply.
    *
    * @post this.value != null
    */
   private void applyValue(BigDecimal valueIn)
   {
      // apply resolution
      if (valueIn != null)
      {
         if (this.resolution != null)
         {
            // Rounds to the nearest multiple of resolution with exact halves going down: with 0.5,
            // 1.25 becomes 1.0.
            valueIn = valueIn.divide(this.resolution, 0,
                                   BigDecimal.ROUND_HALF_DOWN);

            valueIn = valueIn.multiply(this.resolution);
         }

         // Clamping runs after rounding, so a bound that is not a multiple of the resolution is
         // stored as it stands.
         if ((this.minimum != null) && (valueIn.compareTo(this.minimum) < 0))
         {
            valueIn = this.minimum;
         }
         else if ((this.maximum != null) && (valueIn.compareTo(this.maximum) > 0))
         {
            valueIn = this.maximum;
         }

         // A value that cannot be parsed leaves the previous value in place.
         this.value = valueIn;
      }
      else if (this.value == null)
      {
         // make sure user sees they must enter a value
         this.requestFocusInWindow();
      }

      // If no value has ever been set, this.value is still null here, and the text is left as it
      // stands.
      if (this.value != null)
      {
         this.setTextSilently(this.formatValue(this.value), false);
      }
   }

   /*
    * Steps up or down the field by a single resolution value.
    *
    * @param direction  true for up, false for down.
    */
   public final void stepValue(boolean direction)
   {
      // With no resolution set, the arrow keys do nothing.
      if (this.resolution != null)
      {
         BigDecimal old = this.parseValue(this.getText());

         if (old == null)
         {
            // Blank or unparseable text steps from zero, giving plus or minus one resolution.
            old = (direction)
                  ? this.resolution
                  : this.resolution.negate();
         }
         else
         {
            old = old.add(
                        (direction)
                        ? this.resolution
                        : this.resolution.negate());
         }

         this.applyValue(old);
      }
   }

   /*
    * Marks the model has been edit by the user.
    */
   public final void markEdited(boolean data)
   {
      // The argument is ignored; once set, the flag is never cleared, so later constraint changes
      // stop updating the tooltip.
      this.edited = true;
   }

   /*
    * Parses a value from a string.
    */
   private BigDecimal parseValue(String value)
   {
      BigDecimal result = null;

      Assert.assertNotNull(value);

      try
      {
         // Accepts only BigDecimal syntax, so text with grouping separators such as "1,000" yields
         // null.
         result = new BigDecimal(value);
      }
      catch (Exception e)
      {
         // return null
         result = null;
      }

      return result;
   }

   /*
    * Formats a value for display.
    */
   private String formatValue(BigDecimal number)
   {
      String result = null;

      Assert.assertNotNull(number);

      result = number.toString();

      return result;
   }

   /*
    * Updates the tooltip describing the constraints.
    */
   private void clearLock()
   {
      String help = "";

      // only update the tooltip if not edited
      if (!this.edited)
      {
         if (this.minimum != null)
         {
            help += "Minimum: " + this.formatValue(this.minimum);
         }

         if (this.maximum != null)
         {
            if (help.length() > 0)
            {
               help += "  ";
            }

            help += "Maximum: " + this.formatValue(this.maximum);
         }

         if (this.resolution != null)
         {
            if (help.length() > 0)
            {
               help += "  ";
            }

            help += "Resolution: " + this.formatValue(this.resolution);
         }

         // remove the tooltip when there are no constraints
         if (help.length() > 0)
         {
            this.setToolTipText(help);
         }
         else
         {
            this.setToolTipText(null);
         }
      }
   }

   /**
    * Running the text back through setText applies the current resolution and bounds again before
    * the reset.
    */
   protected final void onReset()
   {
      // reassert the restraints upon the value
      this.setText(this.getText());

      super.onReset();
   }

   protected final Document createDefaultModel()
   {
      return new NumericDocument(this);
   }
}
