package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

/**
 * Holds a level bounded by ValueRange and starts only when the RSTP component agrees.
 */
public final class LevelModel extends BaseController implements ByteConstants {

	private int level;

	private RstpCapableComponent rstpCapable;

	public LevelModel(Descriptor descriptor, RstpCapableComponent rstpConfig) {
		super(descriptor);
		new ByteKey(ByteConstants.ZERO_BYTES);
		this.level = ValueRange.DEFAULT.getValue();
		this.rstpCapable = rstpConfig;
		this.addDependant((ConnectionHandler) this.rstpCapable);
	}

	protected boolean canStart() {
		return this.rstpCapable.reset();
	}

	public int getItems2() {
		return this.level;
	}

	public void setLevel(int level) {
		// Valid range is 0 to the ValueRange maximum inclusive.
		if (level < 0 || level > ValueRange.getMaximum().intValue()) {
			throw new IllegalArgumentException();
		}
		// Listeners are notified only when the level actually changes.
		if (this.level != level) {
			this.level = level;
			notifyWith(true);
		}
	}

}
