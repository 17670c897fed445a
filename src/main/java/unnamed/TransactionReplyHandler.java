/*
 * Checks each reply of a TerminalTransaction in a fixed order. A non-zero index fails and finishes
 * it, and a status outside the accepted codes is rejected and finishes it. Otherwise the report
 * goes to onReport, and the transaction then starts a write, is left alone when done, or is
 * retried.
 */
package unnamed;

/**
 * Handles each reply in a terminal transaction, either finishing it or moving on to the next step.
 */
final class TransactionReplyHandler implements ConfigListener {
	private TerminalTransaction owner;

	/**
	 * The byte parameter only tells this constructor apart; the package-visible one below
	 * delegates to it.
	 */
	private TransactionReplyHandler(TerminalTransaction owner, byte unused) {
		this.owner = owner;
	}

	public final void handleEvent(IndexedEvent event) {
		// A non-zero result code or a status that is not accepted finishes the transaction
		// straight away.
		if (event.getIndex() != 0) {
			TerminalTransaction.fail(this.owner);

			this.owner.finish();
			
			return;
		}

		ConfigStatus msg;
		if (!(msg = event.nextTransaction())
				.allStatusIn(this.owner.acceptedCodes)) {

			TerminalTransaction.rejectStatus(this.owner,
					msg);
			this.owner.finish();

			return;
		}

		// The report is passed on before deciding whether to continue.
		this.owner.onReport(msg.toArray());

		if ((TerminalTransaction.isWriting(this.owner))
				&& (!this.owner.done)) {

			TerminalTransaction.startWrite(this.owner);

			return;
		}
		// A transaction that is already finished is left as it is.
		if (this.owner.done) {

			return;
		}

		// Reached only when the transaction is neither done nor writing.
		TerminalTransaction.retry(this.owner, true);
	}

	TransactionReplyHandler(TerminalTransaction owner) {
		this(owner, (byte) 0);
	}
}
