/*
 * Shared table of ValueTransform instances, one per performance column: the RSL and BER mean,
 * minimum and maximum columns, plus the errored, severely errored, unavailable and frame-loss
 * seconds and the errored and background block error columns.
 */
package unnamed;

public final class ColumnTypes {
    /**
     * Each field is final and is created once when the class loads, so every caller gets the same
     * instance.
     */
    public static final ValueTransform RSL_MEAN = new ComponentValueFunction();
    public static final ValueTransform RSL_MIN = new DoubleEvaluatorImpl();
    public static final ValueTransform RSL_MAX = new PlainValueFunction();
    public static final ValueTransform BER_MAX = new NullValueFunction();
    public static final ValueTransform BER_MIN = new CoordinateMapper();
    public static final ValueTransform BER_MEAN = new ComponentValueReader();
    public static final ValueTransform ERRORED_SECONDS = new RatioFunction();
    public static final ValueTransform SEVERELY_ERRORED_SECONDS = new LowTimeRatioTransform();
    public static final ValueTransform UNAVAILABLE_SECONDS = new DivideFunction();
    public static final ValueTransform FRAME_LOSS_SECONDS = new RatioOperator();
    public static final ValueTransform ERRORED_BLOCKS = new DoubleValueReader();
    public static final ValueTransform BACKGROUND_BLOCK_ERRORS = new ElementValueFunction();
}
