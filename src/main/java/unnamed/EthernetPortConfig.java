/*
 * Reads the port's maximum packet size and VLAN tagging capabilities, then reads and writes the
 * settings rows of four tributary ports, instances 1 to 4, through the shared port model. onReport
 * stores the capabilities in maxPacketSize and vlanTagging. These two values decide which rows are
 * requested and how read values are checked. Read results are collected per port in onNotice into
 * a fresh four-element array, which is handed to the model when port 4 arrives. Writes start at
 * port 1 in onSubmit and advance one port per onAdjust call until all four are sent.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

/**
 * Reads the Ethernet port capabilities and reads and writes the settings of the four tributary ports.
 */
public final class EthernetPortConfig extends TerminalTransaction {
    /**
     * Shared model: it receives the capabilities and the read port array, and it supplies the
     * ports to write.
     */
    private ChannelModel2         portSettings = null;
    /**
     * Decides whether the five VLAN rows are added and parsed. It is set from the capability in
     * onReport and reloaded from the model's dirty flag in onSubmit.
     */
    private boolean               vlanTagging  = false;

    /**
     * Upper bound for a port's read packet size, set in onReport.
     */
    private int                   maxPacketSize;

    /**
     * The 1-based port instance being written; it also indexes tributaries as currentTributary -
     * 1.
     */
    private int                   currentTributary;
    private int                   tributaryCount;
    private int                   tributaryIndex;
    /**
     * Filled by onNotice while reading, one entry per port, and passed to the model after port 4.
     */
    private EthernetPort[]     tributaryConfigs;
    /**
     * Ports taken from the model in onSubmit; it must hold at least four entries, since ports 1 to
     * 4 are indexed.
     */
    private EthernetPort[]     tributaries;

    public EthernetPortConfig(final String name,
                              final wmt.common.framework.ExecutionHook framework,
                              final wmt.common.framework.HasRenderer renderer,
                              final ChannelModel2 portSettings) {
        super(name, framework, renderer);
        this.portSettings = portSettings;
    }

    protected final void prepare(final ConfigStatus status) {
        // The two capabilities are added in this order because onReport reads the results by
        // position.
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigMaxPacketSizeCapability, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigVlanTaggingCapability, 0));
    }

    protected final void onReport(final Object[] results) {
        // results[0] is the packet size capability, from the first field that prepare adds.
        final IntegerValue mtuField = (IntegerValue) results[0];
        try {
            // After a rejected capability both maxPacketSize and the model hold 1532.
            portSettings.setMaxLength(mtuField.getValue());
            maxPacketSize = mtuField.getValue();
        }
        catch (final InvalidValueException ignored) {
            portSettings.setMaxLength(1532);
            maxPacketSize = 1532;
            // The message records the rejected reading next to the substituted value.
            addMessage("Ethernet Port Maximum Packet Size Capability",
                       String.valueOf(mtuField.getValue()), "1532");
        }

        final IntegerValue taggingField = (IntegerValue) results[1];
        try {
            vlanTagging = BinaryCodec.decodeAvailable(taggingField.getValue());
            // The tagging capability is kept in the model's dirty flag, which onSubmit reads back
            // into vlanTagging.
            portSettings.setDirtyFlag(vlanTagging);
        }
        catch (final InvalidValueException ignored) {
            // A value that cannot be decoded turns VLAN handling off and is reported with false as
            // the substitute.
            vlanTagging = false;
            addMessage("Ethernet Port VLAN Tagging Capability",
                       String.valueOf(taggingField.getValue()), "false");
            portSettings.setDirtyFlag(vlanTagging);
        }
    }

    protected final void onCommit(final ConfigStatus status) {
        setMode(2);
        tributaryIndex = 0;
        // The commit and the retry request the same rows, so both go through addCommonRows.
        addCommonRows(status);
    }

    protected final void onRetry(final ConfigStatus status) {
        addCommonRows(status);
    }

    /**
     * Requests instance 0 of each port row object. The five VLAN rows are included only when
     * vlanTagging is set, so onNotice looks for them under the same condition.
     */
    private void addCommonRows(final ConfigStatus status) {
        status.add(new DisplayStringObject(getReadContext(),
            MibObjectRegistry.inuEsConfigPortName, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortState, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortSpeed, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortDuplex, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortMdiX, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortFlowControl, 0));
        status.add(new IntegerValue(getReadContext(),
            MibObjectRegistry.inuEsConfigPortMaxPacketSize, 0));

        if (vlanTagging) {
            status.add(new IntegerValue(getReadContext(),
                MibObjectRegistry.inuEsConfigPortPvid, 0));
            status.add(new IntegerValue(getReadContext(),
                MibObjectRegistry.inuEsConfigPortVlanPriority, 0));
            status.add(new IntegerValue(getReadContext(),
                MibObjectRegistry.inuEsConfigPortIngressOpMode, 0));
            status.add(new IntegerValue(getReadContext(),
                MibObjectRegistry.inuEsConfigPortEgressOpMode, 0));
            status.add(new DisplayStringObject(getReadContext(),
                MibObjectRegistry.inuEsConfigPortVlanMembership, 0));
        }
    }

    protected final void onSubmit(final ConfigStatus status) {
        // The count is fixed at four ports; together with onAdjust this gives one write pass per
        // port, 1 through 4.
        tributaryCount = 4;
        currentTributary = 1;
        tributaries = portSettings.getItems();
        // Reloads vlanTagging from the model, so the write follows the model's current flag rather
        // than the capability read earlier.
        vlanTagging = portSettings.getDirtyFlag();
        addTributaryRows(status);
    }

    protected final void onAdjust(final ConfigStatus status) {
        // Example: after onSubmit writes port 1, three onAdjust calls write ports 2, 3 and 4. The
        // fourth call moves to 5, which exceeds tributaryCount, and finishes.
        ++currentTributary;
        if (currentTributary > tributaryCount) {
            finish();
        }
        else {
            addTributaryRows(status);
        }
    }

    /**
     * Builds write objects with instance currentTributary, each value taken from the matching
     * entry of tributaries. The VLAN rows follow only when vlanTagging is set.
     */
    private void addTributaryRows(final ConfigStatus status) {
        DisplayStringObject rawObj;
        IntegerValue intObj;

        rawObj = new DisplayStringObject(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortName, currentTributary);
        rawObj.setDisplayStringOrEmpty(tributaries[currentTributary - 1].getName());
        status.add(rawObj);
        intObj = new IntegerValue(getWriteContext(),
                                  MibObjectRegistry.inuEsConfigPortState, currentTributary);
        intObj.setValue(tributaries[currentTributary - 1].getPortMode().getCode());
        status.add(intObj);
        intObj = new IntegerValue(getWriteContext(),
                                  MibObjectRegistry.inuEsConfigPortSpeed, currentTributary);
        intObj.setValue(tributaries[currentTributary - 1].getSpeed().getCode());
        status.add(intObj);
        intObj = new IntegerValue(getWriteContext(),
                                  MibObjectRegistry.inuEsConfigPortDuplex, currentTributary);
        intObj.setValue(tributaries[currentTributary - 1].getConnector().getCode());
        status.add(intObj);
        intObj = new IntegerValue(getWriteContext(),
                                  MibObjectRegistry.inuEsConfigPortMdiX, currentTributary);
        intObj.setValue(tributaries[currentTributary - 1].getFlowControl().getCode());
        status.add(intObj);
        intObj = new IntegerValue(getWriteContext(),
                                  MibObjectRegistry.inuEsConfigPortFlowControl, currentTributary);
        // The boolean is written as 1 for true and 2 for false.
        intObj.setValue((tributaries[currentTributary - 1].isPromiscuous()) ? 1 : 2);
        status.add(intObj);

        if (vlanTagging) {
            intObj = new IntegerValue(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortPvid, currentTributary);
            intObj.setValue(tributaries[currentTributary - 1].getVlanId());
            status.add(intObj);
            intObj = new IntegerValue(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortVlanPriority, currentTributary);
            intObj.setValue(tributaries[currentTributary - 1].getPriority());
            status.add(intObj);
            intObj = new IntegerValue(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortIngressOpMode, currentTributary);
            intObj.setValue(tributaries[currentTributary - 1].getDuplex().getCode());
            status.add(intObj);
            intObj = new IntegerValue(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortEgressOpMode, currentTributary);
            intObj.setValue(tributaries[currentTributary - 1].getStpMode().getCode());
            status.add(intObj);
            rawObj = new DisplayStringObject(getWriteContext(),
                                      MibObjectRegistry.inuEsConfigPortVlanMembership, currentTributary);
            rawObj.setDisplayStringOrEmpty(tributaries[currentTributary - 1].getTag());
            status.add(rawObj);
        }
    }

    protected final void onNotice(final Object[] results) {
        // The port number comes from the first part of the name object's instance. The other rows
        // are looked up by object only and are taken as belonging to the same port.
        final BaseObject portObject = ObjectRequestSender
            .findObject(results, MibObjectRegistry.inuEsConfigPortName);
        final DottedNumber objInstance = portObject.getInstance();
        final int portNum = objInstance.getPartValue(0);

        // Port 1 must be handled first in each pass, because only its notice creates the four
        // entries that the other ports fill.
        if (portNum == 1) {
            tributaryConfigs = new EthernetPort[4];
            tributaryConfigs[0] = new EthernetPort();
            tributaryConfigs[1] = new EthernetPort();
            tributaryConfigs[2] = new EthernetPort();
            tributaryConfigs[3] = new EthernetPort();
        }

        tributaryConfigs[portNum - 1].setPortNumber(portNum);

        final DisplayStringObject nameField = (DisplayStringObject) ObjectRequestSender
            .findObject(results, MibObjectRegistry.inuEsConfigPortName);
        String portName = nameField.getDisplayString();
        try {
            tributaryConfigs[portNum - 1].setName(portName);
        }
        catch (final Exception ignored) {
            // If the read name is rejected, it is replaced by the result of prefixOf with a limit
            // of 60 and set again; a second rejection here is not caught.
            portName = prefixOf("Tributary " + portNum + " name", portName,
                                60);
            tributaryConfigs[portNum - 1].setName(portName);
        }

        final IntegerValue stateField = (IntegerValue) ObjectRequestSender.findObject(results,
                                            MibObjectRegistry.inuEsConfigPortState);
        try {
            final PortMode state = PortMode.fromValue(stateField.getValue());
            tributaryConfigs[portNum - 1].setPortMode(state);
        }
        catch (final Exception ignored) {
            assert false;
            // An unknown code falls back to a default value. The speed, duplex and MDI-X reads
            // below follow the same pattern.
            tributaryConfigs[portNum - 1].setPortMode(PortMode.INVALID);
        }

        final IntegerValue speedField = (IntegerValue) ObjectRequestSender.findObject(results,
                                            MibObjectRegistry.inuEsConfigPortSpeed);
        try {
            final EthernetSpeed speed = EthernetSpeed.forValue(speedField.getValue());
            tributaryConfigs[portNum - 1].setSpeed(speed);
        }
        catch (final Exception ignored) {
            assert false;
            tributaryConfigs[portNum - 1].setSpeed(EthernetSpeed.AUTO);
        }

        final IntegerValue duplexField = (IntegerValue) ObjectRequestSender.findObject(results,
                                            MibObjectRegistry.inuEsConfigPortDuplex);
        try {
            final DuplexMode duplex = DuplexMode.forValue(duplexField.getValue());
            tributaryConfigs[portNum - 1].setConnector(duplex);
        }
        catch (final Exception ignored) {
            assert false;
            tributaryConfigs[portNum - 1].setConnector(DuplexMode.auto);
        }

        final IntegerValue mdixField = (IntegerValue) ObjectRequestSender.findObject(results,
                                            MibObjectRegistry.inuEsConfigPortMdiX);
        try {
            final MdiMode mdiMode = MdiMode.fromValue(mdixField.getValue());
            tributaryConfigs[portNum - 1].setFlowControl(mdiMode);
        }
        catch (final Exception ignored) {
            assert false;
            tributaryConfigs[portNum - 1].setFlowControl(MdiMode.AUTO);
        }

        final IntegerValue flowField = (IntegerValue) ObjectRequestSender.findObject(results,
                                            MibObjectRegistry.inuEsConfigPortFlowControl);
        try {
            final boolean flowControl = BinaryCodec.decodeTruth(flowField.getValue());
            tributaryConfigs[portNum - 1].setPromiscuous(flowControl);
        }
        catch (final Exception ignored) {
            // Any decode failure leaves the flag false, without a message.
            tributaryConfigs[portNum - 1].setPromiscuous(false);
        }

        final IntegerValue packetSizeField = (IntegerValue) ObjectRequestSender
            .findObject(results, MibObjectRegistry.inuEsConfigPortMaxPacketSize);
        try {
            final int packetSize = packetSizeField.getValue();
            // A size above the capability read in onReport goes to the same fallback as a value
            // the setter rejects. Example: with a capability of 1532, a reading of 2000 stores 64.
            if (packetSize > maxPacketSize) {
                throw new IllegalArgumentException();
            }

            tributaryConfigs[portNum - 1].setMaxFrameSize(packetSize);
        }
        catch (final IllegalArgumentException ignored) {
            tributaryConfigs[portNum - 1].setMaxFrameSize(64);
        }

        if (vlanTagging) {
            final IntegerValue pvidField = (IntegerValue) ObjectRequestSender
                .findObject(results, MibObjectRegistry.inuEsConfigPortPvid);
            try {
                final int pvid = pvidField.getValue();
                tributaryConfigs[portNum - 1].setVlanId(pvid);
            }
            catch (final IllegalArgumentException ignored) {
                // A rejected PVID is reported and replaced by 10.
                addMessage("Ethernet Port " + portNum + " PVID",
                           String.valueOf(pvidField.getValue()), String
                               .valueOf(10));
                tributaryConfigs[portNum - 1].setVlanId(1 + 9);
            }

            final IntegerValue priorityField = (IntegerValue) ObjectRequestSender
                .findObject(results,
                            MibObjectRegistry.inuEsConfigPortVlanPriority);
            int vlanPriority = priorityField.getValue();
            // Only priorities from 0 to 7 are accepted. For example, a reading of 9 is reported
            // and stored as 0.
            if (vlanPriority < 0 || vlanPriority > 7) {
                addMessage("Ethernet Port " + portNum + " VLAN Priority ",
                           String.valueOf(priorityField.getValue()), String
                               .valueOf(0));
                vlanPriority = 0;
            }
            tributaryConfigs[portNum - 1]
                .setPriority(vlanPriority);

            final IntegerValue ingressField = (IntegerValue) ObjectRequestSender
                .findObject(results,
                            MibObjectRegistry.inuEsConfigPortIngressOpMode);
            try {
                final VlanTagMode ingressMode = VlanTagMode.fromIndex(ingressField.getValue());
                tributaryConfigs[portNum - 1].setDuplex(ingressMode);
            }
            catch (final IllegalArgumentException ignored) {
                // An unknown ingress index falls back to TRANSPARENT with a message. Egress is
                // handled the same way below.
                final VlanTagMode mode = VlanTagMode.TRANSPARENT;
                addMessage("Ethernet Port " + portNum + " Ingress Mode",
                           String.valueOf(ingressField.getValue()), mode.toString());
                tributaryConfigs[portNum - 1].setDuplex(mode);
            }

            final IntegerValue egressField = (IntegerValue) ObjectRequestSender
                .findObject(results,
                            MibObjectRegistry.inuEsConfigPortEgressOpMode);
            try {
                final VlanEgressMode egressMode = VlanEgressMode.forIndex(egressField.getValue());
                tributaryConfigs[portNum - 1].setStpMode(egressMode);
            }
            catch (final IllegalArgumentException ignored) {
                final VlanEgressMode mode = VlanEgressMode.TRANSPARENT;
                addMessage("Ethernet Port " + portNum + " Egress Mode",
                           String.valueOf(egressField.getValue()), mode.toString());
                tributaryConfigs[portNum - 1].setStpMode(mode);
            }

            final DisplayStringObject vlansField = (DisplayStringObject) ObjectRequestSender
                .findObject(results,
                            MibObjectRegistry.inuEsConfigPortVlanMembership);
            final String vlans = vlansField.getDisplayString();
            try {
                tributaryConfigs[portNum - 1].setTag(vlans);
            }
            catch (final Exception ignored) {
                tributaryConfigs[portNum - 1].setName(portName);
            }
        }

        // Port 4's notice closes the read pass: the four entries replace the model's items and the
        // transaction finishes. A pass that never delivers port 4 does not finish here.
        if (portNum == 4) {
            portSettings.setItems(tributaryConfigs);
            finish();
        }
    }
}
