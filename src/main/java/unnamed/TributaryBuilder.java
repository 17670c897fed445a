/*
 * Transaction that reads the IDU tributary table into a TributaryGroup and writes the group's
 * tributaries back. The read starts in onCommit, which takes the count from the group and requests
 * five fields at instance 0; onRetry requests them again. Each onNotice builds one Tributary from
 * the five responses, replaces unreadable or unsupported values and records a message, and
 * finishes once the instance number reaches the count. The write starts at tributary 1 in
 * onSubmit, and each onAdjust moves on to the next one until the index passes the count.
 */
package unnamed;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;

/**
 * This class builds a description of the tributaries on the IDU
 * as found by decoding the Management Information Base.
 *
 */
public final class TributaryBuilder extends TerminalTransaction {
  
  private int currentIndex;
  /**
   * 1-based number of the tributary being written; addTributaryFields reads the group at this
   * value minus one.
   */
  private int tributaryIndex;
  /**
   * Taken from the group at commit and again at submit, it ends both the read and the write
   * phases.
   */
  private int tributaryCount;
  private final TributaryGroup config;

  public TributaryBuilder(final String instanceName,
      final wmt.common.framework.ExecutionHook framework,
      final wmt.common.framework.HasRenderer renderer,
      final TributaryGroup config) {
    super(instanceName, framework, renderer);
    Preconditions.checkNotNull(config);
    this.config = config;
  }

  @Override
  protected final void onCommit(final ConfigStatus s) {
    setMode(2);
    currentIndex = 0;
    tributaryCount = config.getComboBoxModel();
    setTimeout(tributaryCount);
    config.onOk();
    addFields(s);
  }

  @Override
  protected final void onRetry(final ConfigStatus br) {
    addFields(br);
  }
    
  private void addFields(final ConfigStatus s) {
    // The order matters: onNotice reads response 0 as the name, 1 as commissioned, 2 as encoding,
    // 3 as line length and 4 as impedance.
    s.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.tribConfigName, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigCommissioned, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigLineEncoding, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigLineLength, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigImpedance, 0));
  }

  @Override
  protected final void onSubmit(final ConfigStatus s) {
    tributaryCount = config.getComboBoxModel();
    tributaryIndex = 1;
    addTributaryFields(s);
  }

  @Override
  protected final void onAdjust(final ConfigStatus s) {
    tributaryIndex++;
    // Example with 3 tributaries: onSubmit writes number 1, adjusts write numbers 2 and 3, and the
    // next adjust reaches 4 and finishes.
    if (tributaryIndex > tributaryCount) {
      finish();
      return;
    }

    addTributaryFields(s);
  }

  private void addTributaryFields(final ConfigStatus s) {
    final Tributary x = config.getTributaryAt(tributaryIndex - 1);
    final DisplayStringObject nameValue = 
      new DisplayStringObject(getWriteContext(), MibObjectRegistry.tribConfigName, tributaryIndex);
    nameValue.setDisplayStringOrEmpty(x.getName());
    s.add(nameValue);
    final IntegerValue p =
      new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigCommissioned, tributaryIndex);
    final boolean commissioned = x.isCommissioned();
    // Commissioned is written as 1 and not commissioned as 2.
    p.setValue(commissioned ? 1 : 2);
    s.add(p);
    final IntegerValue impedanceValue =
      new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigImpedance, tributaryIndex);
    final ImpedanceType impedance = x.getImpedance();
    impedanceValue.setValue(impedance.getCode());
    s.add(impedanceValue);
    final IntegerValue encodingValue =
      new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigLineEncoding, tributaryIndex);
    final LineCodingType encoding = x.getEncoding();
    encodingValue.setValue(encoding.getCode());
    s.add(encodingValue);
    final IntegerValue lineLengthValue =
      new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigLineLength, tributaryIndex);
    final long lineLength = x.getLineLength();
    // The value is narrowed to int; the read side masks it back to unsigned, so 4294967295 is
    // written as -1 and read back as 4294967295.
    lineLengthValue.setValue((int) lineLength);
    s.add(lineLengthValue);
  }

  @Override
  protected final void onNotice(final Object[] responses) {
    // The tributary number comes from the name response's instance; it becomes the tributary's
    // index and is used to detect the last one.
    final DottedNumber instance = ((BaseObject) responses[0]).getInstance();
    final int number = instance.getPartValue(0);
    final Tributary tributary = new Tributary();
    tributary.setIndex(number);
    final DisplayStringObject nameValue = (DisplayStringObject) responses[0];
    final String name = nameValue.getDisplayString();
    try {
      tributary.setName(name);
    } catch (final IllegalArgumentException e) {
      // A rejected name is replaced by the prefixOf result with a limit of 128, under a label
      // naming the tributary.
      tributary.setName(prefixOf("Tributary " + number + " name", name, 128));
    }
    boolean commissioned;
    try {
      final IntegerValue p = (IntegerValue) responses[1];
      commissioned = BinaryCodec.decodeTruth(p.getValue());
    } catch (final IllegalArgumentException e) {
      // An undecodable commissioned value is recorded as a message and taken as false.
      addMessage("Tributary " + number + " commissioned", "Unknown", false + "");
      commissioned = false;
    }
    tributary.setCommissioned(commissioned);
    // Fields the group does not use are still read, but they are left unset on the tributary.
    if (config.isEncodingUsed()) {
      final IntegerValue p = (IntegerValue) responses[2];
      LineCodingType encoding;
      try {
        encoding = LineCodingType.fromCode(p.getValue());
      } catch (final IllegalArgumentException e) {
        addMessage("Tributary " + number + " encoding", p.getValue() + "",
            LineCodingType.AMI.toString());
        // An unknown code falls back to AMI. If AMI is then unsupported, the next check records a
        // second message and uses the group default.
        encoding = LineCodingType.AMI;
      }
      if (! config.supportsEncoding(encoding)) {
        addMessage("Tributary " + number + " encoding", encoding.toString(),
            config.getDefaultEncoding().toString());
        encoding = config.getDefaultEncoding();
      }
      tributary.setEncoding(encoding);
    }
    if (config.isLineLengthUsed()) {
      final IntegerValue p = (IntegerValue) responses[3];
      // The mask reads the value as unsigned, so a raw -1 gives 4294967295, which is then checked
      // against the group.
      long lineLength = p.getValue() & 0xffffffffL;
      if (! config.supportsLineLength(lineLength)) {
        addMessage("Tributary " + number + " line length",
            Long.toString(lineLength), Long.toString(config.getDefaultLineLength()));
        lineLength = config.getDefaultLineLength();
      }
      tributary.setLineLength(lineLength);
    }
    if (config.isImpedanceUsed()) {
      final IntegerValue p = (IntegerValue) responses[4];
      ImpedanceType impedance;
      try {
        impedance = ImpedanceType.fromCode(p.getValue());
      } catch (final IllegalArgumentException e) {
        addMessage("Tributary " + number + " impedance", p.getValue() + "",
            ImpedanceType.OHM75.toString());
        // Same two-step fallback as encoding: an unknown code becomes 75 ohm, and an unsupported
        // value becomes the group default.
        impedance = ImpedanceType.OHM75;
      }
      if (! config.supportsImpedance(impedance)) {
        addMessage("Tributary " + number + " impedance", impedance.toString(),
            config.getDefaultImpedance().toString());
        impedance = config.getDefaultImpedance();
      }
      tributary.setImpedance(impedance);
    }
    config.addTributary(tributary);
    // The read finishes only when the response for number tributaryCount arrives; for example,
    // with 4 tributaries it finishes after tributary 4.
    if (number == tributaryCount) {
      finish();
    }
  }

  /**
   * Tributaries added before an abort stay in the group.
   */
  @Override
  protected final void onAbort() {
    // Do nothing.
  }

}
