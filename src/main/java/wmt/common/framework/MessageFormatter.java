package wmt.common.framework;

import java.util.List;

/**
 * Turns the messages a validator collected for one terminal into the lines it reports, each
 * headed by the name of the terminal it concerns.
 */
public final class MessageFormatter {

	private MessageFormatter() {
	}

	public static String[] format(Named source, List messages) {
		String[] lines = new String[messages.size()];
		for (int i = 0; i < lines.length; i++) {
			// The source's name is read again for each message, so a source named T1 with messages
			// x and y gives "T1: x" and "T1: y"; an empty list gives an empty array.
			lines[i] = new StringBuffer().append(source.getName()).append(": ").append(messages.get(i)).toString();
		}
		return lines;
	}
}
