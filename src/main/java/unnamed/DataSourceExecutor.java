package unnamed;

/**
 * Callback that passes the data source and data set to the owner.
 */
final class DataSourceExecutor implements Callback2 {

	private ComponentCache dataSource;
	private ArrayValue dataSet;
	private DataPresenter owner;
	
	DataSourceExecutor(DataPresenter owner, ComponentCache dataSource, ArrayValue dataSet) {
		this.owner = owner;
		this.dataSource = dataSource;
		this.dataSet = dataSet;
	}
	
	public final void getItems2() {
		// Hands the captured source and data set to the owner when the callback fires, not when it
		// is built.
		DataPresenter.rebuildPresenter(this.owner, this.dataSource, this.dataSet);
	}
}
