/*
 * Runs a batch of subscription jobs under one ProgressTracker and turns its events into progress
 * display and message calls. Jobs are added first, each bound to a new tracker task; start then
 * starts the tracker and hands every job its task through setHelp. Events return through
 * ProcessEventListener to trackerEventArrived, which updates the display unless muted and sets
 * finished on terminal events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.ProgressEvent;

public final class SubscriptionRunner {

    private ArrayList jobs = new ArrayList();
    private boolean started = false;
    /**
     * Set once a terminal event is handled; trackerEventArrived asserts it is still false.
     */
    boolean finished = false;
    /**
     * While true every event is ignored, terminal ones included, so finished stays false.
     */
    boolean muted = false;
    final ScreenHistory progressDisplay;
    final MessageDialog resultHandler;
    private final ProgressTracker tracker;

    public SubscriptionRunner(final ScreenHistory progressDisplay,
                              final MessageDialog resultHandler) {
        Preconditions.checkAllNotNull(progressDisplay, resultHandler);
        this.progressDisplay = progressDisplay;
        this.resultHandler = resultHandler;
        tracker = new ProgressTracker();
        tracker.addListener(new ProcessEventListener(this));
    }

    public final void addJob(final ViewPanel w) {
        Preconditions.checkAllNotNull(w);
        // Jobs added after start are never handed their task, since start walks the list only
        // once.
        jobs.add(new ResultHolder(this, w, tracker.newTask()));
        // debug message, built but not logged
        new StringBuffer().append(".addSubscriptionJob() ").append(w.getText()).append(" total now: ")
                .append(jobs.size()).append(" my tracker is: ").append(tracker).toString();
    }

    /**
     * Mutes or unmutes the runner according to the argument.
     */
    public final void setMuted(final boolean muted) {
        this.muted = muted;
    }

    public final void start() {
        assert !started;
        progressDisplay.reportProgress(0, 0);
        started = true;
        // debug message, built but not logged
        new StringBuffer().append(".doSubscribtion() ").append(jobs.size()).append(" jobs to do [")
                .append(describeJobs(jobs)).append("]").toString();
        tracker.start();
        for (final Iterator i = jobs.iterator(); i.hasNext(); ) {
            final ResultHolder nr = (ResultHolder) i.next();
            nr.getFirst().setHelp(nr.getSecond());
        }
    }

    /**
     * Joins the jobs' task strings with commas, e.g. three tasks give three strings and two
     * commas.
     */
    private static String describeJobs(final ArrayList j) {
        final StringBuffer b = new StringBuffer();
        for (final Iterator i = j.iterator(); i.hasNext(); ) {
            b.append(((ResultHolder) i.next()).getSecond());
            if (i.hasNext()) {
                b.append(",");
            }
        }
        return b.toString();
    }

    static void trackerEventArrived(final SubscriptionRunner runner, final ProgressEvent evt) {
        assert !runner.finished;
        // debug message, built but not logged
        new StringBuffer().append(".trackerEventArrived() ").append(evt.toString())
                .append(runner.muted ? "(MUTED)" : "").toString();
        if (!runner.muted) {
            if (evt.getType() == 0) {
                // Type 0 reports a whole percentage, guarded against a zero total; e.g. 3 of 8
                // completed gives 300 / 8 = 37.
                final int percent = evt.getTotal() == 0 ? 0 : evt.getCompleted() * 100 / evt.getTotal();
                runner.progressDisplay.reportProgress(1, percent);
                return;
            }
            // Types 2 and 3 report (2, 100), type 3 also queuing any tags; types 4 and 5 report
            // (-1, 0), type 5 also showing any tags as a failure. All four unlock the display and
            // set finished.
            if (evt.getType() == 2) {
                runner.progressDisplay.unlock();
                runner.progressDisplay.reportProgress(2, 100);
            } else if (evt.getType() == 3) {
                runner.progressDisplay.unlock();
                runner.progressDisplay.reportProgress(2, 100);
                if (evt.getTags() != null) {
                    runner.resultHandler.queueMessages(evt.getTags());
                }
                runner.finished = true;
                return;
            } else if (evt.getType() == 4) {
                runner.progressDisplay.unlock();
                runner.progressDisplay.reportProgress(-1, 0);
            } else {
                // Any other type returns without touching the display or finished.
                if (evt.getType() != 5) {
                    return;
                }
                runner.progressDisplay.unlock();
                runner.progressDisplay.reportProgress(-1, 0);
                if (evt.getTags() != null) {
                    runner.resultHandler.showOperationFailed(evt.getTags());
                }
            }
            runner.finished = true;
        }
    }

}
