/*
 * Reads the first integer of the link-aggregation capability MIB object and maps it to a constant
 * through the descriptor, using notAvailable when the code has no known encoding.
 */
package unnamed;

/**
 * 汇聚端系统，获取被解析的类型实例
 */
public final class LinkAggregationResolver {
	/**
	 * @param source 汇聚端系统的数据源接口
	 * @return LinkAggregationCapability 解析出来的能力，无法识别时为notAvailable
	 */
	public static LinkAggregationCapability resolve(IndexedDataSource source) {
		try {
			final int item = source.getIntValues(MibObjectRegistry.capInuEsConfigL1laFunctionCapability)[0];
			return ( LinkAggregationCapability) LinkAggregationCapability.descriptor.getConstant(item);
		} catch (UnknownEncodingException e) {
			return LinkAggregationCapability.notAvailable;
		}
	}  
}
