/*
 * Resolves ArrayValue sources from the component cache in the terminal context: the history-clear
 * table alone, or that table combined with the correlated alarm log table.
 */
package unnamed;

public final class DataSourceFactory {

	public static ArrayValue createPrimarySource(ComponentCache cache) {
		return cache.resolveTable(new ModelIdentifier(ModelId.historyClearModel, ServerType.TERMINAL), wmt.common.framework.ContextId.TERMINAL, false, new HistoryClearFilterFactory());
	}

	/**
	 * The alarm log table is the first input and the history-clear table the second, merged by a
	 * DefaultCombiner.
	 */
	public static ArrayValue createCombinedSource(ComponentCache cache) {
		ArrayValue tableSource = cache.resolveTable(new ModelIdentifier(ModelId.terminalCorrelatedAlarmLogModel, ServerType.TERMINAL), wmt.common.framework.ContextId.TERMINAL, false,
				new AlarmLogValueAccessor());
		ArrayValue primarySource = DataSourceFactory.createPrimarySource(cache);
		return new CompositeSource4(tableSource, primarySource, new DefaultCombiner());
	}
}
