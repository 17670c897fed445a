/*
 * Keeps cached copies of the configured clock source settings and of the clock source and count
 * that the model reports, and notifies listeners when any cached value changes. The constructor
 * registers both sources as dependants and reporters, then reads each once; after that, an event
 * from a source re-reads only that source. Each changed value calls notifyUpdate separately, so
 * one read of the configuration can notify up to three times. The getters return the model's
 * reported values, while setValueSetting writes the configuration.
 */
package wmt.common.components;

import unnamed.Preconditions;
import unnamed.SensorModelState;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.NpcTdmClockSource;
import wmt.common.sensormodels.NpcTdmModel;

/**
 * Tracks the configured and the reported clock source settings and notifies listeners when either changes.
 */
public final class SensorSettingsHolder extends LifecycleComponent implements DataView {
  private final SensorModelState sensorConfig;
  private final NpcTdmModel sensorModel;
  /**
   * Because of the defaults NONE and 0, the constructor's first reads notify only for values that
   * differ from them.
   */
  private NpcTdmClockSource lastState = NpcTdmClockSource.NONE;
  private int lastValue = 0;
  private NpcTdmClockSource currentState = NpcTdmClockSource.NONE;
  private int currentValue = 0;
  private boolean enabled;

  public SensorSettingsHolder(SensorModelState config, NpcTdmModel model, Descriptor descriptor) {
    super(descriptor);
    Preconditions.requireAll(config, model);
    this.sensorConfig = config;
    this.sensorModel = model;
    this.addDependant((ConnectionHandler) this.sensorConfig);
    this.addReporter((ActivityReporter) this.sensorConfig);
    this.addDependant((ConnectionHandler) this.sensorModel);
    this.addReporter((ActivityReporter) this.sensorModel);
    this.releaseDependants();
    this.clearRegistrations();
  }

  /** Re-reads whichever source reported the event. */
  protected final void onEvent(Attributes2 event) {
    Object obj = event.getSource();
    if (obj == this.sensorConfig) this.clearRegistrations();
    else if (obj == this.sensorModel) this.releaseDependants();
  }

  /**
   * Reads the configured state and notifies listeners of every value that changed.
   */
  private void clearRegistrations() {
    boolean state;
    if (this.enabled != (state = this.sensorConfig.onOk())) {
      this.enabled = state;
      this.notifyUpdate();
    }
    // While the configuration reports disabled, the count and source are not read, so lastValue
    // and lastState keep what they held when last enabled.
    if (this.enabled) {
      int capacity;
      if (this.lastValue != (capacity = this.sensorConfig.getItems2())) {
        this.lastValue = capacity;
        this.notifyUpdate();
      }
      NpcTdmClockSource type;
      if (this.lastState != (type = this.sensorConfig.getText())) {
        this.lastState = type;
        this.notifyUpdate();
      }
    }
  }

  /**
   * Reads the model's clock source and count and notifies listeners of every value that changed.
   */
  private void releaseDependants() {
    NpcTdmClockSource hwType;
    if (this.currentState != (hwType = this.sensorModel.getClockSource())) {
      this.currentState = hwType;
      this.notifyUpdate();
    }
    int capacity;
    if (this.currentValue != (capacity = this.sensorModel.getCount())) {
      this.currentValue = capacity;
      this.notifyUpdate();
    }
  }

  public final NpcTdmClockSource getItems2() {
    return this.currentState;
  }

  public final int getText() {
    return this.currentValue;
  }

  /**
   * Reads the configuration directly instead of the cached fields, so the result holds even while
   * disabled: a count of 3 gives a paired mode with the configured source.
   */
  public final ComponentMode getComboBoxModel() {
    // A count of 0 means no mode is configured.
    ComponentMode config = this.sensorConfig.getItems2() == 0 ? ComponentMode.NONE
        : new ComponentMode(this.sensorConfig.getText(), true);
    return config;
  }

  /**
   * Applies the given mode to the configuration.
   * 
   * @param mode Mode to set; must not be null.
   */
  public final void setValueSetting(ComponentMode mode) {
    if (mode == null) {
      throw new NullPointerException();
    }
    // Both checks run before any write, so a mode whose pairing and source disagree, such as
    // paired with NONE, leaves the configuration untouched.
    if (mode.isPaired()) {
      if (mode.getClockSource() == NpcTdmClockSource.NONE) {
        throw new IllegalArgumentException();
      }
      this.sensorConfig.setIndex(-1);
      this.sensorConfig.setSensorModel(mode.getClockSource());
    } else {
      if (mode.getClockSource() != NpcTdmClockSource.NONE) {
        throw new IllegalArgumentException();
      }
      this.sensorConfig.setIndex(0);
      this.sensorConfig.setSensorModel(NpcTdmClockSource.NONE);
    }
  }

  /**
   * Returns the enabled flag cached by the last configuration read, not a fresh query.
   */
  public final boolean reset() {
    return this.enabled;
  }
}
