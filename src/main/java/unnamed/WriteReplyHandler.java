/*
 * Reacts to write replies for a TerminalTransaction through its static helpers: rejectStatus,
 * retry with false, or fail. finish follows a rejection or a failure. Only index 0 can lead to a
 * retry, and an accepted reply for a transaction already done leads to no call at all.
 */
package unnamed;

/**
 * Handles responses for a TerminalTransaction. Index 0 is the first reply: a status that is not
 * accepted is reported and ends the transaction. Any other index ends it as well.
 */
final class WriteReplyHandler implements ConfigListener {
	private TerminalTransaction owner;

	private WriteReplyHandler(TerminalTransaction owner, byte unused) {
		this.owner = owner;
	}

	public final void handleEvent(IndexedEvent event) {
		if (event.getIndex() == 0) {
			ConfigStatus status;
			if (!(status = event.nextTransaction()).allStatusIn(owner.acceptedCodes)) {
				TerminalTransaction.rejectStatus(owner, status);
				owner.finish();
				return;
			}

			status.getValues();
			// A transaction that has already finished gets no further event.
			if (owner.done)
				return;
			TerminalTransaction.retry(owner, false);
			return;
		}
		TerminalTransaction.fail(owner);
		owner.finish();
	}

	WriteReplyHandler(TerminalTransaction owner) {
		this(owner, (byte) 0);
	}
}
