/*
 * Gates reads through a circuit control. A read starts only when the control is not read-only, is
 * idle or has delivered no value yet, and the runner is both enabled and visible. The pending flag
 * remembers a requested read that has not started, and inProgress records that a value was
 * delivered.
 */
package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.framework.ConnectionManager;

public class ConditionalRunner implements Togglable {
   final ValueReceiver owner;
   private final ConnectionManager refresher;
   private final CircuitControl scheduler;
   private boolean enabled;
   boolean visible;
   boolean inProgress;
   boolean pending;

   public ConditionalRunner(
      CircuitControl scheduler, ValueReceiver owner, ConnectionManager connection
   ) {
      this.owner = owner;
      this.refresher = connection;
      this.scheduler = scheduler;
      this.scheduler.setFilter(new ForwardingSink(this));
   }

   /**
    * Marks a read as wanted, then tries to start it. If flush cannot start it now, pending stays
    * true.
    */
   public final void init() {
      this.pending = true;
      this.flush();
   }

   public final void setVisible(boolean enabled) {
      if (this.enabled != enabled) {
         this.enabled = enabled;
         if (this.enabled) {
            this.flush();
         } else {
            this.scheduler.clear();
         }
      }
   }

   public final void setItems(ProfileKey[] keys) {
      this.scheduler.setItems(
         keys, this.enabled && this.visible, this.refresher
      );
   }

   /**
    * Becoming visible retries any wanted read, while becoming hidden defers stopping to a later
    * event-queue task. The assert requires a real change of state.
    */
   public void setLocked(boolean busy) {
      assert this.visible != busy;

      this.visible = busy;
      if (this.visible) {
         this.flush();
         return;
      }

      SwingUtilities.invokeLater(new HiddenRunnerStopper(this));
   }

   public final void dispose() {
      this.cancelOrStop();
      this.inProgress = false;
      this.flush();
   }

   /**
    * Asks for a new read; with onlyIfNull, only while no value has arrived yet.
    */
   public void refresh(boolean onlyIfNull) {
      // With onlyIfNull false this always re-inits; with true it re-inits only while inProgress is
      // false.
      if (!onlyIfNull || !this.inProgress) {
         this.init();
      }
   }

   final void flush() {
      if (!(!this.scheduler.isReadOnly()
         && (
            !this.scheduler.isBusy() || !this.inProgress
         )
         && this.enabled
         && this.visible)) {
         return;
      }

      // A read starts by clearing pending and giving the control the connection manager as its
      // listener.
      this.pending = false;
      this.scheduler.setListener(this.refresher);
   }

   final void cancelOrStop() {
      if (this.scheduler.isReadOnly()) {
         this.scheduler.apply();
      } else {
         this.scheduler.clear();
      }
   }

   static void deliverValue(ConditionalRunner runner, Object value) {
      runner.inProgress = true;
      runner.owner.accept(value);
   }

   /**
    * While a read is still pending, an error triggers another start attempt instead of reaching
    * the owner.
    */
   static void deliverError(ConditionalRunner runner, SnmpStatus error) {
      if (runner.pending) {
         runner.flush();
         return;
      }

      runner.owner.accept(error);
   }
}
