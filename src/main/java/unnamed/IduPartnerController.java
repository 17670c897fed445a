/*
 * Controls an IDU unit's partnering for protection: a role of stand-alone, primary or secondary
 * drives the protection type held by the ProtectionPairManager, the subtitle of registered
 * MainFrames and a menu entry's enabled state. setRole is the central path: it checks the partner
 * connection, stores the role, brings the protection type in line with it, updates the menu entry
 * and notifies both the framework and the frames. The local address comes from the sensors hook
 * and the primary and secondary addresses from the SensorModel; getFirstRange picks the partner's
 * address among them. Events from the SensorModel trigger notifyUpdate.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.CardType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.ProtectionType;
import wmt.radiodist.sensormodels.SensorModel;

public final class IduPartnerController extends BaseController implements ProtectionSettingsModel, LoopbackCallback {
   private final ExecutionHook sensors;
   private ProtectionPairManager protectionControl;
   private SensorModel sensorModel;
   private final DeviceSelectionModel connection;
   /**
    * Starts as STAND_ALONE; any other role needs a connected partner, which setRole checks.
    */
   private UnitRole role;
   /**
    * Frames whose subtitle follows describe2; being a set, adding the same frame twice keeps one
    * entry.
    */
   private final Set listeners6;
   /**
    * Stays null until attachInfo runs with a connected partner; finishStart does nothing while it
    * is null.
    */
   private MenuBarBuilder infoSink;
   private final TerminalBinding context;

   public IduPartnerController(Descriptor descriptor, TerminalBinding context, ExecutionHook sensors, ProtectionPairManager protectionControl, SensorModel sensorModel, DeviceSelectionModel connection) {
      super(descriptor);
      this.role = UnitRole.STAND_ALONE;
      this.listeners6 = new HashSet();
      this.infoSink = null;
      Preconditions.requireAllNonNull(sensors, protectionControl, sensorModel, connection);
      this.context = context;
      this.sensors = sensors;
      this.protectionControl = protectionControl;
      this.sensorModel = sensorModel;
      this.connection = connection;
      // The three collaborators become dependants; the sensor model is also added as a child, and
      // onEvent reacts only to events whose source is that model.
      this.addDependant((ConnectionHandler)this.protectionControl);
      this.addDependant((ConnectionHandler)this.sensorModel);
      this.addDependant((ConnectionHandler)this.connection);
      this.addChild((ActivityReporter)this.sensorModel);
      this.sensors.accept(new ReloadAction(this));
   }

   /**
    * The menu entry is added only when a partner is connected; finishStart then sets its enabled
    * state from the current role.
    */
   public final void attachInfo(MenuBarBuilder infoSink, ResultListener listener) {
      if (this.isPartnerConnected()) {
         this.infoSink = infoSink;
         this.infoSink.addItem("IDU Partner", LaunchMode.LAUNCH_IDU, new LaunchPartnerHandler(this, listener), null);
         this.finishStart();
      }

   }

   /**
    * Enables the menu entry only while the unit has a partnered role; setRole calls this after
    * each change.
    */
   private void finishStart() {
      if (this.infoSink != null) {
         this.infoSink.setItemEnabled("IDU Partner", this.isActive());
      }

   }

   protected final void onEvent(Attributes2 event) {
      if (event.getSource() == this.sensorModel) {
         this.notifyUpdate();
      }

   }

   /**
    * Pushes state in a fixed order: connection, then visibility from the role, then, only when
    * partnered, protection type, primary flag, local address and partner address. The last group
    * is skipped for stand-alone because isPrimary asserts a partnered role.
    */
   public final void saveState(StateListener listener) {
      listener.onEnabledChanged(this.isPartnerConnected());
      listener.onVisibleChanged(this.isActive());
      if (this.isActive()) {
         listener.onSelected(this.getItems2());
         listener.onModifiedChanged(this.isPrimary());
         listener.onAdded(this.sensors.getCallback());
         listener.onRemoved(this.getFirstRange());
      }

   }

   public final void setPrimaryRole(boolean primary) {
      this.setRole(primary ? UnitRole.PRIMARY : UnitRole.SECONDARY);
   }

   /**
    * Sets NON_PROTECTED before leaving the role, so cancelModel inside setRole already finds a
    * matching type; if the role was already STAND_ALONE, setRole does nothing and only the
    * protection type changes.
    */
   public final void releaseDependants() {
      this.protectionControl.setUnitProtectionType(ProtectionType.NON_PROTECTED);
      this.setRole(UnitRole.STAND_ALONE);
   }

   public final void setProtection(ProtectionType type) {
      // Only the three hot-standby types pass; NON_PROTECTED is set by releaseDependants and
      // cancelModel instead.
      Preconditions.require(type == ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE || type == ProtectionType.HOT_STANDBY_OR_SPACE_ALWAYS_ON || type == ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED, "Invalid Protection Type");

      assert this.isActive();

      // The change is measured before the set, so notifyWith(false) fires only for a real change;
      // frame subtitles are not refreshed because they show the role, not the type.
      boolean changed = this.protectionControl.getUnitProtectionType() != type;
      this.protectionControl.setUnitProtectionType(type);
      this.updateAndNotify(changed, false, false);
   }

   /**
    * Picks the partner by excluding the local address. Example with local A: primary B and
    * secondary A give B; primary A gives the secondary; primary B and secondary C give C on the
    * primary unit and B on the secondary. A null primary falls through to the secondary, which may
    * itself be null.
    */
   public final Ipv4Address getFirstRange() {
      Ipv4Address local = this.sensors.getCallback();
      Ipv4Address primary = this.sensorModel.getItems2();
      Ipv4Address secondary = this.sensorModel.getSecondaryValue();
      if (primary != null && !primary.equals(local)) {
         if (secondary != null && !secondary.equals(local)) {
            return this.isPrimary() ? secondary : primary;
         } else {
            return primary;
         }
      } else {
         return secondary;
      }
   }

   public final boolean isPartnered() {
      return this.isActive();
   }

   /**
    * Null frames are ignored; a new frame gets its subtitle at once and again on each role change
    * through notifyListeners.
    */
   public final void addListener(MainFrame frame) {
      if (frame != null) {
         this.listeners6.add(frame);
         frame.setSubtitle(this.describe2());
      }
   }

   public final boolean isPartnerConnected() {
      return this.connection.onOk();
   }

   public final UnitRole getItems() {
      return this.role;
   }

   /**
    * Leaving STAND_ALONE without a connected partner throws IllegalStateException before any state
    * changes, while returning to STAND_ALONE is allowed when disconnected. The role is stored
    * first so cancelModel, finishStart and describe2 all see the new value.
    */
   public final void setRole(UnitRole role) {
      boolean changed = this.role != role;
      if (changed) {
         if (!this.isPartnerConnected() && role != UnitRole.STAND_ALONE) {
            throw new IllegalStateException();
         }

         this.role = role;
         this.cancelModel();
         this.finishStart();
         this.updateAndNotify(true, true, true);
      }
   }

   /**
    * After the base preparation, realigns the protection type with the current role.
    */
   protected final void onPrepare() {
      super.onPrepare();
      this.cancelModel();
   }

   /**
    * A partnered unit still on NON_PROTECTED moves to HOT_STANDBY_OR_SPACE_Y_CABLE, and a
    * stand-alone unit on any other type goes back to NON_PROTECTED; other combinations are left
    * alone, so a hot-standby type already chosen survives a role change between primary and
    * secondary.
    */
   private void cancelModel() {
      if (this.isActive() && this.protectionControl.getUnitProtectionType() == ProtectionType.NON_PROTECTED) {
         this.protectionControl.setUnitProtectionType(ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE);
      } else if (!this.isActive() && this.protectionControl.getUnitProtectionType() != ProtectionType.NON_PROTECTED) {
         this.protectionControl.setUnitProtectionType(ProtectionType.NON_PROTECTED);
      }

   }

   /**
    * Builds the subtitle from the local address, adding " Primary Unit" or " Secondary Unit" only
    * when partnered.
    */
   private String describe2() {
      StringBuffer buffer;
      (buffer = new StringBuffer()).append(this.sensors.getCallback().asString());
      if (this.isActive()) {
         buffer.append(this.isPrimary() ? " Primary Unit" : " Secondary Unit");
      }

      return buffer.toString();
   }

   final boolean isActive() {
      return this.role != UnitRole.STAND_ALONE;
   }

   /**
    * Callers must check isActive first: with assertions on, a stand-alone role fails here, and
    * with them off it returns false.
    */
   public final boolean isPrimary() {
      assert this.role == UnitRole.PRIMARY || this.role == UnitRole.SECONDARY;

      return this.role == UnitRole.PRIMARY;
   }

   /**
    * A stand-alone unit reports NON_PROTECTED without reading the manager; the assert checks that
    * cancelModel has kept the manager in step.
    */
   public final ProtectionType getItems2() {
      if (this.isActive()) {
         return this.protectionControl.getUnitProtectionType();
      } else {
         assert this.protectionControl.getUnitProtectionType() == ProtectionType.NON_PROTECTED;

         return ProtectionType.NON_PROTECTED;
      }
   }

   /**
    * The role matters only in the BRIDGING location: partnered units turn mixed and vlan into
    * their bridged forms, and stand-alone units turn bridged forms back; any other type or
    * location passes through. Example: bridging with a secondary role turns vlan into bridgedVlan.
    */
   public final EthPortType mapType(EthPortType type) {
      if (this.context.getLocationType() != ModelStates.BRIDGING) {
         return type;
      } else if (this.isActive()) {
         if (type == EthPortType.mixed) {
            type = EthPortType.bridgedMixed;
         } else if (type == EthPortType.vlan) {
            type = EthPortType.bridgedVlan;
         }
      } else if (type == EthPortType.bridgedMixed) {
         type = EthPortType.mixed;
      } else if (type == EthPortType.bridgedVlan) {
         type = EthPortType.vlan;
      }

      return type;
   }

   public final boolean reset() {
      return this.isPartnerConnected();
   }

   /**
    * Fixed labels: getText and onOk give "Primary Unit", while describe and
    * hasAllDependantsAvailable give "Secondary Unit".
    */
   public final String getText() {
      return "Primary Unit";
   }

   public final String describe() {
      return "Secondary Unit";
   }

   public final String onOk() {
      return "Primary Unit";
   }

   public final String hasAllDependantsAvailable() {
      return "Secondary Unit";
   }

   public final boolean isReadOnly() {
      return true;
   }

   public final boolean isVisible() {
      return true;
   }

   public final CardType getDefaultValue() {
      return CardType.NCC;
   }

   public final CardType getComboBoxModel() {
      return CardType.NCC;
   }

   /**
    * Computes the subtitle once and gives the same string to every registered frame.
    */
   final void notifyListeners() {
      String subtitle = this.describe2();
      Iterator iterator = this.listeners6.iterator();

      while(iterator.hasNext()) {
         MainFrame frame;
         (frame = (MainFrame)iterator.next()).setSubtitle(subtitle);
      }

   }

   /**
    * Does nothing unless changed; notifyFlag goes on to notifyWith, and subtitles refresh only
    * when updateTitles is also true, as setRole asks and setProtection does not.
    */
   private void updateAndNotify(boolean changed, boolean updateTitles, boolean notifyFlag) {
      if (changed) {
         this.notifyWith(notifyFlag);
      }

      if (changed && updateTitles) {
         this.notifyListeners();
      }

   }
}
