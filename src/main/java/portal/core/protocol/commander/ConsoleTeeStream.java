package portal.core.protocol.commander;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A tee-ing of an output stream that delegates writes to the console but also
 * appends the output to the log window.
 * 
 * <p>
 * A tee is a branching stream
 * </p>
 * 
 */
final class ConsoleTeeStream extends OutputStream {

    /**
     * Creates a new stream.
     * 
     * @param frame
     *            the protocol commander frame
     * @param console
     *            the output stream to the console
     */
    ConsoleTeeStream(CommanderFrame frame, PrintStream console) {
        super();
        this.frame = frame;
        this.console = console;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void write(int ch) {

        // we need to buffer line writes on newlines
        if (ch == '\n') {
            this.frame.appendText(this.lineBuffer.toString(), true);
            this.lineBuffer.delete(0, this.lineBuffer.length());
        }
        else if (ch != '\r') {
            // Each byte is cast to a char, so multi-byte characters show up garbled in the log
            // window but not on the console.
            this.lineBuffer.append((char) ch);
        }

        // write to console
        this.console.write(ch);
    }

    /* state */
    private CommanderFrame frame;
    private PrintStream console;
    /**
     * This holds the partial line until the next newline; text with no final newline never reaches
     * the window.
     */
    private StringBuffer lineBuffer = new StringBuffer();
}
