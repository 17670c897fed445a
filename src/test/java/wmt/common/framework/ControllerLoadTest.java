/*
 * Drives BaseController with ReadJob, a job that counts its starts, resumes and stops. ReadJob
 * answers with success through sendSimple, with a failure's messages through sendQuery, or not at
 * all. The first listener added to the model makes it run the job's onStart as the read, and
 * startRecovery runs onResume as the write. The tests check the model's flags and the last
 * StatusEvent its status listeners got: code 0 for a write that went well, and code 2 with the
 * messages for a failure. Poll, a TimedComponent, checks how refresh and listeners start and stop
 * a poll and when it counts as connected.
 */
package wmt.common.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.AbstractJob;

/**
 * A configuration screen's model (a BaseController) reads its values through its job when it is
 * first listened to: a read that succeeds starts the model, a failed read reports its messages to
 * the status listeners and leaves the model unavailable. Send runs the same job to write the
 * values (startRecovery), and the model reports how the write went to its status listeners.
 */
public class ControllerLoadTest {

    /** A job standing for the read of the terminal's values: it answers with the given status. */
    static final class ReadJob extends AbstractJob {
        /**
         * Null makes every read succeed; otherwise the read fails with these messages.
         */
        final String[] failure;
        /**
         * Null lets writes succeed; a test sets it between Sends to make the next write fail with
         * these messages.
         */
        String[] writeFailure;
        int reads;
        int writes;
        int stops;
        /**
         * When true, onStart sends nothing and onResume leaves the job at index 1 with no answer,
         * as a read-back still running.
         */
        boolean unanswered;

        ReadJob(String[] failure) {
            super("Read");
            this.failure = failure;
        }

        protected void onStart() {
            reads++;
            if (unanswered) {
                return;
            } else if (failure == null) {
                sendSimple();
            } else {
                sendQuery(failure);
            }
        }

        protected void onResume() {
            writes++;
            if (unanswered) {
                // the write is done and read back, as a transaction reads back what it wrote
                reset();
                setIndex(1);
            } else if (writeFailure == null) {
                sendSimple();
            } else {
                sendQuery(writeFailure);
            }
        }

        protected void onStop() {
            stops++;
        }
    }

    /**
     * The status listener joins as a member before the job is set, and the read starts only at
     * addListener, so every status event of the read lands in events.
     */
    private static BaseController open(ReadJob job, final List events) {
        BaseController model = new BaseController(new NamedConfig("Circuits", new NullListener()));
        model.addMember(new StatusListener() {
            public void onStatus(StatusEvent event) {
                events.add(event);
            }
        });
        model.setState(job);
        model.addListener(new Object(), null);
        return model;
    }

    @Test
    public void openingTheScreenReadsTheValuesAndStartsTheModel() {
        ReadJob job = new ReadJob(null);
        BaseController model = open(job, new ArrayList());
        assertEquals(1, job.reads);
        // One read, and the model is both active and connected afterwards.
        assertTrue(model.isActive6());
        assertTrue(model.isConnected());
        // the job is reset after the read, ready for the next one
        assertEquals(0, job.getIndex());
        // onStop ran once, after the read finished.
        assertEquals(1, job.stops);
    }

    @Test
    public void aFailedReadReportsItsMessagesAndLeavesTheModelUnavailable() {
        String[] messages = {"Terminal not responding", ""};
        List events = new ArrayList();
        BaseController model = open(new ReadJob(messages), events);
        assertFalse(model.isConnected());
        assertFalse(model.isActive6());
        // Only the last event is checked: it carries code 2 and exactly the messages the job sent.
        StatusEvent last = (StatusEvent) events.get(events.size() - 1);
        assertEquals(2, last.getCode());
        assertArrayEquals(messages, last.getNames());
    }

    @Test
    public void sendWritesTheValuesThroughTheJobAndReportsTheOutcome() {
        ReadJob job = new ReadJob(null);
        List events = new ArrayList();
        BaseController model = open(job, events);
        // The Send runs onResume once, the job's index is back to 0 afterwards, and the last
        // status reported is code 0.
        model.startRecovery();
        assertEquals(1, job.writes);
        assertEquals(0, job.getIndex());
        StatusEvent done = (StatusEvent) events.get(events.size() - 1);
        assertEquals(0, done.getCode());

        // The same job now refuses the write: writes reaches 2 and the last event has code 2 with
        // the refused messages.
        String[] refused = {"Value out of range", ""};
        job.writeFailure = refused;
        model.startRecovery();
        assertEquals(2, job.writes);
        StatusEvent failed = (StatusEvent) events.get(events.size() - 1);
        assertEquals(2, failed.getCode());
        assertArrayEquals(refused, failed.getNames());
    }

    /**
     * A screen left while a Send still reads back what it wrote holds part of the values: the
     * model reads them again when the screen opens again, not from what it holds.
     */
    @Test
    public void aReadBackTheScreenLeftUnfinishedIsReadAgainWhenItOpens() {
        ReadJob job = new ReadJob(null);
        BaseController model = new BaseController(new NamedConfig("History", new NullListener()));
        model.setState(job);
        Object screen = new Object();
        model.addListener(screen, null);
        // From here the Send's write and read-back get no answer, so the job is left at index 1
        // when the screen is left.
        job.unanswered = true;
        model.startRecovery();
        model.removeListener(screen);
        job.unanswered = false;
        model.addListener(screen, null);
        // The count of 3 includes the opening read and a new read when the screen returns, and
        // isConnected shows that the new read succeeded.
        assertEquals(3, job.reads);
        assertTrue(model.isConnected());
    }

    /** A poll that starts once until stopped, as the event log's poll does, and is ready with its data. */
    static final class Poll extends TimedComponent {
        boolean polling;
        int starts;

        Poll() {
            super(new NamedConfig("EventCollector", new NullListener()));
        }

        /**
         * Ignores a start while polling is set, so starts counts only the starts that began a run.
         */
        protected void doStart() {
            if (!polling) {
                polling = true;
                starts++;
            }
        }

        /**
         * The only place that clears polling, so a poll can be started again only after this has
         * run.
         */
        protected void describe() {
            polling = false;
        }

        protected void onRateChanged(int rate) {
        }

        protected void onActiveChanged(boolean active) {
        }

        /**
         * markUpdated is what makes isConnected true, as the test checks before and after.
         */
        void data() {
            markUpdated();
        }
    }

    /**
     * Refresh all restarts a poll that runs; a poll that nothing listens to is left stopped, and
     * its next listener starts a run of its own that makes it ready again.
     */
    @Test
    public void aRefreshLeavesAStoppedPollToItsNextListener() {
        Poll poll = new Poll();
        Object screen = new Object();
        // The first listener starts the poll once, so starts is 1.
        poll.addListener(screen, null);
        poll.data();
        assertTrue(poll.isConnected());
        // refresh restarts the running poll, and starts goes from 1 to 2. That needs polling to be
        // cleared in between, since doStart ignores a start while polling is set.
        poll.refresh();
        assertEquals(2, poll.starts);

        // Removing the last listener stops the poll, and the refresh after it does not start it.
        poll.removeListener(screen);
        assertFalse(poll.polling);
        poll.refresh();
        assertFalse(poll.polling);
        // The new listener starts a run of its own, so starts is 3. The poll is not connected
        // until new data arrives, even though it had data before.
        poll.addListener(screen, null);
        assertEquals(3, poll.starts);
        assertFalse(poll.isConnected());
        poll.data();
        assertTrue(poll.isConnected());
    }
}
