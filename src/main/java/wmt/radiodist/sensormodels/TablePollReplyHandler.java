/*
 * Reply handler of a table walk in which one poll request of the owner is current at a time. Each
 * reply to it either ends the step with an error, triggers access$1200, or builds the next key and
 * passes it on through access$1700.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigListener;
import unnamed.ConfigStatus;
import unnamed.DottedNumber;
import unnamed.IndexedEvent;

/**
 * Handles replies to the poll request; replies from any other packet are ignored.
 */
final class TablePollReplyHandler implements ConfigListener {
	private TableEntryPoller owner;

	TablePollReplyHandler(TableEntryPoller paramTableEntryPoller) {
		this.owner = paramTableEntryPoller;
	}

	public final void handleEvent(IndexedEvent paramIndexedEvent) {
		// Checking the source against the current poll request drops late replies after a cancel
		// or a newer send.
		if ((this.owner.pollRequest == null)
				|| (!this.owner.pollRequest.equals(paramIndexedEvent.getSource())))
			return;
		ConfigStatus localConfigStatus;
		// Any index other than 0 is treated as a failure.
		if (paramIndexedEvent.getIndex() == 0)
			if (!(localConfigStatus = this.owner.pollRequest.poll())
					.allStatusIn(new int[] { 33 })) {
				this.owner.reportError(localConfigStatus);
				TableEntryPoller.access$1100(this.owner, 0);
			} else if (localConfigStatus.hasCode(33))
				TableEntryPoller.access$1200(this.owner);
			else {
				Object[] arrayOfObject = localConfigStatus.getValues();
				// The next key is built from the current key and the returned values.
				DottedNumber localDottedNumber = this.owner.table.createRequest(
						this.owner.key, arrayOfObject);
				TableEntryPoller.access$1700(this.owner, localDottedNumber);
			}
		else
			TableEntryPoller.access$1100(this.owner, 0);
	}
}
