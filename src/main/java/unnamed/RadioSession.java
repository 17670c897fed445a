/*
 * Runs one radio's software-load exchange for a ConfigurationModel. start reads the owner's state:
 * LOAD, LOAD_AND_ACTIVATE and ROLLBACK first send a cancel to swLoadControl, while ACTIVATE goes
 * straight to beginLoad. stop always sends the cancel. Every request goes over the
 * ConnectionManager connection, with responseListener or loadResponder as the callback and
 * eventSink passed alongside. The static helpers expose polling, state changes, poller
 * replacement, completion and error reporting to other classes. setPolling reports each flag
 * change to the owner.
 */
package unnamed;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.PhysicalComponent;

final class RadioSession {
   /**
    * True when the cancel was sent by start and false when it was sent by stop.
    */
   boolean aborting;
   TerminalConnection session;
   /**
    * Result of the last send, kept so that release can hand it back to TerminalConnection.
    */
   Packet request;
   AbortHandler responseListener;
   LoadStartResponseHandler loadResponder;
   PhysicalComponent config;
   SlotContext radioId;
   boolean active;
   int retries;
   private boolean polling;
   SensorPollTask poller;
   /**
    * State object installed by the enter...State helpers; release triggers it after the poller.
    */
   OnceListener pendingState;
   final AlarmChangeListener eventSink;
   ModuleMonitor timer;
   private static boolean assertionsDisabled;
   final ConfigurationModel owner;

   static {
      assertionsDisabled = !ConfigurationModel.class.desiredAssertionStatus();
   }

   public RadioSession(ConfigurationModel owner, PhysicalComponent config) {
      this.owner = owner;
      this.aborting = false;
      this.session = null;
      this.request = null;
      this.responseListener = new AbortHandler(this);
      this.loadResponder = new LoadStartResponseHandler(this);
      this.active = false;
      this.retries = 0;
      this.polling = false;
      this.timer = new ModuleMonitor(this);
      // config is required, since the radio id below is derived from its address lookup key.
      if(!assertionsDisabled && config == null) {
         throw new AssertionError();
      } else {
         this.config = config;
         this.radioId = SlotContext.fromDescriptor(this.config.getAddress().getLookupKey(), true);
         this.poller = new SensorPollTask(this, this.config);
         this.eventSink = new OwnerHandler(this, owner);
      }
   }

   public final void start() {
      this.active = true;
      this.setPolling(true);
      // Releasing first drops any request left from an earlier run and triggers the poller and
      // pending state before the new send.
      this.release();
      this.retries = 0;
      // Any state other than the four handled here sends nothing, but still leaves the session
      // active and polling.
      if(this.owner.state == ProfileLoadAction.LOAD_AND_ACTIVATE || this.owner.state == ProfileLoadAction.LOAD || this.owner.state == ProfileLoadAction.ROLLBACK) {
         this.sendAbort(true);
      } else if(this.owner.state == ProfileLoadAction.ACTIVATE) {
         this.beginLoad();
      }

   }

   public final void stop() {
      // Unlike start, stop unregisters the monitor first and sends the cancel whatever the owner's
      // state is, with aborting set to false.
      this.timer.unregister();
      this.active = true;
      this.setPolling(true);
      this.release();
      this.retries = 0;
      this.sendAbort(false);
   }

   public final void release() {
      // A request is released only when a session exists; a failure is printed and ignored, and
      // request is cleared in both cases.
      if(this.session != null && this.request != null) {
         try {
            TerminalConnection.release(this.request);
         } catch (Exception e) {
            e.printStackTrace(System.out);
         }

         this.request = null;
      }

      this.poller.trigger();
      if(this.pendingState != null) {
         this.pendingState.trigger();
      }

   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isPolling() {
      return this.polling;
   }

   private void showError(String[] messages) {
      this.timer.unregister();
      this.active = false;
      this.setPolling(false);
      // The monitor is stopped and polling turned off before the messages are queued on the owner
      // and committed.
      ConfigurationModel.addPendingNames(this.owner, messages);
      ConfigurationModel.commitPendingNames(this.owner);
   }

   private void setPolling(boolean polling) {
      this.polling = polling;
      ConfigurationModel.notifySending(this.owner);
   }

   private void sendAbort(boolean aborting) {
      this.aborting = aborting;
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.radioId.toString()).append(" sending abort to radio...").toString();
      this.session = ConnectionManager.getInstance().getConnection();
      IntegerValue control = new IntegerValue(this.radioId, MibObjectRegistry.swLoadControl, 0);
      // The control object carries the CANCEL code and is sent as a single group set.
      control.setValue(ProfileLoadAction.CANCEL.getCode());
      ConfigStatus status = new ConfigStatus(control);

      try {
         this.request = this.session.send(this.responseListener, this.eventSink, status, RangeSpec.single(OperationType.GROUP_SET));
      } catch (Exception e) {
         this.showError(new String[]{"Software failure:", "Could not contact the node."});
      }

   }

   final void beginLoad() {
      this.timer.register();
      this.sendLoadCommand(this.owner.getLoadMode(), this.loadResponder);
   }

   final void sendLoadCommand(ProfileLoadAction mode, ConfigListener listener) {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.radioId.toString()).append(" sending load start to radio...").toString();
      this.session = ConnectionManager.getInstance().getConnection();
      ConfigStatus status = new ConfigStatus();
      // Only the two load modes carry the server parameters; ACTIVATE and the other modes send the
      // control value alone.
      if(mode == ProfileLoadAction.LOAD || mode == ProfileLoadAction.LOAD_AND_ACTIVATE) {
         DisplayStringObject passwordField = new DisplayStringObject(this.radioId, MibObjectRegistry.swLoadPassword, 0);
         passwordField.setDisplayStringOrEmpty("ftp");
         status.add(passwordField);
         DisplayStringObject userField = new DisplayStringObject(this.radioId, MibObjectRegistry.swLoadUser, 0);
         userField.setDisplayStringOrEmpty("anonymous");
         status.add(userField);
         DisplayStringObject directoryField = new DisplayStringObject(this.radioId, MibObjectRegistry.swLoadServerDirectory, 0);
         directoryField.setDisplayStringOrEmpty("bdf");
         status.add(directoryField);
         DisplayStringObject fileField = new DisplayStringObject(this.radioId, MibObjectRegistry.swLoadFile, 0);
         // The file name is the loader's first range.
         fileField.setDisplayStringOrEmpty(this.owner.loader.getFirstRange());
         status.add(fileField);
         OctetStringField serverField = new OctetStringField(this.radioId, MibObjectRegistry.swLoadServer, 0);
         // four address bytes followed by the port, high byte first
         byte[] address = new byte[6];
         System.arraycopy(this.owner.loader.getItems().getAddress().getAddress(), 0, address, 0, 4);
         // Port 2121 gives portHigh 8 and portLow 73, since 8 * 256 + 73 = 2121.
         int portHigh = this.owner.loader.getItems().getPort() >> 8 & 255;
         int portLow = this.owner.loader.getItems().getPort() & 255;
         address[4] = (byte)portHigh;
         address[5] = (byte)portLow;
         serverField.setData(address);
         status.add(serverField);
      }

      IntegerValue control = new IntegerValue(this.radioId, MibObjectRegistry.swLoadControl, 0);
      // The control value goes in last, after any server parameters, and carries the code of the
      // requested mode.
      control.setValue(mode.getCode());
      status.add(control);

      try {
         this.request = this.session.send(listener, this.eventSink, status, RangeSpec.single(OperationType.GROUP_SET));
      } catch (Exception e) {
         e.printStackTrace(System.out);
         this.showError(new String[]{"Software failure:", "Could not contact the radio."});
      }

   }

   static String getRadioName(RadioSession radioSession) {
      return radioSession.radioId.toString();
   }

   static void reportError(RadioSession radioSession, String[] messages) {
      radioSession.showError(messages);
   }

   static void sendAbortPoll(RadioSession radioSession) {
      try {
         // Waits half a second before each poll; an interrupt is printed and the poll still runs.
         Thread.sleep(500L);
      } catch (Exception e) {
         e.printStackTrace(System.out);
      }

      StringBuffer buffer = new StringBuffer();
      buffer.append(radioSession.radioId.toString()).append(" sending abort poll to radio...").toString();
      radioSession.session = ConnectionManager.getInstance().getConnection();
      IntegerValue control = new IntegerValue(radioSession.radioId, MibObjectRegistry.swLoadControl, 0);
      // The control object is sent with no value as a group get, and the answer goes to
      // responseListener just as the cancel's does.
      ConfigStatus status = new ConfigStatus(control);

      try {
         radioSession.request = radioSession.session.send(radioSession.responseListener, radioSession.eventSink, status, RangeSpec.single(OperationType.GROUP_GET));
      } catch (Exception e) {
         radioSession.showError(new String[]{"Software failure:", "Could not contact the node."});
      }
   }

   static void enterStopPollingState(RadioSession radioSession) {
      // Each enter...State helper sets the polling flag and installs a new pendingState, which
      // runs on the next release.
      radioSession.setPolling(false);
      radioSession.pendingState = new StopPollingState(radioSession);
   }

   static void enterStartPollingState(RadioSession radioSession) {
      radioSession.setPolling(true);
      radioSession.pendingState = new StartPollingState(radioSession);
   }

   static void enterEndPollingState(RadioSession radioSession) {
      radioSession.setPolling(false);
      radioSession.pendingState = new EndPollingState(radioSession);
   }

   static void restartPoller(RadioSession radioSession) {
      radioSession.setPolling(false);
      // The replacement task polls the same config.
      radioSession.poller = new SensorPollTask(radioSession, radioSession.config);
   }

   static void complete(RadioSession radioSession) {
      // Ends the session like showError, but clears the owner's committed names instead of adding
      // messages.
      radioSession.timer.unregister();
      radioSession.active = false;
      radioSession.setPolling(false);
      ConfigurationModel.clearCommittedNames(radioSession.owner);
   }
}
