/*
 * Sender half of a fast restore. It streams the archive's cfg-active lines to the connection
 * socket and counts them in the strategy's expectedCount. At each commit switch line it pauses
 * until awaitSwitch returns, that is, until ackCount catches up or the strategy is stopped.
 */
package wmt.common.app;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

final class RestoreSenderTask implements Runnable
{
	private FastRestoreSocketStrategy strategy;
	private ConfigArchive config;

	RestoreSenderTask(FastRestoreSocketStrategy strategy, ConfigArchive config)
	{
		this.strategy = strategy;
		this.config = config;
	}

	public final void run()
	{
		// Counting restarts at zero, so awaitSwitch compares acknowledgements only against the
		// lines sent in this run.
		strategy.expectedCount = 0;

		BufferedReader source = null;
		try 
		{
			strategy.sending = true;
			source = new BufferedReader (
				new InputStreamReader(
					config.openConfigStream()));
			
			OutputStream out = new BufferedOutputStream(
				strategy.connection.socket.getOutputStream());
			String line;

			// at each commit switch, wait until the lines sent so far are acknowledged
			while (((line = source.readLine()) != null))
			{
				if (line.equals("set configCommitSwitch 0 1"))
				{
					out.flush();
					strategy.awaitSwitch();
				}
				if (strategy.stopped)
					break;

				String message = "Writing: "+	line;
				new StringBuffer().append(message).toString();
				out.write(line.getBytes());
				out.write('\n');

				strategy.expectedCount++;
			}
			out.flush();
			new StringBuffer().append("Wrote ").append(strategy.expectedCount).append(" lines").toString();
			// sending is cleared only on normal completion; an exception leaves it true.
			strategy.sending = false;
		} 
		catch (IOException ex)
		{
			strategy.connection.showFailureDialog(new StringBuffer().append("Failed to send restore file: ").append(ex.getMessage()).toString());
		} 
		catch (InterruptedException ex1)
		{
			ex1.printStackTrace();
		}
		finally
		{
			if (source != null)
			{
				try
				{
					source.close();
				}
				catch (IOException e2)
				{
					e2.printStackTrace();
				}
			}
		}
	}
}
