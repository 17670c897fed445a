/*
 * Holds shared Converter instances as public static constants, created once when the class
 * initialises, so every caller gets the same objects. Most are created in their field
 * initialisers; defaultProcessor is the only field assigned in the static block, where it receives
 * a ValueSource.
 */
package unnamed;

public final class ProcessorRegistry {


	public static final Converter firstProcessor = new ClockReader();
	public static final Converter secondProcessor = new SizeReader();
	public static final Converter thirdProcessor = new DefaultLongReader();

	public static final Converter fourthProcessor = new RecordLengthProvider();
	public static final Converter fifthProcessor = new LengthMeasurer();
	public static final Converter sixthProcessor = new TimestampGetter();

	public static final Converter seventhProcessor = new MultiplyingScaler();

	public static final Converter eighthProcessor = new LongScaleOperator();
	public static final Converter ninthProcessor = new TotalCalculator();
	public static final Converter tenthProcessor = new LengthReader();
	public static final Converter eleventhProcessor = new LongSensorValue();
	public static final Converter twelfthProcessor = new MeasureFunction();
	public static final Converter thirteenthProcessor = new ScaledConverter();
	public static final Converter fourteenthProcessor = new LongValueReader();
	public static final Converter fifteenthProcessor = new OffsetConverter();
	public static final Converter sixteenthProcessor = new ValueReader();

	public static final Converter seventeenthProcessor = new ClampConverter();

	/**
	 * Although final, this is assigned in the static initialiser, so it is set before any code
	 * outside the class can read it.
	 */
	public static final Converter defaultProcessor;

	static {
		// constructed but not kept
		new ZeroOffsetSource();
		defaultProcessor = new ValueSource();
		new ZeroOffsetProvider();
		new ZeroLengthProvider();
		new ValueSource();
	}

}
