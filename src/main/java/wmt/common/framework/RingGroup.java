/*
 * Ring-level LinkComponent that serves its two items through a QuotaMonitor built over a
 * RingAdapter of itself. report runs the superclass reporting first and then starts the monitor.
 * Each ConnectionType range is built on demand from a ComponentConnectable and a PropertyView.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.InterfaceType;
import unnamed.ModelSource;
import unnamed.RingWrapSettings;

public final class RingGroup extends LinkComponent implements RingWrapSettingsSource {
	/**
	 * Assigned after the superclass constructor returns, so it is still null while that
	 * constructor runs.
	 */
	QuotaMonitor quotaMonitor;
	
	public RingGroup(final String name, final ExecutionHook context, final ChannelFactory source, final ModelSource owner) {
		super(name, context, source, owner);
		this.quotaMonitor = new QuotaMonitor(new RingAdapter(this));
	}
	
	/**
	 * Refreshes before the superclass handles the event, so the handling sees the refreshed state.
	 */
	protected final void onEvent(final Attributes2 map) {
		this.refresh();
		super.onEvent(map);
	}
	
	protected final String getProtectedText() {
		return "Unknown Ring";
	}
	
	protected final String getUnknownText() {
		// Expected not to be reached. With assertions enabled it throws AssertionError; otherwise
		// it returns the same text as getProtectedText.
		assert(false);
		return "Unknown Ring";
	}
	
	public final Connection2 getRange(final ConnectionType kind) {
		// Creates new objects on every call; nothing is cached.
		return new ComponentConnectable(kind, this, new PropertyView(this, kind));
	}
	
	protected final ConnectionType[] getDefaultInfos() {
		return QuotaMonitor.supportedKinds();
	}
	
	public final void report(final Named group, final CombinedListener listener) {
		super.report(group, listener);
		this.quotaMonitor.start();
	}
	
	public final RingWrapSettings getItems2() {
		return this.quotaMonitor.getTimer();
	}
	
	public final InterfaceType getItem(final int index) {
		return this.quotaMonitor.getRecord(index);
	}
	
	public final String getItemName(final int index) {
		// Indices pass straight to the monitor unchecked; getCount fixes the item count at 2.
		return this.quotaMonitor.describe(index);
	}
	
	public final int getCount() {
		return 2;
	}
	
	public final CardType getConfig() {
		return CardType.RING;
	}
	
	public final Connection2[] getRanges() {
		// Nine ranges in fixed order: ring, auxiliary and wayside, each followed by its east and
		// west variants.
		return new Connection2[] { this.getRange(ConnectionType.RING), this.getRange(ConnectionType.RING_EXCESS_EAST), this.getRange(ConnectionType.RING_EXCESS_WEST), this.getRange(ConnectionType.AUXILIARY), this.getRange(ConnectionType.AUXILIARY_EXCESS_EAST), this.getRange(ConnectionType.AUXILIARY_EXCESS_WEST), this.getRange(ConnectionType.WAYSIDE), this.getRange(ConnectionType.WAYSIDE_EAST), this.getRange(ConnectionType.WAYSIDE_WEST)};
	}
}
