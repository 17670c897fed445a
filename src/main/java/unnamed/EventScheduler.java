package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * EventScheduler
 *                                            
 */
public final class EventScheduler {

    private final wmt.common.framework.ConnectionManager connectionManager;
    private final Callback4 completion;
    private final List tasks = new ArrayList();
    /**
     * Counts finished tasks; checkCompletion expects it never to exceed the number of tasks.
     */
    int completedCount = 0;

    /**
     * Create new event scheduler
     * 
     * @param connectionManager connection manager
     * @param completion completion callback
     */
    public EventScheduler(wmt.common.framework.ConnectionManager connectionManager, Callback4 completion) {
        this.connectionManager = connectionManager;
        this.completion = completion;
    }

    /**
     * Schedule a task to run
     * 
     * @param deviceModel
     * @param name
     * @param callback
     */
    public final void schedule(VlanPort deviceModel, Object name, Callback2 callback) {
        tasks.add(new ScheduledTask(connectionManager, deviceModel, name, callback));
    }

    /**
     * Run all scheduled tasks
     */
    public final void runAll() {

        // Create suppression guard
        final SuppressionGuard guard = new SuppressionGuard(this);

        // Sort tasks
        Collections.sort(tasks);

        // Run all scheduled tasks
        for (Iterator i = tasks.iterator(); i.hasNext(); ((ScheduledTask) i.next()).schedule(guard))
            ;

        // Check if all tasks completed
        checkCompletion();
    }

    void checkCompletion() {
        assert completedCount <= tasks.size();
        // Completion can fire on every call once the count is reached; nothing here prevents it
        // from firing more than once.
        if (completedCount >= tasks.size()) {
            completion.execute();
        }
    }

    /**
     * Cancel all active tasks
     */
    public final void cancelAll() {

        // Cancel all tasks
        for (Iterator i = tasks.iterator(); i.hasNext();) {
            ScheduledTask task = (ScheduledTask) i.next();
            // Cancels each task by calling its run method.
            task.run();
        }
    }
}
