/*
 * Turns a logging record into one text block: the record time in the default SimpleDateFormat
 * pattern, a colon, the unformatted message text and a newline, then the printed stack trace when
 * the record carries a throwable.
 */
package wmt.common.app;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats log records as date, message and any stack trace.
 */
final class LogFormatter extends Formatter {
	LogFormatter() { }

	private DateFormat dateFormat =
	    new SimpleDateFormat();

	public final String format(final LogRecord record) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormat.format(new Date(record.getMillis())));
		buffer.append(": ");
		buffer.append(record.getMessage());
		buffer.append('\n');
		if (record.getThrown() != null) {
			try {
				StringWriter str = new StringWriter();
				PrintWriter writer = new PrintWriter(str);
				// The trace is printed into a StringWriter so it joins the same buffer; an
				// exception while printing drops only the trace.
				record.getThrown().printStackTrace(writer);
				writer.close();
				buffer.append(str.toString());
			} catch (Exception e) { }
		}
		return buffer.toString();
	}
}
