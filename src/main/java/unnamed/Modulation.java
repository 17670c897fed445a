package unnamed;

import java.util.Comparator;

/**
 * Fixed set of modem modulations keyed by code 0 to 13. Codes without a named field can still be
 * reached through fromIndex.
 */
public final class Modulation extends CodedEnum {

  public static final Modulation NONE = new Modulation("None", 0);
  public static final Modulation FSK16;
  public static final Modulation QPSK;
  public static final Modulation QAM16;
  public static final Modulation QAM64;
  public static final Modulation QAM128;
  public static final Modulation QAM512;
  public static final Modulation ADAPTIVE;
  /**
   * The three steps of adaptive modulation, whose capacities stand 1 : 2 : 3 (2, 4 and 6 bits a
   * symbol).
   */
  public static final Modulation LOW;
  public static final Modulation MEDIUM;
  public static final Modulation HIGH;
  /** The modulation taken where none is known. */
  public static final Modulation DEFAULT;
  /**
   * The steps a maximum modulation moves between (the adaptive steps), and the highest it may
   * reach.
   */
  public static final Modulation INITIAL;
  public static final Modulation INTERMEDIATE;
  public static final Modulation MAXIMUM;
  public static final Modulation UPPER;
  public static final EnumBinding modulationSetting;
  public static final Comparator comparator;
  static
  {
    // Instances are created in code order. The unassigned constructions are still kept, since
    // fromCode can resolve them.
    new Modulation("4FSK", 1);
    new Modulation("8FSK", 2);
    FSK16 = new Modulation("16FSK", 3);
    QPSK = new Modulation("QPSK", 4);
    new Modulation("8PSK", 5);
    QAM16 = new Modulation("16QAM", 6);
    new Modulation("32QAM", 7);
    QAM64 = new Modulation("64QAM", 8);
    QAM128 = new Modulation("128QAM", 9);
    new Modulation("256QAM", 10);
    QAM512 = new Modulation("512QAM", 11);
    ADAPTIVE = new Modulation("Adaptive", 12);
    new Modulation("4CPM", 13);
    LOW = QPSK;
    MEDIUM = QAM16;
    HIGH = QAM64;
    DEFAULT = NONE;
    INITIAL = LOW;
    INTERMEDIATE = MEDIUM;
    MAXIMUM = HIGH;
    UPPER = HIGH;

    // Created only after every constant exists, with NONE as the default.
    modulationSetting = new EnumBinding("Modem Modulation Setting", Modulation.class, NONE);
    comparator = new ModulationComparator();
  }

  public static Modulation fromIndex(int value) {
    return (Modulation) fromCode(Modulation.class, value);
  }

  private Modulation(String name, int code) {
    super(name, code);
  }

  /**
   * The constructions the static block leaves unnamed, by the letter of their code (A is code 1):
   * B is 8FSK and G is 32QAM. Declared after the block, so they are found by code.
   */
  public static final Modulation MODULATION_B = fromIndex(2);
  public static final Modulation MODULATION_G = fromIndex(7);
}
