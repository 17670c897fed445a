/*
 * Lets the user pick one of several report exporters and export the chosen one to a file.
 * startReport records the path, registers this object on the selected exporter and starts it;
 * onChange reacts when the exporter finishes or stops, writes the file unless a cancel was
 * requested, unregisters and notifies. The running, complete, message and cancel flags are written
 * under the object's lock, and the selection cannot change to another entry while a report runs.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.StateListener;

public final class ReportSelector extends LifecycleComponent implements MarkerView, StateListener {
   /**
    * Every entry's exporter is a dependant; selectedIndex chooses the one that getItems returns.
    */
   private ReportEntry[] items;
   private int selectedIndex = 0;
   private boolean reportRunning = false;
   private boolean statusComplete = false;
   private boolean saveRequested = false;
   private String statusMessage;
   private String reportPath;

   public ReportSelector(Descriptor descriptor, ReportEntry[] items) {
      super(descriptor);
      this.items = items;

      for(int i = 0; i < this.items.length; ++i) {
         this.addDependant((ConnectionHandler)this.items[i].exporter);
      }

   }

   /**
    * Builds new opaque labels on each call, one per entry, in entry order.
    */
   public final JComponent[] getItems2() {
      JComponent[] components = new JComponent[this.items.length];

      for(int i = 0; i < components.length; ++i) {
         components[i] = new JLabel(this.items[i].label);
         components[i].setOpaque(true);
      }

      return components;
   }

   public final String getText() {
      return this.statusMessage;
   }

   public final int getComboBoxModel() {
      return this.selectedIndex;
   }

   /**
    * Out-of-range indices throw IllegalArgumentException; the current index is a no-op even during
    * a report, while a different one throws IllegalStateException if a report is running.
    */
   public final void setSelectedIndex(int index) {
      if (index >= 0 && index < this.items.length) {
         if (index != this.selectedIndex) {
            this.checkNotInProgress();
            this.selectedIndex = index;
            this.notifyUpdate();
         }

      } else {
         throw new IllegalArgumentException("Invalid Selection");
      }
   }

   public final FileType getFirstRange() {
      return this.items[this.selectedIndex].fileType;
   }

   /**
    * Status is set to running and listeners are told before startExport, and this object is
    * registered first, so an exporter that finishes at once still reaches onChange.
    */
   public final void startReport(String path) {
      this.reportPath = path;
      this.checkNotInProgress();
      this.setSaveRequested(false);
      this.getItems().addListener(this);
      this.setStatus(true, false, (String)null);
      this.notifyUpdate();
      this.getItems().startExport();
   }

   /**
    * Acts only while running: it marks the cancel so that onChange skips writing the file, then
    * asks the exporter to stop.
    */
   public final void clearRegistrations() {
      if (this.reset()) {
         this.setSaveRequested(true);
         this.getItems().clearRegistrations();
      }

   }

   public final synchronized boolean reset() {
      return this.reportRunning;
   }

   public final synchronized boolean onOk() {
      return this.statusComplete;
   }

   /**
    * When exporter.onOk is true, its message becomes the status with complete set, the file is
    * written unless cancelled, then listeners are notified and this unregisters. When describe is
    * false, this unregisters first, the status returns to idle with no message, and the file is
    * written unless cancelled. Any other event changes nothing.
    */
   public final void onChange(Attributes2 event) {
      Exportable exporter;
      if ((exporter = this.getItems()).onOk()) {
         String message = exporter.getItems2();
         this.setStatus(false, true, message);
         if (!this.hasAllDependantsAvailable()) {
            this.releaseDependants();
         }

         this.notifyUpdate();
         this.notifyManager();
      } else if (!exporter.describe()) {
         this.notifyManager();
         this.setStatus(false, false, (String)null);
         if (!this.hasAllDependantsAvailable()) {
            this.releaseDependants();
         }

         this.notifyUpdate();
      }

   }

   private synchronized void setSaveRequested(boolean saveRequested) {
      this.saveRequested = saveRequested;
   }

   private synchronized boolean hasAllDependantsAvailable() {
      return this.saveRequested;
   }

   /**
    * Writes the selected exporter's output to reportPath; on IOException the status becomes
    * complete with an error naming the path, replacing any exporter message.
    */
   private void releaseDependants() {
      try {
         FileOutputStream stream = new FileOutputStream(this.reportPath);
         this.getItems().writeTo(stream);
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
         String message = new StringBuffer().append("Error creating report: ").append(this.reportPath).toString();
         this.setStatus(false, true, message);
      }

   }

   /**
    * The three fields change under one lock, so reset and onOk see them change together.
    */
   private synchronized void setStatus(boolean running, boolean complete, String message) {
      this.reportRunning = running;
      this.statusComplete = complete;
      this.statusMessage = message;
   }

   private void notifyManager() {
      this.getItems().removeListener(this);
   }

   private Exportable getItems() {
      return this.items[this.selectedIndex].exporter;
   }

   /**
    * Guard used before changing the selection or starting a report.
    */
   private void checkNotInProgress() {
      if (this.reset()) {
         throw new IllegalStateException("Report is in progress");
      }
   }
}
