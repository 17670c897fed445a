/*
 * Lists every physical component from the state model in a seven-column table. The user ticks
 * components, picks a software pack file and chooses an operation, and startLoad runs the load on
 * a background thread. Only the tick column is stored in the table model; getValueAt3 computes the
 * other cells from the sources on each read. onDependantsReady rebuilds the rows and starts a
 * polling thread, and onStopped interrupts that thread. A DelayedUpdateTimer for each component
 * keeps its last state for display while contact is lost.
 */
package wmt.common.components;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.CloseConfirmation;
import unnamed.Value;
import unnamed.DimensionKey;
import unnamed.Identifier;
import unnamed.PairWrapper;
import unnamed.Preconditions;
import unnamed.ProfileLoadAction;
import unnamed.SoftwareLoader;
import unnamed.StatusRule;

import wmt.common.app.AppPreferences;
import wmt.common.app.BrandingConfig;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SoftwareStatus;
import wmt.common.framework.Version;
import wmt.common.sensormodels.ComponentStateModel;
import wmt.radiodist.sensormodels.ComponentSensorModel;

public final class SoftwareTablePanel extends LifecycleComponent implements EventSource2, GridModel {

   /**
    * Holds the rows built in onDependantsReady; only the column 0 values are read back from it,
    * through getValueAt3.
    */
   final ComponentTable model = ModelFactory.create(this);
   private final ComponentStateModel sensorSource;
   private final ComponentSensorModel detailSource;
   final SoftwareLoader softwareSet;
   private final StatusRule readiness;
   /**
    * Starts as LOAD_AND_ACTIVATE; if set to null, hasAllDependantsAvailable returns false.
    */
   private ProfileLoadAction operation = ProfileLoadAction.LOAD_AND_ACTIVATE;
   /**
    * Null until loadFile parses a pack, and set back to null when parsing fails.
    */
   SoftwarePack selected = null;
   /**
    * Set by markCancelled and cleared by clearCancelled; while it is set, notifyManager returns
    * false.
    */
   boolean cancelled = false;
   static int timeout = 120000;
   /**
    * Maps each PhysicalComponent to its DelayedUpdateTimer; refreshStates fills it and
    * onDependantsReady empties it.
    */
   private Map stateMap = new HashMap();
   /**
    * Close warning text; refreshStates unregisters it from CloseConfirmation once
    * checkUpdateNeeded reports true.
    */
   static final Identifier loadingMessage = new Identifier(BrandingConfig.getApplicationShortName() + " is loading software to the node.\nClosing " +
           BrandingConfig.getApplicationShortName() + " may cause the load to fail.");
   private Thread progressThread;

   public SoftwareTablePanel(Descriptor descriptor, SoftwareLoader softwareSet, ComponentStateModel sensorSource, ComponentSensorModel detailSource, StatusRule readiness) {
      super(descriptor);
      Preconditions.checkNotNull(new Object[]{softwareSet, sensorSource, detailSource, readiness});
      this.sensorSource = sensorSource;
      this.detailSource = detailSource;
      this.softwareSet = softwareSet;
      this.readiness = readiness;
      // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected.
      this.getItems2().setSelectionMode(0);
      String path;
      // Reopens the last pack file if it still exists; loadFile stores the same path again, and a
      // pack that fails to parse leaves nothing selected.
      if((path = AppPreferences.getSetting(PreferenceKey.recentSoftwarePackPath)) != null) {
         File file;
         if((file = new File(path)).exists()) {
            try {
               this.loadFile(file);
            } catch (ComponentException e) {
               // an unreadable pack from the last session is ignored
            }
         }
      }

      // Each source is registered both as a dependant and as a child, so each must implement
      // ConnectionHandler and ActivityReporter or the casts throw.
      this.addDependant((ConnectionHandler)this.sensorSource);
      this.addDependant((ConnectionHandler)this.detailSource);
      this.addDependant((ConnectionHandler)this.softwareSet);
      this.addChild((ActivityReporter)this.sensorSource);
      this.addChild((ActivityReporter)this.detailSource);
      this.addChild((ActivityReporter)this.softwareSet);
      // Column order must match the cases in getValueAt3: 0 tick, 1 location, 2 name, 3 active
      // version, 4 status icon, 5 state text, 6 progress.
      this.model.addColumn("Select", true, new PairWrapper("Check to apply operation to the component", "Uncheck to exclude the component from the operation"));
      this.model.addColumn("Plug-in", false, (Value)null);
      this.model.addColumn("Description", false, (Value)null);
      this.model.addColumn("Active s/w", false, (Value)null);
      this.model.addColumn("", false, new DimensionKey(SoftwareStatus.OK.getPreferredSize(), 1));
      this.model.addColumn("Software State", false, (Value)null);
      this.model.addColumn("Progress", false, (Value)null);
   }

   public final ProfileLoadAction getItems() {
      return this.operation;
   }

   public final void setOperation(ProfileLoadAction operation) {
      this.operation = operation;
      this.notifyUpdate();
   }

   public final boolean reset() {
      if(this.selected != null) {
         return true;
      } else {
         return false;
      }
   }

   public final String getSelectedName() {
      String name = "(Please select)";
      if(this.reset()) {
         name = this.selected.getVersion().toString();
      }

      return name;
   }

   public final Version getSelectedItem() {
      return this.selected == null?null:this.selected.getVersion();
   }

   public final File getSelectedFile() {
      File file = null;
      if(this.selected != null) {
         file = this.selected.getFile();
      }

      return file;
   }

   public final boolean onOk() {
      return this.readiness.getItems2();
   }

   public final void loadFile(File file) throws ComponentException {
      if(file == null) {
         throw new NullPointerException();
      } else {
         // The path is saved before parsing, so a file that fails to parse is still remembered as
         // the recent pack; a null file throws before anything is saved.
         AppPreferences.putSetting(PreferenceKey.recentSoftwarePackPath, file.getAbsolutePath());

         try {
            this.selected = new SoftwarePack(file);
         } catch (ComponentException e) {
            this.selected = null;
            throw e;
         } finally {
            this.notifyUpdate();
         }

      }
   }

   public final boolean hasAllDependantsAvailable() {
      if(this.operation == null) {
         return false;
      } else {
         // LOAD and LOAD_AND_ACTIVATE need a selected pack; any other operation goes straight to
         // the loader's own check on the ticked components.
         if(this.operation == ProfileLoadAction.LOAD || this.operation == ProfileLoadAction.LOAD_AND_ACTIVATE) {
            if(!this.reset()) {
               return false;
            }
         }

         return this.softwareSet.canLoad(this.getSelectedComponents(), this.operation);
      }
   }

   public final boolean clearRegistrations() {
      // True only when the loader is ready and the ticked components are not selectable.
      return this.softwareSet.isReady() && !this.softwareSet.isSelectable(this.getSelectedComponents())?true:false;
   }

   public final boolean releaseDependants() {
      return this.checkUpdateNeeded();
   }

   private boolean checkUpdateNeeded() {
      // Unlike clearRegistrations, this checks every component rather than only the ticked ones,
      // and it requires the loader not to be ready.
      return !this.softwareSet.isReady() && !this.softwareSet.isSelectable(this.sensorSource.getComponents())?true:false;
   }

   public final void startLoad() {
      // Load actions need a pack, but this is checked only when assertions are enabled; each call
      // starts a new loader thread.
      assert !this.operation.isLoadAction() || this.selected != null;

      (new LoaderThread(this, "Software Loading")).start();
   }

   /**
    * Rows match components by index because onDependantsReady adds one row per component in the
    * same order. Column 0 is read through getValueAt3, so forced ticks apply. For example, with
    * stored ticks TRUE, FALSE, TRUE, row 1 an NCC and no component managed by the terminal, all
    * three components are returned.
    */
   final PhysicalComponent[] getSelectedComponents() {
      List chosen = new ArrayList();
      PhysicalComponent[] components = this.sensorSource.getComponents();

      // The loop counts table rows but indexes the components array, so the source must hold at
      // least as many components as the table has rows.
      for(int row = 0; row < this.getComboBoxModel().getRowCount(); ++row) {
         Boolean checked;
         if(checked = (Boolean)this.getValueAt3(row, 0)) {
            chosen.add(components[row]);
         }
      }

      return (PhysicalComponent[])((PhysicalComponent[])chosen.toArray(new PhysicalComponent[chosen.size()]));
   }

   public final String[] getSoftwareNames() {
      return this.softwareSet.getMessages();
   }

   public final boolean notifyManager() {
      return this.softwareSet.hasMessages() && !this.cancelled?true:false;
   }

   public final boolean isActive() {
      return this.softwareSet.isLoading();
   }

   public final void markCancelled() {
      this.cancelled = true;
   }

   public final void refresh() {
      this.softwareSet.cancelLoad();
   }

   protected final void onDependantsReady() {
      // Timers and rows are dropped first, so states seen before a restart are forgotten.
      this.stateMap.clear();
      this.model.clearRows();

      PhysicalComponent[] components = this.sensorSource.getComponents();
      for(int row = 0; row < components.length; ++row) {
         // Every row starts ticked; the other six cells stay null because getValueAt3 computes
         // them.
         this.model.addRow(new Object[]{Boolean.TRUE, null, null, null, null, null, null});
      }

      this.model.fireUpdate();
      this.model.ensureRowVisible(0);

      this.progressThread = new PollingThread(this, "Software Loading Progress");
      this.progressThread.start();
      super.onDependantsReady();
   }

   protected final void onStopped() {
      if(this.progressThread != null) {
         // The field is cleared after the interrupt so that a later onDependantsReady starts a
         // fresh thread.
         this.progressThread.interrupt();
         this.progressThread = null;
      }

      super.onStopped();
   }

   public final Object getValueAt3(int row, int column) {
      PhysicalComponent component = this.sensorSource.getComponents()[row];
      switch(column) {
      case 0:
         // Terminal-managed components always read unticked and NCC components always read ticked;
         // only other components return the value the user stored.
         if(this.sensorSource.getState(component) == SoftwareStatus.ManagedByTerminal) {
            return Boolean.FALSE;
         } else {
            return component.getType() == CardType.NCC?Boolean.TRUE:this.model.getValueAt(row, column);
         }
      case 1:
         return new PhysicalLocation[]{component.getAddress()};
      case 2:
         return component.getName();
      case 3:
         return this.detailSource.getFirstValue(component).getVersion();
      case 4:
         SoftwareStatus state;
         if((state = this.getSoftwareState(component)) == null) {
            return new Displayable[0];
         }

         return new Displayable[]{state};
      case 5:
         SoftwareStatus status;
         String text;
         // Four states get text naming the version from getSoftwareTitle; OK, for example, renders
         // as HTML with the inactive version in italics. Any other state is returned as the status
         // object itself.
         if((status = this.getSoftwareState(component)) == SoftwareStatus.AwaitingActivation) {
            text = "Software " + this.getSoftwareTitle(component) + " transferred, awaiting activation";
         } else if(status == SoftwareStatus.OK) {
            text = "<html>" + status.getText() + "    <i>Inactive Version: " + this.getSoftwareTitle(component) + "</i></html>";
         } else if(status == SoftwareStatus.Activating) {
            text = "Activating software " + this.getSoftwareTitle(component);
         } else {
            if(status != SoftwareStatus.RollbackInProgress) {
               return status;
            }

            text = "Software Rollback to " + this.getSoftwareTitle(component) + " in progress.";
         }

         return new SourceLabel(this, status, text);
      case 6:
         return new Integer(this.sensorSource.getIndex(component));
      default:
         throw new IndexOutOfBoundsException("Column " + column + " unknown!");
      }
   }

   private Version getSoftwareTitle(PhysicalComponent component) {
      return this.detailSource.getSecondValue(component).getVersion();
   }

   /**
    * Returns the live state unless contact is lost and the component has a timer that is not
    * pending; in that case the timer's stored state is shown. So a component last seen Activating
    * keeps showing Activating after contact is lost, until its timer reports pending.
    */
   private SoftwareStatus getSoftwareState(PhysicalComponent component) {
      SoftwareStatus state;
      DelayedUpdateTimer timer;
      return (state = this.sensorSource.getState(component)) == SoftwareStatus.ContactLost && (timer = (DelayedUpdateTimer)this.stateMap.get(component)) != null && !timer.isPending()?timer.getBundle():state;
   }

   protected final void onEvent(Attributes2 event) {
      // Sources are matched by identity. State model changes and timer events refresh the states,
      // detail changes redraw the table and notify, and loader changes only notify.
      if(event.getSource() == this.sensorSource) {
         this.refreshStates();
      } else if(event.getSource() == this.detailSource) {
         this.model.fireUpdate();
         this.notifyUpdate();
      } else if(event.getSource() == this.softwareSet) {
         this.notifyUpdate();
      } else if(event.getSource() instanceof DelayedUpdateTimer) {
         this.refreshStates();
      }

   }

   public final void setValueAt2(Object value, int row, int column) {
      // Only the tick column is written; the other columns are computed, and a write to them fails
      // the assertion when assertions are enabled.
      if(column == 0) {
         this.model.setValueAt(value, row, column);
         this.notifyUpdate();
      } else {
         assert false;
      }

   }

   public final boolean isCellEditable(int row, int column) {
      if(column == 0) {
         PhysicalComponent component = this.sensorSource.getComponents()[row];
         // Editable only while the loader is not ready, and never for terminal-managed or NCC
         // components, whose ticks getValueAt3 forces.
         return !this.softwareSet.isReady() && this.sensorSource.getState(component) != SoftwareStatus.ManagedByTerminal && component.getType() != CardType.NCC?true:false;
      } else {
         return false;
      }
   }

   private void refreshStates() {
      // The close warning is dropped once the loader is not ready and no component at all is
      // selectable.
      if(this.checkUpdateNeeded()) {
         CloseConfirmation.unregister(loadingMessage);
      }

      PhysicalComponent[] components = this.sensorSource.getComponents();
      for(int index = 0; index < components.length; ++index) {
         PhysicalComponent component = components[index];
         SoftwareStatus state;
         DelayedUpdateTimer timer;
         // Any state other than ContactLost is recorded in the component's timer, and the timer is
         // created the first time.
         if((state = this.sensorSource.getState(component)) != SoftwareStatus.ContactLost) {
            if((timer = (DelayedUpdateTimer)this.stateMap.get(component)) == null) {
               this.stateMap.put(component, new DelayedUpdateTimer(this, state));
            } else {
               timer.setBundle(state);
            }
         } else if((timer = (DelayedUpdateTimer)this.stateMap.get(component)) != null) {
            timer.schedule();
         }
      }

      this.model.fireUpdate();
      this.notifyUpdate();
   }

   public final TableModel getComboBoxModel() {
      return this.model.getTableModel();
   }

   public final ListSelectionModel getItems2() {
      return this.model.getSelectionModel();
   }

   public final boolean isValidIndex(int row) {
      return this.model.isRowValid(row);
   }

   public final Value getValueAt2(int column) {
      return this.model.getColumnInfo(column);
   }

   // Clears the cancellation flag on behalf of the loader thread.
   static boolean clearCancelled(SoftwareTablePanel panel, boolean value) {
      panel.cancelled = false;
      // Always returns false after clearing the flag.
      return false;
   }
}
