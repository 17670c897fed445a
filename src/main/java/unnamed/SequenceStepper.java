/*
 * Runs two passes over the tributaries, driven by the transaction base class. The read pass starts
 * in onCommit, which asks for the enabled flag and direction of each row. onNotice handles each
 * row as it arrives and hands the result to the controller after the last one, and onAbort hands
 * on a partial result. The write pass runs through onSubmit and onAdjust, writing one tributary
 * per step.
 */
package unnamed;

/**
 * Reads and writes the tributary performance monitor's setup, one tributary at a time: whether
 * the monitor watches that tributary and in which direction. Only the controller's tributary is
 * written as watched; every other one is written as not watched.
 */
public final class SequenceStepper extends TerminalTransaction {
   private final TributaryController controller;
   /**
    * 1-based number of the tributary being written.
    */
   private int index;
   /**
    * Tributary count taken from the controller at the start of each pass.
    */
   private int count;
   /** The watched tributary found by a read, from 0; -1 while none is. */
   private int found;
   private TributaryDirection foundDirection;

   public SequenceStepper(String name, wmt.common.framework.ExecutionHook hook,
         wmt.common.framework.HasRenderer renderer, TributaryController controller) {
      super(name, hook, renderer);
      Preconditions.checkNotNull(controller);
      this.controller = controller;
   }

   /** The read walks the monitor table, one row a tributary. */
   protected final void onCommit(ConfigStatus status) {
      count = controller.getCount();
      found = -1;
      // The direction starts from the controller's own, so a read that finds no watched row hands
      // that direction back with found at -1.
      foundDirection = controller.getDirection();
      if (count <= 0) {
         // With no tributaries, the result is handed on at once and no row is read.
         controller.load(found, foundDirection);
         finish();
         return;
      }
      setMode(2);
      setTimeout(count);
      addFields(status);
   }

   protected final void onRetry(ConfigStatus status) {
      addFields(status);
   }

   private void addFields(ConfigStatus status) {
      status.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigCrcErrorMonitorEnabled, 0));
      status.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigCrcErrorMonitorType, 0));
   }

   protected final void onNotice(Object[] values) {
      final int number = ((BaseObject) values[0]).getInstance().getPartValue(0);
      final int enabled = ((IntegerValue) values[0]).getValue();
      final int type = ((IntegerValue) values[1]).getValue();
      try {
         if (BinaryCodec.decodeTruth(enabled)) {
            // Row numbers start at 1, so row 3 gives found 2; when several rows are watched, the
            // last one read wins.
            found = number - 1;
            foundDirection = (TributaryDirection) CodedEnum.fromCode(TributaryDirection.class, type);
         }
      } catch (IllegalArgumentException e) {
         addMessage("Tributary " + number + " performance monitor", enabled + "/" + type, "not watched");
      }
      // Reading stops at row count: with count 4, row 4 loads the result and ends the transaction.
      if (number >= count) {
         controller.load(found, foundDirection);
         finish();
      }
   }

   /** A table that ends before the last tributary still hands on what was read. */
   protected final void onAbort() {
      controller.load(found, foundDirection);
      finish();
   }

   protected final void onSubmit(ConfigStatus status) {
      count = controller.getCount();
      index = 1;
      if (count <= 0) {
         finish();
         return;
      }
      addWrite(status);
   }

   protected final void onAdjust(ConfigStatus status) {
      index++;
      if (index > count) {
         finish();
         return;
      }
      addWrite(status);
   }

   /** The truth value 1 watches the tributary, 2 does not. */
   private void addWrite(ConfigStatus status) {
      final IntegerValue enabled = new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigCrcErrorMonitorEnabled, index);
      // Example: count 3 and slot 1 write 2, 1, 2 to rows 1, 2 and 3, since only row 2 gives index
      // - 1 equal to the slot.
      enabled.setValue(index - 1 == controller.getSlot() ? 1 : 2);
      status.add(enabled);
      final IntegerValue type = new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigCrcErrorMonitorType, index);
      // Every row gets the controller's direction, whether it is watched or not.
      type.setValue(controller.getDirection().getCode());
      status.add(type);
   }
}
