package unnamed;

/**
 * Evaluates to one more than the number of enabled rows of a table, at most
 * the table's row count.
 * 
 */
final class ActiveCounter implements Evaluator {

	ActiveCounter() {
	}

	/**
	 * Caps the count at the row count; an empty table yields 0.
	 */
	public Object evaluate(ArrayValue[] args) {
		DataTable table = (DataTable) args[0].getValues();
		int count = countActive(table);
		return new BigNumber(Math.min(count, table.getRowCount()));
	}

	public static int countActive(DataTable table) {
		// Starts at 1, so three enabled rows out of five give 4.
		int count = 1;
		for (int i = 0; i < table.getRowCount(); i++) {
			// Any row without a Boolean in the enable column fails here.
			if ((Boolean) table.getValueAt(i, MibObjectRegistry.inuEsConfigPortL1laEnable)) {
				count++;
			}
		}
		return count;
	}
	
}
