package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Executable;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Named;
import wmt.common.framework.NamedItem;
import wmt.common.framework.ResultEvent;
import wmt.common.framework.ResultEventListener;
import wmt.common.framework.Status;

/**
 * A screen's values sent to the terminal and read again (job A8), through the terminal's site
 * settings transaction and the terminal stand-in of stubs/.
 */
public class TerminalTransactionTest {

    private TerminalStandIn terminal;
    private final BlockingQueue results = new ArrayBlockingQueue(4);

    /** The terminal as the program's session hook names it. */
    private static final class Terminal implements ExecutionHook, HasRenderer {
        public Ipv4Address getCallback() {
            return new Ipv4Address("127.0.0.1");
        }

        public void accept(Executable executable) {
            executable.execute();
        }

        public Named getRenderer() {
            return new NamedItem("terminal");
        }
    }

    @After
    public void disconnect() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        if (terminal != null) {
            terminal.stop();
        }
    }

    private TerminalSiteSettings transaction(SiteContext site) {
        TerminalSiteSettings transaction = new TerminalSiteSettings("Site", new Terminal(), new Terminal(), site);
        transaction.addListener(new ResultEventListener() {
            public void onStateChange(ResultEvent event) {
                results.add(event.getStatus());
            }
        });
        return transaction;
    }

    private Object run(final TerminalSiteSettings transaction, final int index) throws Exception {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                transaction.setIndex(index);
            }
        });
        return results.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void sentValuesAreReadBackFromTheTerminal() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        ConnectionManager.getInstance().setConnection(new Ipv4Address("127.0.0.1"));
        wmt.common.framework.ObjectDefinitions.getInstance().setDefinition(new Ipv4Address("127.0.0.1"));
        ConnectionManager.getInstance().connect(null);
        SiteContext edited = new SiteContext(new NamedItem("site"));
        edited.setName2("Hilltop");
        edited.setSite("North ridge");

        assertEquals(Status.SUCCESS, run(transaction(edited), 2));

        SiteContext read = new SiteContext(new NamedItem("site"));
        assertEquals(Status.SUCCESS, run(transaction(read), 1));
        assertEquals("Hilltop", read.getItems2());
        assertEquals("North ridge", read.reset());
    }

    @Test
    public void withNoConnectionTheTransactionIsNotResponding() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        assertEquals(Status.NOT_RESPONDING, run(transaction(new SiteContext(new NamedItem("site"))), 1));
    }
}
