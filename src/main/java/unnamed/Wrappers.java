package unnamed;

/**
 * 条件的包装工具
 *
 */
public final class Wrappers {
	/**
	 * 包装
	 * @param condition 待包装的条件
	 * @return 返回包装后的条件
	 */
	public static Condition wrap(Condition condition) {
		// The result always negates the given condition.
		return new NegatedCondition(condition);
	}
}
