/*
 * Controller holding an array of ViewSettings rows, created by resize. Each new row is set to
 * ASYNC with the first interval from source.getItems2() when any exist, and to SYNC otherwise.
 * getItems2 here returns the row count.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

public final class RowSetModel extends BaseController implements CompositeListener2 {
	private final AuxPortCapabilities source;
	private ViewSettings[] rows;

	public RowSetModel(AuxPortCapabilities source, Descriptor connector) {
		super(connector);
		Checks.requireNonNull(source);
		
		this.source = source;
		addDependant((ConnectionHandler) this.source);
	}

	/**
	 * Replaces the whole array and drops earlier rows. source.getItems2() is queried once per row,
	 * so three rows mean three calls; length 0 leaves an empty array.
	 */
	public final void resize(int length) {
		rows = new ViewSettings[length];
		for (int i = 0; i < rows.length; i++) {
			ViewSettings r = new ViewSettings();

			DataInterval[] availableIntervals = source.getItems2();
			if (availableIntervals.length > 0) {
				r.setType(ExecutionMode.ASYNC);
				r.setRateEntry(availableIntervals[0]);
			} else {
				r.setType(ExecutionMode.SYNC);
			}
			rows[i] = r;
		}
	}

    /**
     * rows stays null until resize runs, so calling this first throws NullPointerException.
     */
    public final int getItems2() {
        return rows.length;
    }
}
