package unnamed;

/**
 * X轴，Y轴坐标
 */
public final class Coordinates {
	/** 原点  */
	private final BigNumber origin = new BigNumber(0.0D);
	/** 放大的比例  */
	private final BigNumber scale = new BigNumber(2);

	 /**
	  * 构造函数，参数未被使用
	  */
	public Coordinates(int first, int second) {
	}

	/**
	 * @return BigNumber 获取原点
	 */
	public final BigNumber getOrigin() {
		return origin;
	}

	/**
	 * @return BigNumber 获取坐标的放大比例
	 */
	public final BigNumber getScale() {
		return scale;
	}
}
