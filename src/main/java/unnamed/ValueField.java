/*
 * Holds one entry of a CodedEnum through an ObservedValue, which also carries the silence flag and
 * the listeners. Tokens from the terminal come in through setValue(BaseObject), which decodes the
 * integer code through the EnumBinding. Values go out through getValue(SlotContext), which builds
 * an IntegerValue with the current code. The Object-typed getValue and setValue work on entries
 * directly, and refresh commits the handler's pending state.
 */
package unnamed;

import wmt.common.framework.ValidationError;
import wmt.common.framework.ErrorDetail;

/**
 * A managed value holding one entry of a coded enumeration, with a
 * displayable name for each entry.
 */
public final class ValueField implements ValueBinding
   {
   /** Handler for event notifications. */
   private final ObservedValue handler;
   /** The binding between codes and enumeration entries. */
   private final EnumBinding binding;
   /** The description of the field. */
   private final String label;
   /** The type under which this field is filed. */
   private final ProfileKey type;
   /** Valid table context for the field. */
   private final DottedNumber context;

   /**
    * The label, type and context are stored unchecked; type is compared to incoming tokens only by
    * the assertion in setValue.
    */
   public ValueField(final EnumBinding binding,
                             final String label,
                             final ProfileKey type,
                             final DottedNumber context)
                             throws UnknownEncodingException
      {
      // Starts at the entry returned for code 0; if that lookup fails, the exception propagates.
      this(binding, label, type, context, binding.getConstant(0));
      } // ValueField()

   /**
    * Create a menu value component.
    */
   public ValueField(final EnumBinding binding,
                             final String label,
                             final ProfileKey type,
                             final DottedNumber context,
                             final CodedEnum initial)
      {
      // All four fields are final and set once; type and context stamp every token that getValue
      // builds.
      this.binding = binding;
      this.label = label;
      this.type = type;
      this.context = context;
      // The handler is created last, after the fields it may read through this are set.
      this.handler = new ObservedValue(this, this.binding.getType(),
                                       initial);
      } // ValueField()

   /**
    * Set the value from the given token.
    */
   public final void setValue(final BaseObject tk)
                 throws ValidationError
      {
      // The token type is checked only with assertions enabled.
      assert tk.getDefinition().equals(type);
      // binding.resolve maps the integer code to an entry; the handler's override is replaced only
      // when that lookup succeeds.
      try
         {
         // The token must be an IntegerValue, or the cast throws ClassCastException.
         handler.setOverride(binding.resolve((IntegerValue)tk));
         } // try
      catch (UnknownEncodingException ex)
         {
         // The handler is reverted first, so the message reports the reverted entry as current.
         // For code 7 it reads "Unknown (7)" next to that name.
         handler.revert();
         // After the revert the field keeps no trace of the bad code; the caller sees it only in
         // this error.
         throw new ValidationError("Decode error",
                                   ErrorDetail.create(this.label,
                                         "Unknown (" +
                                         ((IntegerValue)tk).getValue() + ")",
                                         this.getCurrent().getName2()));
         } // catch
      } // setValue()

   /**
    * Express the internal value for the field using the appropriate token.
    */
   public final BaseObject getValue(final SlotContext slot)
      {
      // A new token is built on each call, from the slot plus this field's type and context.
      IntegerValue tk = new IntegerValue(slot, type, context);
      // Only the code of the current entry is written, not its name.
      tk.setValue(this.getCurrent().getCode());
      // For a current entry with code 3 the token carries 3, under this field's type and context.
      return tk;
      } // getValue()

   /**
    * Provide a description of the field.
    *
    * @return the description of the field provided at construction.
    */
   public final String getDescription()
      {
      // The same label names the field in decode errors and in toString.
      return label;
      } // getDescription()

   /**
    * Add a new change listener.
    *
    * @param listener the change listener to receive events.
    */
   public final void addItem(final StateChangeListener listener)
      {
      // Listener registration is left to the handler; addItem and removeItem are this class's only
      // paths to it.
      handler.addListener(listener);
      } // addListener()

   /**
    * Remove a change listener.
    *
    * @param listener the change listener to stop receiving events.
    */
   public final void removeItem(final StateChangeListener listener)
      {
      handler.removeListener(listener);
      } // removeListener()

   /**
    * Fetch the current entry.
    */
   public final CodedEnum getCurrent()
      {
      // The handler's value is cast to CodedEnum, so anything else stored there throws
      // ClassCastException.
      return (CodedEnum)handler.getValue();
      } // getCurrent()

   /**
    * Set the current entry.
    */
   public final void setCurrent(final CodedEnum current)
      {
      // Sets the handler's value directly, unlike setValue(BaseObject), which sets an override.
      handler.setValue(current);
      } // setCurrent()

   /**
    * Set whether the menu's value is silent, so that its change events do not propagate.
    *
    * @param silent whether to silence the change events.
    */
   public final void setSilent(final boolean silent)
      {
      // Only the handler keeps the flag; this class adds no state of its own.
      handler.setSilent(silent);
      } // setSilent

   /**
    * Read whether the value is silent, so that its change events do not propagate.
    *
    * @return whether the change events are silenced.
    */
   public final boolean isSilent()
      {
      return handler.isSilent();
      } // isSilent()

   /**
    * Commit the pending value of the field.
    */
   public final void refresh()
      {
      // Pending changes become current only here.
      handler.commitPending();
      } // refresh

   /**
    * Supply the display name of the current entry.
    */
   public final String getName4()
      {
      // The same entry as getCurrent, reduced to its display name.
      return getCurrent().getName2();
      } // getDisplayName()

   /**
    * Read the current entry of this field.
    */
   public final Object getValue()
      {
      // The same entry as getCurrent, typed as Object for the ValueBinding interface.
      return getCurrent();
      } // getRawValue()

   /**
    * Set the current entry of this field.
    */
   public final void setValue(final Object tk)
      {
      // A value that is not a CodedEnum throws ClassCastException.
      setCurrent((CodedEnum)tk);
      } // setRawValue()

   public final String toString()
      {
      // Shows the label, for example "ValueField:Speed".
      return "ValueField:" + label;
      } // toString()
   } // public final class ValueField
