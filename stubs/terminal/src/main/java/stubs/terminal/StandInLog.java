/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's log, what it
 * did for each request, printed on standard output and read by the log console.
 */
package stubs.terminal;

import java.util.ArrayList;
import java.util.List;

final class StandInLog {

    private final List<String> lines = new ArrayList<>();

    synchronized void println(String line) {
        System.out.println(line);
        lines.add(line);
        notifyAll();
    }

    /** The lines written so far, as the terminal's log reads. */
    synchronized String text() {
        return lines.isEmpty() ? "" : String.join("\n", lines) + "\n";
    }

    /** Waits for the line at the index to be written, and returns it. */
    synchronized String line(int index) throws InterruptedException {
        while (lines.size() <= index) {
            wait();
        }
        return lines.get(index);
    }
}
