/*
 * Sets up application logging once per run and later packages the resulting files. startLogging
 * resets the java.util.logging configuration and attaches a rotating file handler, kept in a
 * folder named "log" under the working directory, to the "wmt" logger. It also replaces System.out
 * and System.err with LogLineStream wrappers built around the original streams. addLogsToZip
 * flushes that shared handler and copies each regular file of the log folder into a
 * caller-supplied zip.
 */
package wmt.common.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AppLogger
{
	private static final File currentDir = new File(".");
	private static final File logDir = new File(currentDir, "log");
	static Formatter formatter = new LogFormatter();
	static Logger logger;
	private static Handler fileHandler = null;
	
	public static void startLogging()
	{
		// logger doubles as the started flag, and it is assigned before the try, so even a start
		// that failed with an IOException blocks any later attempt.
		if (logger != null)
		{
			System.out.println("Logging already started!");
			return;
		}

		logger = Logger.getLogger("wmt");

		try
		{
			// The original streams are captured before anything is replaced, so the wrappers are
			// built around the real console streams.
			PrintStream oldErr = System.err;
			PrintStream oldOut = System.out;

			// reset the logging configuration so we can add custom settings
			LogManager logManager = LogManager.getLogManager();
			// reset() drops the handlers on every logger, including the default console handler,
			// before the file handler is attached.
			logManager.reset();

			// The folder must exist before the FileHandler opens log%u.%g.txt in it; that handler
			// rotates over 5 files of up to 100000 bytes each, with %u a uniqueness number and %g
			// the generation, so the first file is log0.0.txt.
			logDir.mkdirs();

			// create a file handler using custom settings
			fileHandler = new FileHandler(logDir.getAbsolutePath() + File.separator + "log%u.%g.txt", 100000, 5);

			// configure the file handler and add it to the logger
			fileHandler.setFormatter(formatter);
			logger.addHandler(fileHandler);

			// re-hook up existing streams
			System.setOut(wrapStream(oldOut));
			System.setErr(wrapStream(oldErr));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private static PrintStream wrapStream(PrintStream stream)
	{
		return new PrintStream(new LogLineStream(stream));
	}

	public static void addLogsToZip(ZipOutputStream zip) throws IOException
	{
		byte[] byteBuffer = new byte[64000];

		// flush the current log file
		if (fileHandler != null)
			fileHandler.flush();

		File[] files = logDir.listFiles();

		// listFiles returns null when the log folder does not exist, in which case nothing is
		// added to the zip.
		if (files == null)
			return;

		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (!file.isFile())
				continue;

			// The entry name is the log folder path plus the file name, so the files sit under
			// that folder inside the zip.
			zip.putNextEntry(new ZipEntry(logDir + File.separator + file.getName()));

			// copy the file to the output stream
			FileInputStream fileIn = new FileInputStream(file);
			try
			{
				int count;
				// A read error only ends the copy of this file; the finally block still closes the
				// file and the entry, and the loop goes on to the next file.
				while ((count = fileIn.read(byteBuffer)) != -1)
				{
					zip.write(byteBuffer, 0, count);
				}
			}
			catch (IOException ex)
			{
				// ignore
			}
			finally
			{
				fileIn.close();
				zip.closeEntry();
			}
		}
	}
}
