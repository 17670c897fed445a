/*
 * Merges three ordered period collections into one buffer whenever an event arrives while any
 * source is active. Each rebuild keeps one cursor per source and repeatedly takes the earliest
 * current period. Equal periods from the other sources are merged into it, and every cursor whose
 * period compares equal moves forward. The model then fires its own event, copying the incoming
 * event's bucketsDropped attribute.
 */
package wmt.common.components;

import java.util.List;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class MergedTimelineModel extends LifecycleComponent
		implements ItemCollection {
	private ItemCollection sourceA;
	private ItemCollection sourceB;
	private ItemCollection sourceC;
	private HistoryBuffer buckets;

	public MergedTimelineModel(Descriptor descriptor,
			ItemCollection collectionA, ItemCollection collectionB,
			ItemCollection collectionC) {
		super(descriptor);
		this.sourceA = collectionA;
		this.sourceB = collectionB;
		this.sourceC = collectionC;
		// Capacity is the larger of the second and third sources' reset() values; 96 and 48 give a
		// buffer of 96.
		int maxSize = Math.max(this.sourceB.reset(), this.sourceC.reset());
		this.buckets = new HistoryBuffer(maxSize);
		addHandler(this.sourceA, true);
		addHandler(this.sourceB, true);
		addHandler(this.sourceC, true);
		listenTo((ActivityReporter) this.sourceA);
		listenTo((ActivityReporter) this.sourceB);
		listenTo((ActivityReporter) this.sourceC);
	}

	public final int getItems2() {
		return this.buckets.size();
	}

	public final TimelinePeriod getItem(int idx) {
		return this.buckets.get(idx);
	}

	public final int reset() {
		return this.buckets.getCapacity();
	}

	public final void addChangeListener(PortRole l) {
		assert false;
	}

	protected final void onEvent(Attributes2 type) {
		// If none of the sources is active, the event is ignored and no event is fired.
		if (this.sourceA.isActive6() || this.sourceB.isActive6()
				|| this.sourceC.isActive6()) {
			this.buckets.clear();
			int idxA = 0;
			int idxB = 0;
			int idxC = 0;
			while (true) {
				// The loop depends on getItem returning null once a cursor passes its source's
				// last period. When all three are null, best stays null and the loop ends.
				TimelinePeriod periodA = this.sourceA.getItem(idxA);
				TimelinePeriod periodB = this.sourceB.getItem(idxB);
				TimelinePeriod periodC = this.sourceC.getItem(idxC);
				// Pick the earliest period of the three, merging equal ones
				TimelinePeriod best = null;
				TimelinePeriod[] sorted = { periodA, periodB, periodC };
				TimelinePeriod[] candidates = sorted;
				int n = candidates.length;
				for (int i = 0; i < n; i++) {
					TimelinePeriod current = candidates[i];
					if (current == null)
						continue;
					if (best == null) {
						best = current;
						continue;
					}
					int ret = best.compareTo(current);
					if (ret == 0) {
						best.mergeFrom(current);
						continue;
					}
					// A positive result means current orders before best, so current becomes the
					// new best.
					if (ret <= 0)
						continue;
					best = current;
				}
				if (best == null)
					break;
				// Cursors move by comparing each source's period with best, so a source whose
				// period was merged into best also advances.
				if (best.compareTo(periodA) == 0) {
					++idxA;
				}
				if (best.compareTo(periodB) == 0) {
					++idxB;
				}
				if (best.compareTo(periodC) == 0) {
					++idxC;
				}
				this.buckets.add(best);
			}
			Attributes2 attr = new Attributes2(this, this.getServiceName());
			attr.put("bucketsDropped", type.get("bucketsDropped"));
			this.fireEvent(attr);
			return;
		}
	}

	public final List getText() {
		return this.buckets.getRange(0, this.buckets.size() - 1);
	}
}
