/*
 * Shows the time passed on a source field in a derived NumericValue that copies the source's
 * description and format. The constructor registers an ElapsedTimeUpdater on the source.
 * onSourceChanged stores the source's current time as the start and zeroes the derived value.
 * updateElapsed then writes the difference, leaving the derived value unchanged when the
 * difference is negative.
 */
package unnamed;

final class ElapsedTracker {
	final FormattedField source;
	final FormattedField derived;
	private final StateChangeListener sourceListener;
	long startTime;
	ViewerGroup owner;

	public ElapsedTracker(ViewerGroup owner, FormattedField source) {
		this.owner = owner;
		this.sourceListener = new ElapsedTimeUpdater(this);
		this.source = source;
		this.derived = new NumericValue(this.source.getDescription());

		this.derived.setFormat(this.source.getFormat());
		this.source.addItem(this.sourceListener);
	}

	public final FormattedField getDerived() {
		return this.derived;
	}

	public final void onSourceChanged() {
		this.startTime = this.source.getTimeMillis();

		this.derived.setTimeMillis(0L);
	}

	// shows the time passed since onSourceChanged; a negative difference goes to the owner
	static void updateElapsed(ElapsedTracker tracker) {
		long elapsed;
		if ((elapsed = tracker.source.getTimeMillis() - tracker.startTime) < 0L) {
			ViewerGroup.refreshAndEnable(tracker.owner);
			return;
		}
		tracker.derived.setTimeMillis(elapsed);
	}
}
