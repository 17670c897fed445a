/*
 * A pass-through wrapper: every read, skip, mark, reset and close goes straight to the wrapped
 * stream, so marking works only if that stream supports it. The flag set through setFlag is stored
 * here and does not change how bytes are read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The terminal's incoming byte stream. It can be marked and reset so that a packet that belongs to
 * no session is skipped by its length. The flag tells whether the current packet uses protocol
 * version 3.
 */
public final class TerminalInputStream extends FlaggedInputStream {
    private final InputStream input;
    private boolean version3;

    public TerminalInputStream(InputStream input) {
        // The wrapped stream is not checked; a null input fails on its first use.
        this.input = input;
    }

    public final void setFlag(boolean flag) {
        this.version3 = flag;
    }

    public final int read() throws IOException {
        return input.read();
    }

    public final int read(byte[] b, int off, int len) throws IOException {
        return input.read(b, off, len);
    }

    public final long skip(long n) throws IOException {
        return input.skip(n);
    }

    public final int available() throws IOException {
        return input.available();
    }

    public final boolean markSupported() {
        return input.markSupported();
    }

    public final synchronized void mark(int limit) {
        // mark and reset lock this wrapper, not the wrapped stream.
        input.mark(limit);
    }

    public final synchronized void reset() throws IOException {
        input.reset();
    }

    public final void close() throws IOException {
        input.close();
    }
}
