package unnamed;

import java.awt.EventQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A registry is a singleton class that works as a factory to create and track
 * the sessions registered.
 *
 */
public final class SessionRegistry {

    /**
     * Starts with a capacity of 255, one slot for each nonzero byte id.
     */
    private final Map sessions = Collections.synchronizedMap(new HashMap(255));
    /**
     * A byte counter, so ids wrap from 127 to -128 and cycle through the 255 nonzero values.
     */
    private byte nextSessionId = 1;

    private static SessionRegistry instance;
    private final PrioritizedMultiMap eventQueue = new PrioritizedMultiMap();
    private final Set activeSessions = Collections.synchronizedSet(new HashSet());

    /**
     * Creates the registry and makes it the shared instance.
     */
    public SessionRegistry() {
        // Every new registry replaces the static instance that cleanUp uses.
        instance = this;
    }

    /**
     * Creates and registers a new session with a unique id.
     *
     * @param status the registry status
     * @param range  the numeric range
     * @return the new session.
     * @throws DataException if no free session id is left
     */
    public final Packet createSession(ConfigStatus status, RangeSpec range) throws DataException {
        byte sessionId;
        // Id search and the null placeholder put happen under one lock, so two callers cannot
        // claim the same id.
        synchronized (sessions) {
            int count = 0;
            while (true) {
                // After 255 tries every nonzero id has been checked once, so all are taken.
                if (count >= 255) {
                    throw new DataException("Can't create a unique session id. Too many sessions exist?");
                }

                // id 0 is skipped
                if (++nextSessionId == 0) {
                    nextSessionId++;
                }

                if (!containsSession(new Integer(nextSessionId))) {
                    sessionId = nextSessionId;
                    // The null placeholder reserves the id until the session object is built
                    // outside the lock.
                    sessions.put(new Integer(sessionId), null);
                    break;
                }
                count++;
            }
        }

        final Packet session = new Packet(this, status, sessionId, range.getLength(), range.getCount(), range.getOffset());

        assert session.getVersionBoxed().equals(new Integer(sessionId));

        synchronized (sessions) {
            // Replaces the placeholder, keyed by the session's own boxed version, which the assert
            // expects to equal the id.
            sessions.put(session.getVersionBoxed(), session);
            if (range.isAscending()) activeSessions.add(session.getVersionBoxed());
        }
        if (range.isAscending()) scheduleCleanup();

        eventFrame.addOrUpdateSession(session);

        return session;
    }

    public final void removeSession(Packet session) {
        boolean empty;
        synchronized (sessions) {
            sessions.remove(session.getVersionBoxed());
            // The result is true only if the session was active, and then a cleanup is scheduled.
            empty = activeSessions.remove(session.getVersionBoxed());
        }
        if (empty) scheduleCleanup();

        eventFrame.pushUpdate(session);
    }

    public final boolean containsSession(Object key) {
        return sessions.containsKey(key);
    }

    public final Packet getSession(Object sessionId) {
        return (Packet) sessions.get(sessionId);
    }

    public final void post(BooleanCallback callback) {
        this.eventQueue.add(0, callback);
    }

    public final boolean hasNoSessions() {
        return activeSessions.isEmpty();
    }

    private void scheduleCleanup() {
        eventQueue.forEach(new ProviderListener(this));
    }

    /**
     * Static and shared across registry instances.
     */
    private static EventTableFrame eventFrame = new EventTableFrame();

    public static void cleanUp() {
        // Must run on the Swing event thread; it reads from the most recently created registry.
        assert EventQueue.isDispatchThread();

        eventFrame.showSessions(instance.sessions.values());
    }



}
