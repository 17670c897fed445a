/*
 * Drives the view of a radio link with a local and a remote side, built from protection settings,
 * a sensor model with two lock states, a modem model and a terminal module supplying the two link
 * elements. onModelReady fetches seven models per side through the OperationRunner, but only for
 * sides whose protection flag and element readiness allow it, and loads them into that side's
 * bundle. onDone then refreshes frequency reads, modem combo models and peer state for the loaded
 * sides. onEvent turns each source's change into a named "ModelChange" notification, refreshing
 * cached state first. Getters take an index and choose local or remote state from it.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import unnamed.BindingRegistry;
import unnamed.ConfigNode;
import unnamed.ModelId;
import unnamed.ModelIdentifier;
import unnamed.ModemProfile;
import unnamed.OperationRunner;
import unnamed.PolarizationPanel;
import unnamed.Preconditions;
import unnamed.ProtectionLockMode;
import unnamed.ProtectionSettingsModel;
import unnamed.SelectionPanel;
import unnamed.ServerType;
import unnamed.SessionPanel;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.FetchingController;
import wmt.common.framework.Named;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;
import wmt.common.sensormodels.DoubleValueInterface;
import wmt.common.sensormodels.ParameterizedModel;

public final class RadioPanel extends FetchingController implements ModelView {
    private ParameterizedModel sensorModel;
    private ProtectionSettingsModel protectionModel;
    private ModemModel modemModel;
    private ChannelBundle localSide;
    private ChannelBundle remoteSide;
    private final ComboModels localComboModels = new ComboModels();
    private final ComboModels remoteComboModels = new ComboModels();
    /**
     * Peer flag, combo model and text for each side are cached by updatePeer and read by
     * populateView and the peer getters.
     */
    private boolean localPeerEnabled;
    private ComboBoxModel localPeerModel;
    private String localPeerText;
    private boolean remotePeerEnabled;
    private ComboBoxModel remotePeerModel;
    private String remotePeerText;
    private boolean firstChannelAvailable;
    private boolean secondChannelAvailable;
    /**
     * Last lock states seen from the sensor model; onEvent compares against them so only real
     * changes are announced.
     */
    private ProtectionLockMode fadeMargin;
    private ProtectionLockMode forwardPower;
    /**
     * Set when a side is loaded in onModelReady, cleared in onInit, and read by onDone to decide
     * which sides to refresh.
     */
    private boolean localChanged;
    private boolean remoteChanged;
    private TerminalModule linkModel;

    public RadioPanel(Descriptor desc,
                      ProtectionSettingsModel protModel,
                      ParameterizedModel paramModel,
                      SelectionPanel subPanel,
                      SessionPanel parentPanel,
                      TerminalModule groupModel,
                      ModemModel modemModel) {
        super(desc, subPanel, parentPanel, false);
        this.sensorModel = null;
        this.protectionModel = null;
        this.modemModel = null;
        // Empty bundles and peer models exist from the start, so getters can read them before any
        // side is loaded.
        this.localSide = new ChannelBundle();
        this.remoteSide = new ChannelBundle();
        this.localPeerModel = new DefaultComboBoxModel();
        this.remotePeerModel = new DefaultComboBoxModel();
        // Both start at off, so the first sensor event reporting any other state is announced.
        this.fadeMargin = ProtectionLockMode.off;
        this.forwardPower = ProtectionLockMode.off;
        Preconditions.check(protModel, groupModel, paramModel);
        this.linkModel = groupModel;
        this.protectionModel = protModel;
        this.sensorModel = paramModel;
        this.modemModel = modemModel;
        // Each collaborator is registered as a dependant, and the sensor and modem models also as
        // children; the protection model becomes a child only in onInit.
        addDependant((ConnectionHandler) linkModel);
        addDependant((ConnectionHandler) protectionModel);
        addDependant((ConnectionHandler) sensorModel);
        addDependant((ConnectionHandler) modemModel);
        addChild((ActivityReporter) sensorModel);
        addChild((ActivityReporter) modemModel);
    }

    protected final void onInit() {
        // Availability flags are re-cached and the loaded-side flags reset before the superclass
        // runs, so onDone only refreshes sides loaded in the coming round.
        releaseDependants();
        addChild((ActivityReporter) protectionModel);
        localChanged = false;
        remoteChanged = false;
        super.onInit();
    }

    protected final void onModelReady(OperationRunner runner) {
        // Each side gets its own registry from the same runner and link model, differing only in
        // server type; every model in it becomes a child of this panel.
        if (hasFirstChannel()) {
            localChanged = true;
            BindingRegistry registry = runner.execute(
                    createParameters(ServerType.PRIMARY), linkModel);
            localSide.load(registry);
            registerAll(registry);
        }
        if (onOk()) {
            remoteChanged = true;
            BindingRegistry registry = runner.execute(
                    createParameters(ServerType.SECONDARY), linkModel);
            remoteSide.load(registry);
            registerAll(registry);
        }
    }

    private void registerAll(BindingRegistry holder) {
        ActivityReporter[] all = holder.toArray();
        for (int i = 0; i < all.length; i++) {
            ActivityReporter model = all[i];
            addChild(model);
        }
    }

    public final boolean hasFirstChannel() {
        // Checked live on each call, unlike firstChannelAvailable, which only holds the read-only
        // flag as of the last releaseDependants.
        return protectionModel.isReadOnly() && isReady(linkModel.getGroup());
    }

    public final boolean onOk() {
        return protectionModel.isVisible() && isReady(linkModel.getPrimaryView());
    }

    /**
     * Gated on the read-only flag together with the live readiness check, as describe is.
     */
    public final ConfigNode getItems2() {
        if (hasFirstChannel()) {
            // Returns null whenever the side is not ready, so callers must handle a missing node.
            Named n = linkModel.getGroup().getRenderer();
            return new ConfigNode(ContextId.of(n), n.getName());
        }
        return null;
    }

    public final ConfigNode describe() {
        if (onOk()) {
            Named n = linkModel.getPrimaryView().getRenderer();
            return new ConfigNode(ContextId.of(n), n.getName());
        }
        return null;
    }

    private static ModelIdentifier[] createParameters(ServerType service) {
        // The same seven model ids for either side; only the server type passed in tells the sides
        // apart.
        ModelIdentifier[] out = new ModelIdentifier[7];
        out[0] = new ModelIdentifier(ModelId.frequencyRangesModel, service);
        out[1] = new ModelIdentifier(ModelId.txPowerModel, service);
        out[2] = new ModelIdentifier(ModelId.atpcModel, service);
        out[3] = new ModelIdentifier(ModelId.oduPresenceModel, service);
        out[4] = new ModelIdentifier(ModelId.fadeMarginSensor, service);
        out[5] = new ModelIdentifier(ModelId.forwardPowerSensor, service);
        out[6] = new ModelIdentifier(ModelId.peerModel, service);
        return out;
    }

    protected final void onDone() {
        // Each side is refreshed with its own index, 0 or 1, so only sides actually loaded in
        // onModelReady are touched.
        if (localChanged) {
            reloadSensors(0);
            loadModemOptions(0);
            updatePeer(0);
        }
        if (remoteChanged) {
            reloadSensors(1);
            loadModemOptions(1);
            updatePeer(1);
        }
        super.onDone();
    }

    protected final void onEvent(Attributes2 skeleton) {
        Object src = skeleton.getSource();
        if (src == protectionModel) {
            // Availability flags are re-cached before listeners are told, so they read the new
            // protection state.
            releaseDependants();
            notifyProperty("ModelChange", "ProtectionInfo");
        } else if (src == sensorModel) {
            // Example: forwardPower is off and the primary state becomes primary, so the field is
            // updated and the notice fires; a later event with the same state fires nothing.
            if (forwardPower == null || !forwardPower.equals(sensorModel.getPrimaryState())) {
                forwardPower = sensorModel.getPrimaryState();
                notifyProperty("ModelChange", "FowardPowerSensor");
            }
            if (fadeMargin == null || !fadeMargin.equals(sensorModel.getSecondaryState())) {
                fadeMargin = sensorModel.getSecondaryState();
                notifyProperty("ModelChange", "FadeMarginSensor");
            }
        } else if (src == modemModel) {
            // Index 2 reloads the modem combo models for both sides.
            loadModemOptions(2);
            notifyProperty("ModelChange", "Modem");
        } else {
            // Bundle sources are matched by identity; a frequency change also re-reads that side's
            // values, and a peer change re-caches that side's peer state before the notice.
            if (src == localSide.primary) {
                reloadSensors(0);
                notifyProperty("ModelChange", "Freq");
                return;
            }
            if (src == localSide.secondary) {
                notifyProperty("ModelChange", "TXPower");
                return;
            }
            if (src == localSide.range) {
                notifyProperty("ModelChange", "ATPC");
                return;
            }
            // Side-level fade margin and forward power changes reuse the property names of the
            // sensor-model notices, so listeners cannot tell which source fired.
            if (src == localSide.minValue) {
                notifyProperty("ModelChange", "FadeMarginSensor");
                return;
            }
            if (src == localSide.maxValue) {
                notifyProperty("ModelChange", "FowardPowerSensor");
                return;
            }
            if (src == localSide.scale) {
                notifyProperty("ModelChange", "ODUPresence");
                return;
            }
            if (src == localSide.unit) {
                updatePeer(0);
                notifyProperty("ModelChange", "Peer");
                return;
            }
            if (src == remoteSide.primary) {
                reloadSensors(1);
                notifyProperty("ModelChange", "Freq");
                return;
            }
            if (src == remoteSide.secondary) {
                notifyProperty("ModelChange", "TXPower");
                return;
            }
            if (src == remoteSide.range) {
                notifyProperty("ModelChange", "ATPC");
                return;
            }
            if (src == remoteSide.minValue) {
                notifyProperty("ModelChange", "FadeMarginSensor");
                return;
            }
            if (src == remoteSide.maxValue) {
                notifyProperty("ModelChange", "FowardPowerSensor");
                return;
            }
            if (src == remoteSide.scale) {
                notifyProperty("ModelChange", "ODUPresence");
                return;
            }
            if (src == remoteSide.unit) {
                updatePeer(1);
                notifyProperty("ModelChange", "Peer");
            }
        }
    }

    private void releaseDependants() {
        // Cached without the element readiness check that hasFirstChannel and onOk add.
        firstChannelAvailable = protectionModel.isReadOnly();
        secondChannelAvailable = protectionModel.isVisible();
    }

    public final ProtectionType getComboBoxModel() {
        return protectionModel.getItems2();
    }

    public final ProtectionType getCombinedProtectionState() {
        // The real protection type is reported only when both link elements are ready; otherwise
        // the link counts as NON_PROTECTED.
        if (isReady(linkModel.getGroup()) && isReady(linkModel.getPrimaryView())) {
            return getComboBoxModel();
        }
        return ProtectionType.NON_PROTECTED;
    }

    private static boolean isReady(Element2 abstractValue) {
        // A missing element counts as not ready rather than failing.
        return abstractValue != null && abstractValue.getConfig().isSupported();
    }

    public final boolean isFirstChannelAvailable() {
        return firstChannelAvailable;
    }

    public final boolean isSecondChannelAvailable() {
        return secondChannelAvailable;
    }

    /**
     * Every value of the primary model is read, which brings its ranges and spacing list up to
     * date, only while it is both active and connected; any other index does nothing.
     */
    private void reloadSensors(int index) {
        // Index 2 refreshes both sides; 3, 4 or any other value refreshes neither.
        if (isLocalIndex(index)) {
            if (localSide.primary.isActive6() && localSide.primary.isConnected()) {
                localSide.primary.getTxFrequency();
                localSide.primary.getTxMinimum();
                localSide.primary.getRxMinimum();
                localSide.primary.getRxFrequency();
                localSide.primary.getTxRxSpacing();
                localSide.primary.getSpacingMinimum();
                localSide.primary.getItems2();
                localSide.primary.getFirstRange();
            }
        }
        if (isRemoteIndex(index)) {
            if (remoteSide.primary.isActive6() && remoteSide.primary.isConnected()) {
                remoteSide.primary.getTxFrequency();
                remoteSide.primary.getTxMinimum();
                remoteSide.primary.getRxMinimum();
                remoteSide.primary.getRxFrequency();
                remoteSide.primary.getTxRxSpacing();
                remoteSide.primary.getSpacingMinimum();
                remoteSide.primary.getItems2();
                remoteSide.primary.getFirstRange();
            }
        }
    }

    public final boolean isOduPresent(int index) {
        // A scale not yet loaded counts as absent; indexes other than 0, 1 and 2 always give
        // false.
        if (isLocalIndex(index)) {
            return localSide.scale != null && localSide.scale.isActive6() && localSide.scale.isReady();
        }
        if (isRemoteIndex(index)) {
            return remoteSide.scale != null && remoteSide.scale.isActive6() && remoteSide.scale.isReady();
        }
        return false;
    }

    private boolean isChannelActive(int index, boolean checkOdu) {
        // Index 0 follows the read-only flag and 1 the visible flag; any other index is inactive.
        // Example: index 1, visible, checkOdu true, remote scale not ready gives false.
        boolean active = index == 0 ? protectionModel.isReadOnly() :
                index == 1 && protectionModel.isVisible();
        if (checkOdu) {
            active = active && isOduPresent(index);
        }
        return active;
    }

    public final String getForwardPowerText(int index) {
        // Under hot standby or space diversity the preferred side follows the sensor's primary
        // lock state; otherwise it is local only when index 0 is active with an ODU present.
        boolean primary = isSingleProtection()
                ? sensorModel.getPrimaryState().equals(ProtectionLockMode.primary)
                : isPrimaryActive(index, true);
        return pickValueText(localSide.maxValue, remoteSide.maxValue, primary);
    }

    private String pickValueText(DoubleValueInterface firstVal,
                                 DoubleValueInterface secondVal,
                                 boolean preferFirst) {
        // Preference matters only when both values are valid: with preferFirst true, an invalid
        // local and a valid remote value still give the remote text.
        if (hasValue(firstVal) && hasValue(secondVal)) {
            return preferFirst ? formatValue(firstVal) : formatValue(secondVal);
        }
        if (hasValue(firstVal)) {
            return formatValue(firstVal);
        }
        if (hasValue(secondVal)) {
            return formatValue(secondVal);
        }
        return "N/A";
    }

    private static boolean hasValue(DoubleValueInterface source) {
        return source != null && source.isValid();
    }

    private static String formatValue(DoubleValueInterface source) {
        // Callers check hasValue first, so a null source is not expected here.
        assert source != null;
        return source.getFormat().format(source.getValue());
    }

    public final String getFadeMarginText(int index) {
        boolean primary = isSingleProtection()
                ? sensorModel.getSecondaryState().equals(ProtectionLockMode.primary)
                : isPrimaryActive(index, true);
        return pickValueText(localSide.minValue, remoteSide.minValue, primary);
    }

    private void loadModemOptions(int index) {
        // The local side is tied to PortFlag.OFF and the remote side to PortFlag.ON, each updated
        // only when the modem model has that side.
        if (isLocalIndex(index) && modemModel.hasFirst()) {
            localComboModels.update(modemModel, PortFlag.OFF);
        }
        if (isRemoteIndex(index) && modemModel.hasSecond()) {
            remoteComboModels.update(modemModel, PortFlag.ON);
        }
    }

    private ComboModels getComboModels(int index) {
        // Local combos only when isPrimaryActive holds for index 0 with the group ready; every
        // other case, including index 0 before the group is ready, gets the remote combos.
        return isPrimaryActive(index, false) ? localComboModels : remoteComboModels;
    }

    public final ComboBoxModel getFrequencyModel(int index) {
        return getComboModels(index).leftModel;
    }

    public final ComboBoxModel getPowerModel(int index) {
        return getComboModels(index).rightModel;
    }

    public final ComboBoxModel getAtpcModel(int index) {
        return getComboModels(index).centerModel;
    }

    public final ModemProfile getModemConfig(int index) {
        // Uses the same side choice as getComboModels, so the modem profile and the combos always
        // come from the same side.
        return isPrimaryActive(index, false)
                ? modemModel.valueFor(PortFlag.OFF)
                : modemModel.valueFor(PortFlag.ON);
    }

    public final boolean isModemEnabled(int index) {
        return isPrimaryActive(index, false)
                ? modemModel.isEnabledFor(PortFlag.OFF)
                : modemModel.isEnabledFor(PortFlag.ON);
    }

    public final ModemProfile[] getModemConfigs(int index) {
        return isPrimaryActive(index, false)
                ? modemModel.valuesFor(PortFlag.OFF)
                : modemModel.valuesFor(PortFlag.ON);
    }

    public final String getStatusText(int index) {
        ProtectionType type = getComboBoxModel();
        if (isCombinedMode(type, index)) {
            // Combined mode joins both sides' texts, e.g. "A & B" from getText and describe.
            return new StringBuffer().append(protectionModel.getText()).append(" & ").append(protectionModel.describe()).toString();
        }
        if (type.isRingType()) {
            // Ring types show the primary side when the group element is ready and fall back to
            // the secondary side otherwise.
            if (isReady(linkModel.getGroup())) {
                return type.withPrimarySide(protectionModel.getText());
            }
            // With assertions off, execution continues to the secondary-side text even when
            // neither element is ready.
            assert isReady(linkModel.getPrimaryView()) : "Error! This should never happen!";
            return type.withSecondarySide(protectionModel.describe());
        }
        return protectionModel.getText();
    }

    public final String getLabel(int index) {
        ProtectionType type = getComboBoxModel();
        // Unlike getStatusText, ring types always use the secondary side here and the plain case
        // returns describe rather than getText.
        String stateText = protectionModel.describe();
        if (isCombinedMode(type, index)) {
            return new StringBuffer().append(protectionModel.getText()).append(" & ").append(stateText).toString();
        }
        if (type.isRingType()) {
            return type.withSecondarySide(stateText);
        }
        return stateText;
    }

    // Whether both sides are shown together in one label for the given index.
    private static boolean isCombinedMode(ProtectionType protectionType, int index) {
        // Hot standby and space diversity combine for every index but 3 and 4, frequency diversity
        // only for index 1, and other types never; so populateView passes 3 for side-only texts
        // and 1 for the shared header.
        if (protectionType.equals(ProtectionType.HOT_STANDBY) || protectionType.equals(ProtectionType.SPACE_DIVERSITY)) {
            return index != 3 && index != 4;
        }
        if (protectionType.equals(ProtectionType.FREQUENCY_DIVERSITY)) {
            return index == 1;
        }
        return false;
    }

    private void updatePeer(int index) {
        // An inactive peer unit leaves the previously cached values in place.
        if (isLocalIndex(index) && localSide.unit.isActive6()) {
            localPeerEnabled = localSide.unit.reset();
            // The model reference is replaced only when the unit now offers a different one.
            if (localPeerModel != localSide.unit.getComboBoxModel()) {
                localPeerModel = localSide.unit.getComboBoxModel();
            }
            localPeerText = localSide.unit.getText();
        }
        if (isRemoteIndex(index) && remoteSide.unit.isActive6()) {
            remotePeerEnabled = remoteSide.unit.reset();
            if (remotePeerModel != remoteSide.unit.getComboBoxModel()) {
                remotePeerModel = remoteSide.unit.getComboBoxModel();
            }
            remotePeerText = remoteSide.unit.getText();
        }
    }

    private boolean isPeerEnabled(int index) {
        return isPrimaryActive(index, false) ? localPeerEnabled : remotePeerEnabled;
    }

    private ComboBoxModel getPeerModel(int index) {
        return isPrimaryActive(index, false) ? localPeerModel : remotePeerModel;
    }

    private String getPeerText(int index) {
        // Index 0 reads the local cache when that side is readable and ready; any other index is
        // treated as remote, and an unready side gives the fallback text.
        return index == 0
                ? protectionModel.isReadOnly() && isReady(linkModel.getGroup())
                ? localPeerText : "Information Not Available!"
                : protectionModel.isVisible()
                && isReady(linkModel.getPrimaryView()) ? remotePeerText : "Information Not Available!";
    }

    public final void setPeer(int index, String peerString) {
        // Index 0 writes the local peer; every other index writes the remote one.
        if (index == 0) {
            localSide.unit.setText(peerString);
            return;
        }
        remoteSide.unit.setText(peerString);
    }

    public final void populateView(PolarizationPanel view) {
        // A side is shown only when its channel is ready and its cached peer flag is set.
        boolean localEnabled = hasFirstChannel() && isPeerEnabled(0);
        boolean remoteEnabled = onOk() && isPeerEnabled(1);
        if (localEnabled) {
            view.setPrimaryValues(getStatusText(3), getPeerModel(0), getPeerText(0));
        }
        if (remoteEnabled) {
            view.setSecondaryValues(getLabel(3), getPeerModel(1), getPeerText(1));
        }
        if (localEnabled && remoteEnabled) {
            // Both sides: a shared header plus whether the type is hot standby or space diversity;
            // one side: showPanel gets true for local, false for remote; neither: the panel is
            // hidden.
            view.showPrimary(getStatusText(1), getComboBoxModel().isHotStandbyOrSpace());
        } else if (localEnabled || remoteEnabled) {
            assert Preconditions.exactlyOne(localEnabled, remoteEnabled);
            view.showPanel(localEnabled);
        } else {
            view.hidePanel();
        }
    }

    public final boolean isEnabledFor(int feature, boolean checkOdu) {
        // Only features 0 and 2 apply here; every other feature is disabled.
        if (feature != 0 && feature != 2) {
            return false;
        }
        boolean primary = isChannelActive(0, checkOdu);
        boolean secondary = isChannelActive(1, checkOdu);
        // Single protection enables when either channel is active; otherwise ring types with the
        // group not ready use the secondary channel, and all other cases the primary. Example:
        // ring type, group not ready, secondary active gives true.
        return isSingleProtection()
                ? primary || secondary : (!protectionModel.getItems2().isRingType() || isReady(linkModel.getGroup())) ? primary : secondary;
    }

    public final boolean isSecondaryEnabled(int feature, boolean checkOdu) {
        // Features 1 and 2 apply; the answer always comes from the remote channel.
        if (feature != 1 && feature != 2) {
            return false;
        }
        return isChannelActive(1, checkOdu);
    }

    private boolean isSingleProtection() {
        ProtectionType protectionType = getComboBoxModel();
        return protectionType.equals(ProtectionType.HOT_STANDBY)
                || protectionType.equals(ProtectionType.SPACE_DIVERSITY);
    }

    private boolean isPrimaryActive(int index, boolean checkOdu) {
        // True only for index 0 with the group ready and the read-only flag set, plus an ODU
        // present when checkOdu is set.
        if (isReady(linkModel.getGroup()) && index == 0 && protectionModel.isReadOnly()) {
            return !checkOdu || isOduPresent(0);
        }
        return false;
    }

    // Index 0 addresses the local side, 1 the remote side and 2 both.
    private static boolean isLocalIndex(int index) {
        return index == 0 || index == 2;
    }

    private static boolean isRemoteIndex(int index) {
        return index == 1 || index == 2;
    }

    public final ChannelBundle getRemoteSide() {
        // Returns the bundle itself, so callers see whatever onModelReady loads into it later.
        return remoteSide;
    }

    public final ChannelBundle getLocalSide() {
        return localSide;
    }

    /**
     * Tells the listeners which of the models changed, as a property of the given kind.
     */

}
