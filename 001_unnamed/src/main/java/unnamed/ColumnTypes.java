package unnamed;

/**
 * Shared stateless transforms; each field is one instance reused by every caller, so the
 * transforms must not keep per-use state.
 */
public final class ColumnTypes {
    public static final ValueTransform columnType1 = new ComponentValueFunction();
    public static final ValueTransform columnType2 = new DoubleEvaluatorImpl();
    public static final ValueTransform columnType3 = new PlainValueFunction();
    public static final ValueTransform columnType4 = new NullValueFunction();
    public static final ValueTransform columnType5 = new CoordinateMapper();
    public static final ValueTransform columnType6 = new ComponentValueReader();
    public static final ValueTransform columnType7 = new RatioFunction();
    public static final ValueTransform columnType8 = new RatioCalculator2();
    public static final ValueTransform columnType9 = new DivideFunction();
    public static final ValueTransform columnType10 = new RatioOperator();
    public static final ValueTransform columnType11 = new DoubleValueReader();
    public static final ValueTransform columnType12 = new ElementValueFunction();
}
