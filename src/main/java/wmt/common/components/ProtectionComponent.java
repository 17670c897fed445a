package wmt.common.components;

import unnamed.AccessSettings;
import unnamed.BusTributaryPanel;
import unnamed.ChannelGroup;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.EthPortType;
import unnamed.IduPartnerController;
import unnamed.ModeSelection;
import unnamed.ModelStates;
import unnamed.Preconditions;
import unnamed.TerminalBinding;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Holds the selected port type and the protection table, and decides which port types are allowed.
 */
public final class ProtectionComponent extends LifecycleComponent implements ChartSeries {
  private final ChannelGroup protectionModel;
  private final AccessSettings permissions;
  private final TerminalBinding policy;
  private final IduPartnerController transitionRules;
  private final ModeSelection state;

  public ProtectionComponent(Descriptor descriptor, TerminalBinding binding, ModeSelection selection,
      AccessSettings settings, IduPartnerController controller, BusTributaryPanel tributaryPanel, ConfigNode configNode,
      ComponentCache cache) {
    super(descriptor);
    this.state = selection;
    // The access settings are not checked and may be null until a permission is queried.
    Preconditions.requireAll(new Object[] { selection, binding, controller, tributaryPanel });
    this.transitionRules = controller;
    this.policy = binding;
    this.protectionModel = ChannelGroup.create(configNode, cache);
    this.permissions = settings;
    this.addDependant((ConnectionHandler) selection);
    this.addDependant((ConnectionHandler) settings);
    this.addDependant((ConnectionHandler) this.transitionRules);
    this.addReporter((ActivityReporter) selection);
    this.addReporter((ActivityReporter) this.transitionRules);
  }

  /**
   * Applies the controller's mapping to the selected type, refreshes the protection table if needed and notifies
   * listeners.
   */
  protected final void onEvent(Attributes2 event) {
    EthPortType current = this.state.getItems2();
    EthPortType mapped;
    // A type the controller remaps is replaced in the selection before listeners are notified.
    if ((mapped = this.transitionRules.mapType(current)) != current) this.state.setMode(mapped);

    // The protection table is re-attached only when the controller reports so.
    if (this.transitionRules.reset()) this.protectionModel.attachListeners();

    this.notifyUpdate();
  }

  /** Returns the protection table. */
  public final ChannelGroup getItems2() {
    return this.protectionModel;
  }

  /**
   * Returns true if either lag type is allowed for the given capacity.
   * 
   * @param capacity Capacity to check.
   */
  public final boolean canEnter(CapacityType capacity) {
    // Entry is allowed when either the lag master or the first lag slave type is permitted.
    if (!this.permissions.allows(EthPortType.lagMaster, capacity)
        && !this.permissions.allows(EthPortType.lagSlave1, capacity)) return false;
    else return true;
  }

  /**
   * Returns true if the given port type may be used with the given capacity.
   * 
   * @param type Port type.
   * @param capacity Capacity to check.
   * @return Whether the type is allowed.
   */
  public final boolean isAllowed(EthPortType type, CapacityType capacity) {
    // Any filtered type is judged by the first lag slave's permission.
    if (type.hasFilter()) return this.permissions.allows(EthPortType.lagSlave1, capacity);
    else {
      // A transparent location accepts only transparent types, and other locations never accept
      // them.
      if (this.policy.getLocationType() == ModelStates.GE) return (type.isTransparent() ? true : false);
      else if (type.isTransparent()) return false;
      else if (this.policy.getLocationType() != ModelStates.BRIDGING) return ((type != EthPortType.bridgedMixed)
          && (type != EthPortType.bridgedVlan) ? true : false);
      else return (this.transitionRules.mapType(type) == type ? true : false);
    }
  }

  public final boolean reset() {
    return this.transitionRules.reset();
  }

  /**
   * Returns false only when the location type is not the partnered one and the access settings report false.
   */
  public final boolean onOk() {
    // A partnered location always yields true, whatever the access settings say.
    if ((this.policy.getLocationType() != ModelStates.BRIDGING) ? (!(this.permissions.clearRegistrations()))
        : false) return false;
    else return true;
  }

  public final EthPortType getText() {
    return this.state.getItems2();
  }

  public final void setCurrentState(EthPortType type) {
    this.state.setMode(type);
  }

  /**
   * A finished read or write of the protection settings is passed on to the listeners.
   */
  public final void onStateChange(wmt.common.framework.ResultEvent event) {
    this.notifyUpdate();
  }
}
