/*
 * Sends one get request, filled in by the owning CommandHandler, over the current terminal
 * connection. A five-second timer retries when there is no connection, when the send fails or when
 * the connection reports an alarm. start marks the model started and opens a session; stop clears
 * that flag, stops the timer and releases the session. Closing a session does not arm the retry by
 * itself; only scheduleRetry does. MultiSensorModel sets each instance's timeout and enabled flag
 * and starts and stops it from its own rate and state.
 */
package wmt.radiodist.sensormodels;

import javax.swing.Timer;

import unnamed.Packet;
import unnamed.RangeSpec;
import unnamed.Preconditions;
import unnamed.Assert;
import unnamed.TerminalConnection;
import unnamed.OperationType;
import unnamed.ConfigStatus;
import unnamed.AlarmChangeListener;
import unnamed.ValueEvent;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ExecutionHook;

/** Component Model which executes a poll request and updates the
 * status of the component when an update is received from the
 * terminal.
 */
public final class TimedSensorModel extends SensorModelBase
                                implements AlarmChangeListener {
    private Packet session = null;
    private ConfigStatus request = null;
    private TerminalConnection connector = null;
    /**
     * Receives the replies to every request this model sends.
     */
    private TimedResponseHandler listener4 = new TimedResponseHandler(this);
    CommandHandler owner = null;
    /**
     * Used as the request limit only while the model is disabled.
     */
    private int timeoutMs = 0;

    boolean started = false;
    /**
     * The timer repeats by default, but onRetryTimer stops it on each expiry, so each
     * scheduleRetry gives one reopen attempt after 5000 ms.
     */
    Timer retryTimer = null;

    public TimedSensorModel(final CommandHandler handler,
                            final ResultHandler descriptor,
                            final ExecutionHook context, final HasRenderer renderer) {
        super(context, renderer, descriptor);

        Preconditions.checkNotNull( handler, descriptor );

        owner = handler;

        // initialize timers
        retryTimer = new Timer(5000, new RetryTimerListener(this));
    }

    final public synchronized void setTimeoutMs(final int n) {
        // reject negative timeout value
        Assert.assertTrue( n >= 0 );

        // Only requests sent after this call use the new value.
        timeoutMs = n;
    }

    private boolean enabled = false;
    private boolean closing = false;
    final public synchronized void setEnabled(final boolean f) {
        enabled = f;
    }

    final private synchronized boolean getEnabled() {
        return enabled;
    }

    public final void start() {
        synchronized (this) {
            started = true;
        }
        openSession();
    }

    final public void stop() {

        synchronized (this) {
            started = false;
            retryTimer.stop();
        }

        closeSession();
    }


    final void openSession() {
        // The connection is fetched anew on each open, so a retry picks up a connection that
        // appeared since the last attempt.
        TerminalConnection conn = ConnectionManager.getInstance().getConnection();

        // save reference
        synchronized (this) {
            connector = conn;
        }

        // if connector is available
        if (conn != null) {


            // listen for connection changes
            conn.removeListener(this);
            // Removing first keeps a single registration when openSession runs again after a
            // retry.
            conn.addListener(this);

            ConfigStatus pending = null;
            synchronized (this) {
                request = new ConfigStatus();
                // The owner writes its config into a fresh request while the lock is held.
                owner.writeConfig( request );
                pending = request;
            }

            try {
                // send request

                TimedResponseHandler handler;
                TerminalConnection current;

                synchronized( this ) {
                    handler = listener4;
                    current = connector;
                }

                Packet result = null;
                // When enabled, a single NAMED_GET is sent. When disabled, a NAMED_GET limited by
                // timeoutMs is sent, for example a limit of 2000 after setTimeoutMs(2000).
                if( getEnabled() == true ) {
                    result = current.send(
                        handler, null, pending, RangeSpec.single(
                        OperationType.NAMED_GET
                        )
                    );
                }
                else {

                    result = current.send(
                        handler,
                        null,
                        pending,
                        RangeSpec.limited(
                        OperationType.NAMED_GET, timeoutMs
                        )
                    );
                }

                synchronized( this ) {
                    session = result;
                }

            } catch( Exception e ) {
                // A failed send releases any existing session and arms the retry timer.
                scheduleRetry();
            }
            synchronized( this ) {
            }
        }
        else {
            // Without a connection no listener was added, and the attempt is retried after 5000
            // ms.
            scheduleRetry();
        }
    }

    final private void closeSession() {
        boolean isActive = false;

        // has an active session?
        synchronized (this) {
            // Session and connector are copied under the lock; the release and the unregistering
            // run outside it.
            isActive = ( session != null);
        }

        if (isActive)
            try {
                // for critical sections
                TerminalConnection conn = null;
                Packet current = null;
                synchronized( this ) {
                    conn = connector;
                    current = session;
                }

                // Without a connector the session is not released and no listener is removed.
                if (conn != null) {
                    // release current session
                    TerminalConnection.release(current);

                    // remove listener
                    conn.removeListener(this);
                }
                
            }
        catch (Exception e) {
        }
    }

    /**
     * Failures and alarms share this path, and the old session is released before the timer is
     * armed.
     */
    final public void scheduleRetry() {
        closeSession();

        // start retry timer
        synchronized( this ) {
            retryTimer.start();
        }
    }

    public final void alarmChanged( final ValueEvent event ) {
        // check
        Preconditions.checkNotNull( event );

        // Any connection alarm drops the session and reopens it after the retry delay, provided
        // the model is still started.
        scheduleRetry();
    }

    // retry timer expired: reopen the session if still started
    final void onRetryTimer() {
        boolean wasStarted;
        synchronized (this) {
            retryTimer.stop();
            // started is read under the same lock that stop uses to clear it, so a stop before
            // expiry ends the retry cycle.
            wasStarted = started;
        }

        if (wasStarted)
            openSession();
    }
}
