package wmt.common.app;

import java.io.InputStream;
import java.io.OutputStream;

import unnamed.Preconditions;

/**
 * Copies input to output on its own thread while others poll the flags; the fields are not
 * volatile, so other threads are not guaranteed to see updates.
 */
public final class StreamPump implements Runnable
{
	private boolean dataPending;
	private boolean finished;
	private boolean failed;
	private final InputStream input;
	private final OutputStream output;
	private int byteCount;

	public StreamPump(InputStream input, OutputStream output)
	{
		dataPending = true;
		finished = false;
		failed = false;
		Preconditions.checkNotNull(input, output);
		this.input = input;
		this.output = output;
	}

	/**
	 * Called to poll for synchronization purposes. Returns true if data are known to be available.
	 */
	public final boolean pollDataAvailable()
	{
		// Reading clears the flag, so each burst of activity is reported once.
		boolean result = dataPending;
		dataPending = false;
		return result;
	}

	/**
	 * Called to poll for synchronization purposes. Returns true if copy is finished.
	 */
	public final boolean isFinished()
	{
		return finished;
	}

	/**
	 * Returns true if there was an error in the copy process - if it has finished.
	 */
	public final boolean isFailed()
	{
		return failed;
	}
	
	/**
	 * Service thread.
	 */
	public final void run()
	{
		final int BUFFER_SIZE = 65536;
		try
		{
			byte[] buffer = new byte[BUFFER_SIZE];
			while (true)
			{
				int read = input.read(buffer);
				// Set even when read returns -1, so pollers also wake up on end of stream.
				dataPending = true;

				if (read == -1)
				{
					break;
				}
				output.write(buffer, 0, read);
				byteCount += read;
			}
		}
		catch (Exception ex)
		{
			// Any exception ends the copy; finished is still set below, so callers must also check
			// isFailed.
			failed = true;
		}
		
		finished = true;
	}
	
	public final int getBytesCopied()
	{
		// An int, so more than 2^31-1 bytes copied overflows.
		return byteCount;
	}
}
