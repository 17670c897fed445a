/*
 * Builds two derived values over one shared mapping. A link aggregation capability read from the
 * config node, a conditional value, a TerminalModuleProvider and a mode value feed a
 * LinkAggregationProvider wrapped in one ValueHolderAdapter. Two CompositeSource4 nodes then read
 * that same adapter, one through PassThroughEvaluator and one through a ResultExtractor given this
 * pair.
 */
package unnamed;

public final class DataSourcePair {
	private final ArrayValue firstSource;
	private final ArrayValue secondSource;

	public DataSourcePair(ComponentCache componentCache, ConfigNode configNode) {
		ArrayValue linkAggCap = SourceFactory.createSingleFromNode(componentCache, configNode, MibObjectRegistry.capInuEsConfigLinkAggregationCapability);
		ArrayValue conditionalValue = ConditionalValue2.create(componentCache);
		TerminalModuleProvider terminalModule = new TerminalModuleProvider(componentCache);
		ArrayValue portLabel = ValueFactory.createModeValue(componentCache, configNode);
		ValueHolderAdapter mappingFunction = new ValueHolderAdapter(new LinkAggregationProvider(terminalModule, conditionalValue, linkAggCap, portLabel));
		this.firstSource = new CompositeSource4(mappingFunction, new PassThroughEvaluator());
		this.secondSource = new CompositeSource4(mappingFunction, new ResultExtractor(this));
	}

	public final ArrayValue getFirst() {
		return this.firstSource;
	}

	public final ArrayValue getSecond() {
		return this.secondSource;
	}
}
