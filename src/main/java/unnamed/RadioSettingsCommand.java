/*
 * Reads the modem capability table from a terminal and records each capability in the item value
 * store. prepare asks for the last capability index. onReport keeps it as the count and finishes
 * at once when it is zero or less. onCommit and onRetry request rate, modulation, capacity, drop
 * cable and mode. onNotice decodes each reply and stores it, finishing when the reply's instance
 * reaches the count or a value cannot be interpreted.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.framework.HasRenderer;

public final class RadioSettingsCommand extends TerminalTransaction {
  /**
   * Instance sent with each request batch; onCommit resets it to 0 and onNotice sets it to the
   * capability just read.
   */
  private int currentIndex;

  /**
   * Reported last capability index, used as the count to read and as the timeout basis.
   */
  private int remaining;

  private final boolean resetAdaptive;

  private final ItemValueStore store;

  public RadioSettingsCommand
      (String name, wmt.common.framework.ExecutionHook parent, wmt.common.framework.HasRenderer renderer,
       ItemValueStore store, boolean adaptive) {
    super( name, parent, renderer );
    Preconditions.requireNonNull( store );
    this.store = store;
    this.resetAdaptive = adaptive;
  }

  protected final void prepare(ConfigStatus sender) {
    sender.send( new IntegerValue(
      getReadContext(),
      MibObjectRegistry.unityRmConfigCapabilityLastIndex,
      0));
  }

  protected final void onReport(Object[] items) {
    remaining = ((IntegerValue) items[ 0 ]).getValue();
    if ( remaining <= 0 ) {
      store.clearRegistrations();
      finish();
    }
  }

  protected final void onCommit(ConfigStatus sender) {
    // The timeout grows with the count; a last index of 4 gives setTimeout(5).
    setTimeout(remaining + 1);
    setMode( 2 );
    currentIndex = 0;
    sendFields( sender );
  }

  protected final void onRetry(ConfigStatus sender) {
    sendFields( sender );
  }

  /**
   * The five requests go out in this order, and onNotice reads reply positions 0 to 4 in the same
   * order.
   */
  private void sendFields( ConfigStatus sender ) {
    sender.send( new IntegerValue(
        getReadContext(),
        MibObjectRegistry.unityRmConfigCapabilityRate,
        currentIndex));
    sender.send( new IntegerValue(
        getReadContext(),
        MibObjectRegistry.unityRmConfigCapabilityModulation,
        currentIndex));
    sender.send( new IntegerValue(
        getReadContext(),
        MibObjectRegistry.unityRmConfigCapabilityCapacity,
        currentIndex));
    sender.send( new IntegerValue(
        getReadContext(),
        MibObjectRegistry.unityRmConfigCapabilityDropCable,
        currentIndex));
    sender.send( new IntegerValue(
        getReadContext(),
        MibObjectRegistry.unityRmConfigCapabilityMode,
        currentIndex));
  }

  protected final void onSubmit(ConfigStatus sender) { }

  protected final void onNotice(Object[] result) {
    BaseObject item = ( BaseObject ) result[ 0 ];
    DottedNumber index = item.getInstance();
    // The first part of the reply's instance identifies which capability this is.
    int cap = index.getPartValue( 0 );
    IntegerValue kbps
        = ((IntegerValue) result[ 0 ]);

    int code = kbps.getValue();
    // Masking reads the 32-bit code as unsigned. With scale 3, a code of 2048 gives a rate of
    // 2.048, and -1 becomes 4294967295, giving 4294967.295.
    long fixed = code & 0x00000000FFFFFFFFL;
    BigInteger integer = BigInteger.valueOf( fixed );
    BigDecimal rate = new BigDecimal( integer, 3 );

    IntegerValue modTyp = (IntegerValue) result[ 1 ];
    BandwidthModulationSetting modulation = null;
    try {
      modulation = BandwidthModulationSetting.of(modTyp.getValue(), rate);
    } catch( IllegalArgumentException ex ) {
      // An unknown modulation adds a warning and finishes the whole command, so later capabilities
      // are not read.
      addWarnings( new String[]{
        "Software failure:",
        "Modem capability " + cap
        + " is using an unsupported "
        + " modulation type (" + modTyp.getValue() + ").",
        "Cannot interpret the settings."
      });
      finish();
      return;
    }

    IntegerValue capacity = (IntegerValue) result[ 2 ];
    ModemCapacity capInfo = null;
    try {
      capInfo = ModemCapacity.fromCode( capacity.getValue());
      // Only the E1_106 capacity is reset, and only when the command was built with adaptive set.
      if ( ( capInfo == ModemCapacity.E1_106) && resetAdaptive ) {
        capInfo.reset();
      }
    } catch( IllegalArgumentException ex ) {
      addWarnings( new String[]{
        "Software failure:",
        "Modem capability " + cap
        + " is using an unsupported "
        + " capacity type (" + capacity.getValue() + ").",
        "Cannot interpret the settings."
      });
      finish();
      return;
    }

    IntegerValue dropCable = (IntegerValue) result[ 3 ];
    final int dropCableLength = dropCable.getValue();
    // A modulation id of 0 ends the read without storing this capability.
    if (modulation.getModulationId() == 0 ) {
      finish();
      return;
    }
    // Registrations are cleared when the reply is for capability 1, before that capability is
    // stored.
    if ( cap == 1 ) {
      this.store.clearRegistrations();
    }
    IntegerValue mode = ( IntegerValue) result[ 4 ];
    boolean standaloneMode = BinaryCodec.decodeTruth( mode.getValue() );

    this.store.put
        (capInfo, modulation, dropCableLength, standaloneMode);

    currentIndex = cap;
    // With a reported last index of 3, replies for capabilities 1 and 2 leave the command open,
    // and the reply for 3 finishes it.
    boolean finished = currentIndex >= remaining;

    if (finished) {
      finish();
    }
  }
}
