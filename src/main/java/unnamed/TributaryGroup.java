package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;
import wmt.common.framework.NameResolver;
import wmt.common.framework.MatchException;
import wmt.common.framework.Result;

/**
 * Holds the tributary settings for the current capacity and MUX mode, keeps each tributary
 * consistent with the registry's choices, and can copy its settings onto another group.
 */
public final class TributaryGroup extends BaseController implements SettingsMarker, wmt.common.framework.NameResolver {

    private final TributaryRegistry tributaryRegistry;

    private final ProgressModel capacity;

    private final OidSelection muxMode;

    private final List tributaries = new ArrayList();

    //----------------------------------------------------------------
    /**
     * Constructs an instance of <code>TributaryGroup</code>.
     *
     * @param pParent             the parent associated with this object.
     * @param pDataRate           the data rate associated with this object.
     * @param pMuxMode            the MUX mode associated with this object.
     * @param pTributaryRegistry  the tributary repository.
     */
    public TributaryGroup(
            Descriptor pParent,
            ProgressModel pDataRate,
            OidSelection pMuxMode,
            TributaryRegistry pTributaryRegistry) {
        super(pParent);

        // Verify and keep store.
        Preconditions.checkNotNull(pDataRate, pMuxMode, pTributaryRegistry);
        capacity = pDataRate;
        muxMode = pMuxMode;
        tributaryRegistry = pTributaryRegistry;
        // Depends on all three models, so changes in capacity, mode or registry reach this
        // controller.
        addDependant((ConnectionHandler) capacity);
        addDependant((ConnectionHandler) muxMode);
        addDependant((ConnectionHandler) tributaryRegistry);
    }

    //----------------------------------------------------------------
    /**
     * Sets the selected data capacity. <P>
     *
     * @param pCapacity           the selected capacity type.
     */
    public final void setCapacityOption(ModemCapacity pCapacity) {

        // Forward to the capacity model.
        capacity.setListener(pCapacity);
    }

    //----------------------------------------------------------------
    /**
     * Queries the shared registry for the modes supported.
     *
     *@return MuxMode[]         tribuatary mode array.
     */
    public final MuxMode[] getMuxModes() {

        // Query the repository.
        return (tributaryRegistry.getSortedKeys());
    }

    //----------------------------------------------------------------
    /**
     * Queries the registry for the application's current tributary mode. <P>
     *
     *@return MuxMode          tributary mode value.
     */
    public final MuxMode getChannelConfig() {

        // Get the current value.
        return ((MuxMode)(muxMode.getItems2()));
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary mode.
     *
     *@param pTributaryMode     tributary mode value.
     */
    public final void setMuxMode(MuxMode pTributaryMode) {

        // Check validity of requested mode.
        if (!tributaryRegistry.containsOid(pTributaryMode)) {
            throw new IllegalArgumentException("Mode " + pTributaryMode + " not allowed.");
        }

        // Register the change.
        muxMode.setSelection(pTributaryMode);

        // If the data rate selected is not valid for this mode, pick a new one.
        if (!tributaryRegistry.containsFamily(capacity.getItems2())) {
            capacity.setSelection(tributaryRegistry.getFirstFamily());
        }

        // Update each tributary, and raise the change.
        notifyWith(clearRegistrations());
    }

    //----------------------------------------------------------------
    /**
     * Queries the display name of a MUX mode. <P>
     *
     * @param pSelectionOid      the MUX mode selecte.
     *
     * @return String            the mode name.
     */
    public final String getMuxModeName(MuxMode pSelectionOid) {

        // see if this channel configuration is wayside e1
        if (pSelectionOid == MuxMode.NONE) {

            MuxMode[] _ek = tributaryRegistry.getSortedKeys();

            // search thru the available configurations for wayside e1
            for (int i = 0; i < _ek.length; i++) {
                if (_ek[i] == MuxMode.E1_WAYSIDE) {
                    // When no mode is selected but the registry offers E1 wayside, the name shown
                    // is E1/DS1.
                    return ("E1/DS1");
                }
            }
        }

        return (pSelectionOid.getName2());
    }

    //----------------------------------------------------------------
    /**
     * Queries the application's currently supported data rates. <P>
     *
     *@return CapacityType[]     capacity type array.
     */
    public final CapacityType[] getItems2() {

        // Query the repository.
        return (tributaryRegistry.getItems2());
    }

    //----------------------------------------------------------------
    /**
     * Queries the applications current data rate. <P>
     *
     * @return CapacityType       data rate value.
     */
    public final CapacityType getText() {

        // Look up the rate for the current capacity and mode.
        CapacityType _rate = getDefaultChannel();
        MuxMode _mux = (MuxMode)getChannelConfig();
        // The current data rate is the registry's alias for the selected capacity under the
        // current mode, so it may differ from getDefaultChannel.
        CapacityType _type = tributaryRegistry.getAlias(_rate, _mux);

        return (_type);
    }

    //----------------------------------------------------------------
    /**
     * Queries the application's current capacity. <P>
     *
     *@return CapacityType       data Capacity value.
     */
    public final CapacityType getDefaultChannel() {

        // Get the currently selected capacity.
        return ((CapacityType)capacity.getItems2());
    }

    //----------------------------------------------------------------
    /**
     * Sets a new data Capacity.  This also sets the current data rate.<P>
     *
     *@param pDataCapacity      data Capacity value.
     */
    public final void setCurrentChannel(CapacityType pDataCapacity) {

        // Verify the proposed value is valid.
        Preconditions.checkNotNull(pDataCapacity);
        // Linear search; the value must be one of the registry's current capacity types.
        if (!Arrays.asList(tributaryRegistry.getItems2()).contains(pDataCapacity)) {
            throw new IllegalArgumentException("tributaryType: " + pDataCapacity
                    + " is not a valid value");
        }

        // If the value has changed, update it, reconcile the contained tributaries
        // and notify this object's listeners.
        if (pDataCapacity != getText()) {
            capacity.setSelection(pDataCapacity);
            // Its return value is ignored because the change is always notified with true here.
            clearRegistrations();
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the registry for the current tributary count.<P>
     *
     *@return int                    tributary count value.
     */
    public final int getComboBoxModel() {

        // Query the repository.
        return (tributaryRegistry.getPortIndex(currentKey()));
    }

    //----------------------------------------------------------------
    /**
     * Queries the registry for the current backplane slot count.
     *
     *@return int                    slot count value.
     */
    public final int reset() {

        // Query the repository.
        return (tributaryRegistry.getBackplanePort(currentKey()));
    }

    //----------------------------------------------------------------
    /**
     * Queries the number of the specified tributary. <P>
     *
     * @param  pTributary         the tributary to be queried.
     *
     * @return int                the tributary number.
     */
    public final int getChannelWeight(int pTributary) {
        return ensureTributary(pTributary).getIndex();
    }

    //----------------------------------------------------------------
    /**
     * Queries the current tributary commission state.
     *
     *@param  tributarySel               Tributary index
     *
     *@return boolean                    commission state value.
     */
    public final boolean isTributaryCommissioned(int tributarySel) {
        return ensureTributary(tributarySel).isCommissioned();
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary commission state.
     *
     *@param  tributarySel               Tributary index
     *@param  c                          commission state value.
     */
    public final void setTributaryCommissioned(
            int tributarySel,
            boolean c) {

        // setup the index
        Tributary t = ensureTributary(tributarySel);

        // Find the tributary commissioned state
        if (t.isCommissioned() != c) {
            t.setCommissioned(c);

            // Raise the change.
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the registry for the current tributary name.
     *
     *@param  tributarySel               Tributary index
     *
     *@return String
     */
    public final String getChannelName(int tributarySel) {

        return ensureTributary(tributarySel).getName();
    }

    //----------------------------------------------------------------
    /**
     * Queries the capacity value for the tributary.
     */
    public final long getTributaryLineLength(int tributarySel) {
        // Reads the capacity model, not the tributary's own line length as getLineLength does.
        return capacity.getTimeAt(tributarySel);
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary name.
     *@param  tributarySel               Tributary index
     *@param  name                       tributary name string.
     */
    public final void setTributaryName(int tributarySel, String name) {

        Preconditions.checkNotNull(name);

        // setup the index
        Tributary t = ensureTributary(tributarySel);

        // Find the tributary name
        if (!t.getName().equals(name)) {
            t.setName(name);

            // Raise the change.
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the impedance of a tributary.
     */
    public final ImpedanceType getTributaryImpedance(int tributarySel) {
        // Impedance may only be read when the registry offers impedance choices for the current
        // key.
        if (!isImpedanceUsed()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }
        return ensureTributary(tributarySel).getImpedance();
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary impedance.
     */
    public final void setTributaryImpedance(int tributarySel, ImpedanceType impedance) {

        Preconditions.checkNotNull(impedance);
        if (!isImpedanceUsed()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }

        Tributary t = ensureTributary(tributarySel);

        if (!t.getImpedance().equals(impedance)) {
            t.setImpedance(impedance);

            // Raise the change.
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the encoding of a tributary.
     */
    public final LineCodingType getTributaryEncoding(int tributarySel) {
        if (!isEncodingUsed()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }
        return ensureTributary(tributarySel).getEncoding();
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary encoding.
     */
    public final void setTributaryEncoding(int tributarySel, LineCodingType encoding) {

        Preconditions.checkNotNull(encoding);
        if (!isEncodingUsed()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }

        Tributary t = ensureTributary(tributarySel);

        if (!t.getEncoding().equals(encoding)) {
            t.setEncoding(encoding);

            // Raise the change.
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the line length of a tributary.
     */
    public final long getLineLength(int tributarySel) {
        if (!isLineLengthUsed()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }
        return ensureTributary(tributarySel).getLineLength();
    }

    //----------------------------------------------------------------
    /**
     * Sets a new tributary line length.
     */
    public final void setTributaryLineLength(int tributarySel, long length) {

        if (!isLineLengthUsed()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }

        Tributary t = ensureTributary(tributarySel);

        // An unchanged length raises no notification.
        if (t.getLineLength() != length) {
            t.setLineLength(length);

            // Raise the change.
            notifyWith(true);
        }
    }

    //----------------------------------------------------------------
    /**
     * Queries the existance of impedance settings under the tributary group. <P>
     *
     *@return boolean                true if impedance choices exist.
     */
    public final boolean isImpedanceUsed() {

        // Query the registry.
        ImpedanceType[] _zk = tributaryRegistry.getTerminals(currentKey());
        if (_zk.length > 0) {
            return (true);
        }

        return (false);
    }

    //----------------------------------------------------------------
    /**
     * Checks if the tributary supports an impedance option. <P>
     *
     * @return boolean            true if the impedance is a current choice.
     */
    public final boolean supportsImpedance(ImpedanceType zt) {

        // Query the Registry.
        ImpedanceType[] _zk = tributaryRegistry.getTerminals(currentKey());

        return (Arrays.asList(_zk).contains(zt));
    }

    //----------------------------------------------------------------
    /**
     * Queries the default impedance. <P>
     *
     *@return ImpedanceType          the first impedance choice, or none.
     */
    public final ImpedanceType getDefaultImpedance() {

        // Query the Registry.
        ImpedanceType[] _zk = tributaryRegistry.getTerminals(currentKey());
        if (_zk.length > 0) {
            return (_zk[0]);
        }

        return (ImpedanceType.NONE);
    }

    //----------------------------------------------------------------
    /**
     * Queries the current list of impedance choices. <P>
     *
     *@return ImpedanceType[]    array of impedance choices.
     */
    public final ImpedanceType[] getImpedanceOptions() {

        CircuitKey _id = currentKey();
        // Query the Registry.
        ImpedanceType[] _zk = tributaryRegistry.getTerminals(_id);

        return (_zk);
    }

    private CircuitKey currentKey() {
        // The key is built from the selected capacity, the aliased rate and the mode; every
        // registry lookup depends on all three.
        return (new CircuitKey(getDefaultChannel(), getText(), getChannelConfig()));
    }

    /**
     * returns true if the backplane slot has valid encoding choices for the current
     * DataCapacity/channel mode selected
     *
     */
    public final boolean isEncodingUsed() {

        // Query the Registry.
        LineCodingType[] _trcs = tributaryRegistry.getBackplaneMappings(currentKey());
        if (_trcs.length > 0) {
            return (true);
        }

        return (false);
    }

    public final boolean supportsEncoding(LineCodingType dt) {
        return (Arrays.asList(tributaryRegistry.getBackplaneMappings(currentKey())).contains(dt));
    }

    //----------------------------------------------------------------
    /**
     * Queries the default encoding.
     */
    public final LineCodingType getDefaultEncoding() {

        // Query the Registry.
        LineCodingType[] _trcs = tributaryRegistry.getBackplaneMappings(currentKey());
        if (_trcs.length > 0) {
            return (_trcs[0]);
        }
        return (LineCodingType.NONE);
    }

    //----------------------------------------------------------------
    /**
     * Queries the current list of encoding choices.
     */
    public final LineCodingType[] getEncodingOptions() {

        CircuitKey _id = currentKey();
        // Query the Registry.
        LineCodingType[] _trcs = tributaryRegistry.getBackplaneMappings(_id);
        return (_trcs);
    }

    /**
     * returns true if the backplane slot has valid line length for the current
     * DataCapacity/channel mode selected
     *
     */
    public final boolean isLineLengthUsed() {
        // Query the Registry.
        return tributaryRegistry.hasCapacity(currentKey());
    }

    //----------------------------------------------------------------
    /**
     * Checks that a line length is within the supported range.
     */
    public final boolean supportsLineLength(long time) {
        boolean _bSupported = false;

        // Inclusive range: both the start and the end values are accepted.
        if (time >= tributaryRegistry.getCapacityStart(currentKey())
                && time <= tributaryRegistry.getCapacityEnd(currentKey())) {
            _bSupported = true;
        }

        return _bSupported;
    }

    //----------------------------------------------------------------
    /**
     * Queries the minimum line length.
     */
    public final int getMinLineLength() {

        // Query the Registry.
        return tributaryRegistry.getCapacityStart(currentKey());
    }

    //----------------------------------------------------------------
    /**
     * Queries the maximum line length.
     */
    public final int hasAllDependantsAvailable() {

        // Query the Registry.
        return tributaryRegistry.getCapacityEnd(currentKey());
    }

    //----------------------------------------------------------------
    /**
     * Queries the default line length.
     */
    public final long getDefaultLineLength() {

        // Query the Registry.
        if (tributaryRegistry.hasCapacity(currentKey())) {
            return tributaryRegistry.getCapacityStart(currentKey());
        }

        return (0);
    }

    private boolean clearRegistrations() {

        boolean changed = false;

        int count = tributaries.size();

        for (int i = 0; i < count; i++) {
            // changed is on the right of ||, so every tributary is reconciled even after one has
            // reported a change.
            changed = reconcileTributary(ensureTributary(i)) || changed;
        }

        // Update the Capacity associated with this object.
        capacity.setCount(getComboBoxModel());

        return (changed);
    }

    /**
     * Replaces a mode or capacity the registry no longer supports with the first one it offers,
     * and logs each replacement.
     */
    protected final void onPrepare() {

        // Fall back to a supported MUX mode.
        MuxMode _cfg = (MuxMode)muxMode.getItems2();
        if (!tributaryRegistry.containsOid(_cfg)) {
            MuxMode _ek = (MuxMode)tributaryRegistry.getFirstOid();
            muxMode.setSelection(_ek);

            report(Result.fromStrings(
                    new String[] { "Tributary MUX mode changed from '" + _cfg + "' to '" + _ek
                                   + "'" }));
        }

        // Checked after the mode fallback, because the allowed capacities can depend on the mode
        // just selected.
        CapacityType _dt = capacity.getItems2();
        if (!tributaryRegistry.containsFamily(_dt)) {

            // Fall back to the first capacity allowed.
            CapacityType _at = tributaryRegistry.getFirstFamily();
            capacity.setSelection(_at);
            report(Result.fromStrings(
                    new String[] { "Tributary capacity changed from '" + _dt + "' to '" + _at
                                   + "'" }));
        }

        // Finally call the super.
        super.onPrepare();
    }

    // Makes the tributary agree with the current registry settings.
    private boolean reconcileTributary(Tributary pTributary) {

        boolean bChanged = false;

        if (isImpedanceUsed()) {
            if (!supportsImpedance(pTributary.getImpedance())) {
                pTributary.setImpedance(getDefaultImpedance());
                bChanged = true;
            }
        } else {
            // When impedance is not used, the tributary is reset to ImpedanceType.NONE, since
            // getDefaultImpedance returns that for an empty list.
            if (pTributary.getImpedance() != getDefaultImpedance()) {
                pTributary.setImpedance(getDefaultImpedance());
                bChanged = true;
            }
        }

        if (isEncodingUsed()) {
            if (!supportsEncoding(pTributary.getEncoding())) {
                pTributary.setEncoding(getDefaultEncoding());
                bChanged = true;
            }
        } else {
            if (pTributary.getEncoding() != getDefaultEncoding()) {
                pTributary.setEncoding(getDefaultEncoding());
                bChanged = true;
            }
        }

        if (isLineLengthUsed()) {
            // Out-of-range lengths fall back to the range start.
            if (!supportsLineLength(pTributary.getLineLength())) {
                pTributary.setLineLength(getDefaultLineLength());
                bChanged = true;
            }
        } else {
            // When line length is unused the default is 0, so this resets any nonzero length to 0
            // and reports a change.
            if (pTributary.getLineLength() != 0) {
                bChanged = bChanged || (pTributary.getLineLength() != getDefaultLineLength());
                pTributary.setLineLength(getDefaultLineLength());
            }
        }

        return bChanged;
    }

    private Tributary ensureTributary(int pIndex) {
        // An index is rejected only when it is both at or past the registry count and past the
        // list size, so tributaries already in the list stay reachable after the count shrinks.
        if (pIndex >= this.getComboBoxModel() && pIndex >= this.tributaries.size()) {
            throw new IndexOutOfBoundsException("Index out of range: Index: " + pIndex
                    + ", Size: " + this.getComboBoxModel());
        }

        // Missing entries are created up to the index, numbered from 1, and each is reconciled and
        // notified through addTributary.
        while (pIndex >= this.tributaries.size()) {
            // Fill the list up to the requested index.
            Tributary emptyTributary = new Tributary();
            emptyTributary.setIndex(this.tributaries.size() + 1);
            addTributary(emptyTributary);
        }

        return (Tributary)tributaries.get(pIndex);
    }

    private static void throwError(String what) {
        throw new MatchException(what);
    }

    private static String describeTributary(int index, String what) {
        // Numbers the tributary from 1. Example: index 0 gives "Tributary 1 name".
        return ("Tributary " + (1 + index) + " " + what);
    }

    private void throwTributaryError(int index, String what) {
        // Uses the tributary's stored number, not the index, in the message.
        throw new MatchException(what + " for Tributary " + getChannelWeight(index));
    }

    /**
     * Copies this group's settings onto pRhs and returns a description of each setting changed;
     * pRhs is in synchronizing mode for the duration.
     */
    public final String[] listNames(NameResolver pRhs, wmt.common.framework.ProtectionType pIgnoredProtectionType) {
        if (pRhs instanceof TributaryGroup) {
            TributaryGroup pModelTrib = (TributaryGroup)pRhs;

            List result = new ArrayList();

            pModelTrib.setBatching(true);

            MuxMode muxMode = getChannelConfig();

            // Sync Tributary Mode
            if (!muxMode.isCompatibleWith(pModelTrib.getChannelConfig())) {
                try {
                    pModelTrib.setMuxMode(muxMode);
                    result.add("Tributary mode");
                } catch (Exception e) {
                    throwError("tributary mode");
                }
            }

            CapacityType rate = getText();

            if (!rate.equals(pModelTrib.getText())) {
                try {
                    pModelTrib.setCurrentChannel(rate);
                    result.add("Tributary type");
                } catch (Exception e) {
                    throwError("tributary type");
                }
            }

            // The loop covers this group's count; the target is assumed to accept the same indices
            // through ensureTributary.
            for (int i = 0; i < getComboBoxModel(); i++) {
                // Sync tributary commisioned state
                boolean value = isTributaryCommissioned(i);

                if (value != pModelTrib.isTributaryCommissioned(i)) {
                    try {
                        pModelTrib.setTributaryCommissioned(i, value);
                        result.add(describeTributary(i, "commissioned state"));
                    } catch (Exception e) {
                        // Synchronizing mode is turned off before throwing, so the target is not
                        // left in that state.
                        pModelTrib.setBatching(false);
                        throwTributaryError(i, "commissioned state");
                    }
                }

                // Sync tributary name
                String name = getChannelName(i);

                if (!name.equals(pModelTrib.getChannelName(i))) {
                    try {
                        pModelTrib.setTributaryName(i, name);
                        result.add(describeTributary(i, "name"));
                    } catch (Exception e) {
                        pModelTrib.setBatching(false);
                        throwTributaryError(i, "name");
                    }
                }

                // Setup tributary line length
                if (isLineLengthUsed()) {
                    long length = getLineLength(i);

                    if (length != pModelTrib.getLineLength(i)) {
                        try {
                            pModelTrib.setTributaryLineLength(i, length);
                            result.add(describeTributary(i, "line length"));
                        } catch (IllegalStateException e) {
                            // Unlike the branches above, synchronizing mode is left on when this
                            // error is thrown.
                            throwTributaryError(i, "line length");
                        }
                    }
                }
            }

            pModelTrib.setBatching(false);

            String[] stringArray = (String[])result.toArray(new String[result.size()]);

            return stringArray;
        } else {
            assert false : "Cannot synchronize with " + pRhs;
            return (null);
        }
    }

    //----------------------------------------------------------------
    /**
     * Add a new tributary to the group. <P>
     *
     *@param  pTributary         the tributary to be added.
     */
    public final void addTributary(Tributary pTributary) {

        // Reconcile the tributary.
        reconcileTributary(pTributary);

        // Add the tributary to the end of the list, and raise the change.
        tributaries.add(pTributary);
        notifyWith(true);
    }

    //----------------------------------------------------------------
    /**
     * Retrieves a tributary of the group. <P>
     *
     *@param  iIndex             the tributary index to be selected.
     */
    public final Tributary getTributaryAt(int iIndex) {

        return (Tributary)(tributaries.get(iIndex));
    }

    //----------------------------------------------------------------
    /**
     * Removes all tributaries from the group. <P>
     */
    public final void onOk() {

        // Clears the list without notifying; later lookups rebuild default tributaries on demand
        // through ensureTributary.
        tributaries.clear();
    }

    /**
     * The selected capacity, under the name DeviceChannels gives it.
     */
    public final CapacityType describe() {
        return getDefaultChannel();
    }

    /**
     * The capacity value of a tributary, under the name DeviceChannels gives it.
     */
    public final long getChannelRate(int tributarySel) {
        return getTributaryLineLength(tributarySel);
    }
}
