/*
 * Runs on its own thread, reading one result line per acknowledged restore step and counting it in
 * the owner's ackCount until that count reaches the owner's switchId or the owner is stopped. Each
 * increment is made under the owner's lock with notifyAll, so threads waiting on that lock wake.
 * Progress goes to the owner's connection as a percentage, starting at 0. The owner's active flag
 * is set at the start of run and cleared at its end.
 */
package wmt.common.app;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads restore result lines until the acknowledged count reaches the
 * expected total or the owner is stopped, reporting progress as it goes.
 */
final class RestoreProgressReader implements Runnable {
	RestoreProgressReader(final FastRestoreSocketStrategy owner,
	    final BufferedReader reader) {

		this.owner = owner;
		this.reader = reader;
	}

	public final void run() {
		owner.active = true;
		RestoreClient.access$900(owner.connection, 0);
		try {
			while ((owner.ackCount < owner.switchId) && !owner.stopped) {
				String restoreResult = reader.readLine();
				// A null line means the stream ended before every acknowledgement arrived, so the
				// owner is stopped and the loop is left.
				if (restoreResult == null) {
					owner.stop();
					break;
				}

				StringBuffer message = new StringBuffer();
				message.append("\tResult: ");
				message.append(restoreResult);
				message.append(" (");
				message.append(owner.ackCount);
				message.append(" / ");
				message.append(owner.switchId);
				message.append(")");

				synchronized (owner.lock) {
					owner.ackCount++;
					owner.lock.notifyAll();
				}

				// Computed in double, then truncated: with 3 of 8 acknowledged, 100.0 * 3 / 8 =
				// 37.5, reported as 37.
				int percentage =
				    (int) (100.0 * owner.ackCount / owner.switchId);
				RestoreClient.access$900(owner.connection, percentage);
			}
		} catch (IOException ioExc) {
			RestoreClient.access$800(
			    owner.connection,
			    "Failed to monitor restore progress: " +
			    ioExc.getMessage()
			);
			owner.stop();
		}
		StringBuffer message = new StringBuffer();
		message.append("Read ");
		message.append(owner.ackCount);
		message.append(" result lines");
		owner.active = false;
	}

	private FastRestoreSocketStrategy owner;

	private BufferedReader reader;
}
