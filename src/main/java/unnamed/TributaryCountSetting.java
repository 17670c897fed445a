/*
 * Moves the tributary type and count between the terminal and a ThresholdModel. onCommit requests
 * both values, and onNotice stores the replies. onSubmit writes the model's type code and count
 * back.
 */
package unnamed;

/**
 * Reads the tributary type and the number of tributaries of the terminal into the tributary basic
 * model, and writes them back from it.
 */
public final class TributaryCountSetting extends TerminalTransaction {
	/** The model that holds the tributary type and count. */
	private final ThresholdModel field;

	public TributaryCountSetting(String panelView, wmt.common.framework.ExecutionHook address,
			wmt.common.framework.HasRenderer cache, ThresholdModel options) {
		super(panelView, address, cache);
		Preconditions.checkNotNull(options);
		this.field = options;
	}

	protected final void onSubmit(ConfigStatus response) {
		// The type goes first and the count second, the same order onCommit reads them in.
		final IntegerValue type = new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigType, 0);
		type.setValue(field.getItems2().getCode());
		response.add(type);
		final IntegerValue count = new IntegerValue(getWriteContext(), MibObjectRegistry.tribConfigNumberOfTribs, 0);
		count.setValue(field.getText());
		response.add(count);
	}

	protected final void onCommit(ConfigStatus contact) {
		contact.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigType, 0));
		contact.add(new IntegerValue(getReadContext(), MibObjectRegistry.tribConfigNumberOfTribs, 0));
	}

	/**
	 * The type is taken by its setting code; the count as read.
	 */
	protected final void onNotice(Object[] values) {
		// values[0] is the type and values[1] the count, because onCommit added them in that
		// order.
		field.setSelection(wmt.common.framework.CapacityType.fromSetting(((IntegerValue) values[0]).getValue()));
		field.setCount(((IntegerValue) values[1]).getValue());
		// finish is called only after both values are stored in the model.
		finish();
	}
}
