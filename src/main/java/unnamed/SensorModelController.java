/*
 * Controller that joins three sensor models and keeps a derived SensorSelection plus a pending
 * LicenseFile choice. Events from the status and paired models rebuild the selection.
 * setPrimaryItem stores a pending choice that onPrepare and onFinish clear, and onFinish also
 * refreshes all three models.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.AbstractSensorModel2;
import wmt.radiodist.sensormodels.PairedSensorModel;
import wmt.radiodist.sensormodels.StatusMonitor;

public final class SensorModelController extends BaseController
  implements DisplayableItem, DeviceScreenModel {

  public SensorModelController
    (final Descriptor descriptor
    ,final StatusMonitor statusModel
    ,final PairedSensorModel pairedSensorModel
    ,final AbstractSensorModel2 sensorModel) {
    super(descriptor);

    ArgumentChecks.checkNotNull(statusModel, pairedSensorModel, sensorModel);
    sensorModel_ = statusModel;
    pairedSensorModel_ = pairedSensorModel;
    commonSensorModel_ = sensorModel;

    // All three models are handled, but only the status and paired models are added as children.
    addHandler(sensorModel_, true);
    addHandler(pairedSensorModel_, true);
    addHandler(commonSensorModel_, true);
    addChild(sensorModel_);
    addChild(pairedSensorModel_);
  }

  public final StatusLevel getText() {
    return sensorModel_.getItems2();
  }

  public final SensorSelection getItems2() {
    return currentSelection_;
  }

  public final LicenseFile reset() {
    return pendingSelection_;
  }

  /**
   * Stores the choice without applying it and notifies; reset() returns it until onPrepare or
   * onFinish clears it.
   */
  public final void setPrimaryItem(final LicenseFile newSelection) {
    ArgumentChecks.checkNotNull(newSelection);
    pendingSelection_ = newSelection;
    notifyWith(true);
  }

  protected final void onPrepare() {
    releaseDependants();
    // The selection is rebuilt before the pending choice is cleared and before the base class
    // prepares.
    pendingSelection_ = null;
    super.onPrepare();
  }

  // Rebuilds the current selection from the sensor models.
  private void releaseDependants() {
    // The middle argument is always null here, so the selection depends only on the status model's
    // text and the paired model's items.
    final SensorSelection dependantSelection =
      new SensorSelection
        (sensorModel_.getText(), null, pairedSensorModel_.getItems2());
    // notify only when the selection actually changed
    if (!dependantSelection.equals(currentSelection_)) {
      // By the equals contract, the first rebuild, with currentSelection_ still null, always
      // stores the selection and notifies.
      currentSelection_ = dependantSelection;
      notifyUpdate();
    }
  }

  protected final void onFinish() {
    sensorModel_.refresh();
    pairedSensorModel_.refresh();
    commonSensorModel_.refresh();
    // the file dropped, its change no longer waits for Send
    pendingSelection_ = null;
    clearPending();
    super.onFinish();
  }

  protected final void onEvent(final Attributes2 event) {
    if (event.getSource() == sensorModel_
    ||  event.getSource() == pairedSensorModel_) {
      releaseDependants();
    }
  }

  private SensorSelection currentSelection_ = null;
  private LicenseFile pendingSelection_ = null;
  private final StatusMonitor sensorModel_;
  private final PairedSensorModel pairedSensorModel_;
  private final AbstractSensorModel2 commonSensorModel_;
}
