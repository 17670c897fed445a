package wmt.common.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Runs the downloader's transfer on another thread and hands any IOException back through errorHolder[0],
 * because run cannot throw it.
 */
final class ReportWriterTask implements Runnable
{
	public final void run()
	{
		try
		{
			UrlDownloader.transfer(owner, text, buffer);
		}
		catch (IOException ex)
		{
			// The caller must read errorHolder after this task ends to see a failure; other
			// exceptions are not caught.
			errorHolder[0] = ex;
		}
	}

	private UrlDownloader owner;
	private ByteArrayOutputStream buffer;
	private String text;
	private IOException[] errorHolder;

	ReportWriterTask(UrlDownloader owner, String text, ByteArrayOutputStream buffer, IOException[] errorHolder)
	{
		this.owner = owner;
		this.text = text;
		this.buffer = buffer;
		this.errorHolder = errorHolder;
	}
}
