package wmt.common.app;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Collects written characters into lines, logs each completed line at INFO
 * level and echoes the formatted record to a print stream.
 */
final class LogLineStream extends OutputStream {
	private StringBuffer buffer;

	private PrintStream stream;

	LogLineStream(final PrintStream stream) {
		buffer = new StringBuffer();
		this.stream = stream;
	}

	/**
	 * Each newline flushes the buffered line as one INFO record; carriage returns are dropped, so
	 * CRLF and LF give the same lines.
	 */
	public final void write(final int i) {
		// \n means EOL
		if (i == '\n') {
			LogRecord record = new LogRecord(Level.INFO, buffer.toString());
			AppLogger.logger.log(record);
			stream.print(AppLogger.formatter.format(record));
			buffer.delete(0, buffer.length());
		} else if (i != '\r') {
			// Each byte is taken as one character, so multi-byte encodings are not decoded.
			buffer.append((char) i);
		}
	}
}
