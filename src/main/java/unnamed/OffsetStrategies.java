package unnamed;

/**
 * 偏移计算策略集合
 */
public final class OffsetStrategies {
	/** 主要的偏移计算策略 */
	public static final IndexedSourceFunction PRIMARY = new RatioCalculator();

	/** 次要的偏移计算策略 */
	public static final IndexedSourceFunction SECONDARY = new ProgressEvaluator();
}
