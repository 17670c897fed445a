/*
 * Keeps a polling request to the terminal alive and reconnects after failures. start marks the
 * model started and connects. connect takes the current connection from ConnectionManager, listens
 * to it, and sends a ConfigStatus filled by the owning alarm model as an unlimited ascending
 * get-next walk. A failed send, a connection alarm or an error reply all lead to closeSession.
 * closeSession stops polling, releases any session and starts a one-shot, one-second retry timer,
 * and when that timer expires the model reconnects if it is still started. Fields are read and
 * written under the object's lock, while sends and releases run outside it.
 */
package wmt.radiodist.sensormodels;

import javax.swing.Timer;

import unnamed.Packet;
import unnamed.RangeSpec;
import unnamed.ConfigStatus;
import unnamed.TerminalConnection;
import unnamed.OperationType;
import unnamed.AlarmChangeListener;
import unnamed.ValueEvent;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

public final class RetryingSensorModel extends SensorModelBase
                            implements AlarmChangeListener {

   Packet session = null;
   private ConfigStatus request = null;
   private TerminalConnection connector = null;
   private ResponseHandler listener3 = new ResponseHandler(this);
   RadioAlarmModel owner = null;
   /**
    * Zero until setDelayMs is called. When assertions are enabled, start fails on zero, so
    * setDelayMs has to come first.
    */
   private int delayMs = 0;
   boolean started = false;

   boolean connected = false;
   Timer retryTimer = null;
   Timer pollTimer = null;

   public RetryingSensorModel(final RadioAlarmModel alarmModel,
      final ResultHandler descriptor, final ExecutionHook context, final HasRenderer renderer)
   {
      super(context, renderer, descriptor);

      if( alarmModel == null )
         throw new NullPointerException();

      // save owner
      owner = alarmModel;

      // initialize timers
      retryTimer = new Timer(1000, new RefreshActionListener(this));
      retryTimer.setRepeats( false );

      // Built with the zero delay and set not to repeat; setDelayMs later changes only its initial
      // delay.
      pollTimer = new Timer(delayMs, new TimerActionListener(this));
      pollTimer.setRepeats(false);
   }

   final synchronized public void setDelayMs( final int n ) {
      if( !assertionsDisabled && n < 0 )
         throw new AssertionError();

      delayMs = n;
      pollTimer.setInitialDelay(delayMs);
   }

   private boolean enabled = false;
   final synchronized public void setEnabled( final boolean f ) {
      enabled = f;
   }

   final synchronized public boolean getEnabled() {
      return enabled;
   }

   public final void start() {
      if( !assertionsDisabled && delayMs == 0 )
         throw new AssertionError();

      synchronized(this) {
         started = true;
      }
      connect();
   }

   private boolean closing = false;

   final void connect() {
      // With a null connection nothing is sent; closeSession runs instead, and it arms the retry
      // timer.
      final TerminalConnection conn = ConnectionManager.getInstance().getConnection();
      // save reference
      synchronized(this) {
         connector = conn;
      }

      // if connector is available
      if( conn != null ) {

         // listen for connection changes
         conn.removeListener(this);
         conn.addListener(this);

         openSession();
         synchronized(this) {
            connected = true;
         }
      }
      else {
         // no connection
         closeSession();
      }
   }

   final void openSession() {
      // prepare a poll request
      ConfigStatus pending = null;
      synchronized( this ) {
         request = new ConfigStatus();
         // The owner fills the new request while the lock is held. The local reference is then
         // sent after the lock is released.
         owner.handleInput( request );
         pending = request;
      }

      try {
         // send request
         TerminalConnection conn;
         ResponseHandler handler;
         synchronized( this ) {
            handler = listener3;
            conn = connector;
         }
         // The send runs outside the lock, so timer and alarm callbacks can take the lock
         // meanwhile. Replies go to the ResponseHandler created with this model.
         Packet result = conn.send(
            handler, null, pending, RangeSpec.unlimitedAscending( OperationType.NAMED_GET_NEXT )
         );

         synchronized( this ) {
            session = result;
         }

      } catch( Exception e ) {
         // A failed send is printed and then handled like a lost connection: the session is closed
         // and a retry is scheduled.
         e.printStackTrace();
         closeSession();
      }
   }

   final void closeSession() {
      boolean flag = false;
      // stop polling
      synchronized( this ) {
         pollTimer.stop();
         connected = false;

         // Only a model that holds a session releases it and unregisters. The release itself
         // happens after the lock is dropped.
         flag = ( session != null );
      }

      if( flag )
      try {
         TerminalConnection conn = null;
         Packet current = null;
         synchronized( this ) {
            conn = connector;
            current = session;
         }

         if( conn != null ) {
            // release current session
            TerminalConnection.release(current);

            // remove listener
            conn.removeListener(this);
            
         }
      }
      catch( Exception e ) {
      }

      // start retry timer
      synchronized( this ) {
         // Every close starts the retry timer, including the close from stop, which then cancels
         // the timer right after.
         retryTimer.start();
      }
   }

   /**
    * Any alarm from the connection closes the session, so a reconnect follows one second later
    * while the model is still started.
    */
   public final void alarmChanged( final ValueEvent event ) {
      closeSession();
   }

   // retry timer expired: reconnect if still started
   final void onRetryTimer() {
      // started is read under the same lock that stop uses to clear it. After a stop, the timer's
      // expiry does nothing.
      boolean wasStarted;
      synchronized( this ) {
         wasStarted = started;
         retryTimer.stop();
      }

      if( wasStarted )
         connect();
   }

   // poll timer expired: send the next request if started and connected
   final void onPollTimer() {
      boolean ready;
      synchronized( this ) {
         pollTimer.stop();
         // A new request goes out only when both flags hold. After a close, connected is false and
         // the poll is skipped.
         ready = started && connected;
      }

      if( ready )
         openSession();
   }

   final boolean isClosing() {
      return false;
   }

   /**
    * True when the class is loaded with assertions disabled. This turns off the AssertionError
    * checks in setDelayMs and start.
    */
   private static boolean assertionsDisabled = !RetryingSensorModel.class.desiredAssertionStatus();

   /**
    * Stops polling: the session is closed and no reconnect follows.
    */
   public final void stop() {
      synchronized( this ) {
         started = false;
      }
      // started is cleared before the close, so a retry timer firing in between finds the model
      // stopped and does not reconnect.
      closeSession();
      synchronized( this ) {
         retryTimer.stop();
      }
   }

   /**
    * A refused reply is reported and, like a failed session, retried later.
    */
   final void handleError( final ConfigStatus reply ) {
      // reportError runs before the close that arms the retry.
      reportError(reply);
      closeSession();
   }

   /**
    * A retry is pending while the retry timer runs.
    */
   static boolean isRetryPending( final RetryingSensorModel model ) {
      // The timer is read under the model's lock, the same lock held wherever this class starts or
      // stops it.
      synchronized( model ) {
         return model.retryTimer.isRunning();
      }
   }
}
