/*
 * Evaluator whose result comes only from the RateAllocator held since construction, read through
 * the static sharesMatch each time evaluate runs.
 */
package unnamed;

/**
 * 评估器
 */
final class SharesMatchEvaluator implements Evaluator {
	/** 生成对象的类实例 */
	private RateAllocator source;
	
	/**
	 * 构造函数
	 * @param impl 速率分配类实例
	 */
	SharesMatchEvaluator(RateAllocator impl) {
		this.source = impl;
	}
	
	/* 
	 * @see unnamed.Evaluator#evaluate(unnamed.ArrayValue[])
	 */
	public final Object evaluate(ArrayValue[] contexts) {
		// The allocator's flag is boxed as a Boolean. The context arguments are ignored.
		return BooleanValues.box(RateAllocator.sharesMatch(source));
	}
}
