/*
 * Reads the auxiliary port count and each port's channel settings from the terminal into a
 * PortConfiguration, then writes those settings back one port at a time. prepare asks for the port
 * count, and onReport resizes the settings to it. onCommit queues eleven per-port reads, whose
 * results arrive in onNotice in the order they were added. On write, onSubmit starts at port 1 and
 * each onAdjust moves to the next port until portCount is passed, then finishes. Values that
 * cannot be decoded fall back to defaults and are reported as messages, so the read does not stop.
 */
package unnamed;


/**
 * Reads and writes the auxiliary port settings.
 */
public final class AuxiliaryPortConfig extends TerminalTransaction {
    private int count = 0;

    /**
     * 1-based number of the port whose write requests are being queued; onSubmit sets it to 1 and
     * onAdjust advances it.
     */
    private int currentPort;

    /**
     * Shared port model that the reads fill and the writes are built from; every per-port call
     * uses the 0-based index port - 1.
     */
    private final PortConfiguration settings;

    /**
     * Number of ports to write. Only onSubmit sets it, taking it from the settings, so the loop
     * bound does not change while a write runs.
     */
    private int portCount;

    public AuxiliaryPortConfig(final String name, final wmt.common.framework.ExecutionHook stack,
            final wmt.common.framework.HasRenderer controller, final PortConfiguration settings) {
        super(name, stack, controller);
        // A null settings object is rejected here, since every callback dereferences it.
        Preconditions.checkNotNull(settings);
        this.settings = settings;
    }

    @Override
    protected final void prepare(final ConfigStatus status) {
        // Instance 0 requests the single port-count value; its result reaches onReport as
        // values[0].
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanNumberOfPorts, 0));
    }

    @Override
    protected final void onReport(final Object[] values) {
        final IntegerValue result = (IntegerValue) values[0];

        // The port list is reset to the reported count before any per-port values are stored.
        this.settings.resetPorts(result.getValue());
    }

    @Override
    protected final void onCommit(final ConfigStatus status) {
        this.setMode(2);
        this.count = 0;
        // The add order fixes the indexes that onNotice reads: 0 data bits, 1 parity, 2 rate, 3
        // stop bits, 4 async port type, 5 commissioned, 6 name, 7 port type, 8 in clock source, 9
        // Rx phase, 10 Tx phase.
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanAsyncPortDataBits, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanAsyncPortParity, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanAsyncPortRate, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanAsyncPortStopBits, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanAsyncPortType, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanPortCommissioned, 0));
        status.add(new DisplayStringObject(this.getReadContext(),
                MibObjectRegistry.auxConfigChanPortName, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanPortType, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanSyncInClockSource, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanSyncRxClockPhase, 0));
        status.add(new IntegerValue(this.getReadContext(),
                MibObjectRegistry.auxConfigChanSyncTxClockPhase, 0));
    }

    @Override
    protected final void onNotice(final Object[] values) {
        final DottedNumber instance;
        final int port;
        final int index0;

        // The port number is the first part of the row's instance, so a row with instance 3
        // updates index 2 in the settings.
        instance = ((BaseObject) values[0]).getInstance();
        port = instance.getPartValue(0);
        index0 = port - 1;

        try {
            final int minRate;
            final int maxRate;

            // values[3] and values[0] are passed as the two bounds, together with the parsed
            // parity. An IllegalArgumentException from the settings is caught here, so the
            // remaining fields of the row are still applied.
            minRate = ((IntegerValue) values[3]).getValue();
            maxRate = ((IntegerValue) values[0]).getValue();
            this.settings.configurePortRate(index0, minRate, maxRate,
                    this.parseParity(values[1], port));
        } catch (final IllegalArgumentException e) {
            final DataInterval ppe;

            ppe = this.settings.getPortRateEntry(index0);
            // When the port has no earlier rate entry, the failure produces no message.
            if (ppe != null) {
                this.reportError(port, "async port settings", "Unknown", ppe.toString());
            }
        }

        // The port is enabled from the commissioned value, which falls back to true when it cannot
        // be decoded.
        this.settings.setPortEnabled(index0, this.parseCommissioned(values[5],
                port));
        this.settings.setPortLabel(index0,
                ((DisplayStringObject) values[6]).getDisplayString());
        try {
            this.settings.setPortRate(index0, ((IntegerValue) values[2]).getValue());
        } catch (final IllegalArgumentException e) {
            // A rejected rate is reported with Default as the value used.
            this.reportError(port, "port rate", "Unknown", "Default");
        }

        ExecutionMode type;

        type = this.parsePortType(values[7], port);
        // A port whose mode is NMS cannot be ASYNC, so that type is switched to SYNC and a message
        // is added. This also covers an unknown type code, because parsePortType maps it to ASYNC.
        if (this.settings.getPortMode(index0).equals(ViewMode.NMS)
                && type.equals(ExecutionMode.ASYNC)) {
            type = ExecutionMode.SYNC;
            this.addError("Changed 'Auxiliary port " + port + "' from 'Port Type "
                    + ExecutionMode.ASYNC.getDescription()
                    + " to 'Port Type " + type
                    + "', because this port type is not possible with ' Function "
                    + ViewMode.NMS.getDescription() + "'!");
        }
        this.settings.setPortType(index0, type);

        // Every port read from the terminal is marked inactive.
        this.settings.setPortActive(index0, false);
        this.settings.setPortFilter(index0, this.parseAsyncPortType(values[4],
                port));
        this.settings.setPortSetting(index0, this.parseClockSource(values[8],
                port));
        this.settings.setPortProfile(index0, this.parseClockPhase(values[9],
                port, "Rx"));
        this.settings.setPortLimit(index0, this.parseClockPhase(values[10],
                port, "Tx"));
    }

    /**
     * Maps a phase code to an EdgeType. An unknown code gives rising and a message that names the
     * Rx or Tx direction.
     */
    private EdgeType parseClockPhase(final Object value, final int port,
            final String direction) {
        EdgeType phase;

        // The cast sits outside the try, so only a failed lookup is turned into a default.
        final IntegerValue temp = (IntegerValue) value;

        try {
            phase = EdgeType.fromValue(temp.getValue());
        } catch (final Exception e) {
            phase = EdgeType.rising;
            this.reportError(port, direction + " clock phase",
                    "Unknown (" + temp.getValue() + ")", phase + "");
        }
        return phase;
    }

    /**
     * Maps the sync clock source code. An unknown code falls back to PortSetting.DEFAULT and adds
     * a message.
     */
    private PortSetting parseClockSource(final Object value, final int port) {
        PortSetting source;

        final IntegerValue temp = (IntegerValue) value;

        try {
            source = PortSetting.forValue(temp.getValue());
        } catch (final Exception e) {
            source = PortSetting.DEFAULT;
            this.reportError(port, "sync clock source",
                    "Unknown (" + temp.getValue() + ")", source + "");
        }
        return source;
    }

    /**
     * Maps the port type code through fromIndex. An unknown code falls back to ASYNC and adds a
     * message.
     */
    private ExecutionMode parsePortType(final Object value, final int port) {
        ExecutionMode type;

        final IntegerValue temp = (IntegerValue) value;

        try {
            type = ExecutionMode.fromIndex(temp.getValue());
        } catch (final Exception e) {
            type = ExecutionMode.ASYNC;
            this.reportError(port, "port type", "Unknown ("
                    + temp.getValue() + ")", type + "");
        }
        return type;
    }

    /**
     * Decodes the commissioned flag. A value that cannot be decoded counts as true and is
     * reported.
     */
    private boolean parseCommissioned(final Object value, final int port) {
        boolean state;

        final IntegerValue temp = (IntegerValue) value;

        try {
            state = BinaryCodec.decodeTruth(temp.getValue());
        } catch (final Exception e) {
            state = true;
            this.reportError(port, "port commissioned",
                    "Unknown (" + temp.getValue() + ")", state + "");
        }
        return state;
    }

    /**
     * Maps the async port type code. An unknown code falls back to RS232 and adds a message.
     */
    private SerialInterfaceType parseAsyncPortType(final Object value,
            final int port) {
        SerialInterfaceType type;

        final IntegerValue temp = (IntegerValue) value;

        try {
            type = SerialInterfaceType.fromValue(temp.getValue());
        } catch (final Exception e) {
            type = SerialInterfaceType.RS232;
            this.reportError(port, "async port type", "Unknown ("
                    + temp.getValue() + ")", type + "");
        }
        return type;
    }

    /**
     * Maps the parity code. An unknown code falls back to NO_PARITY and adds a message.
     */
    private ParityMode parseParity(final Object value, final int port) {
        ParityMode parity;

        final IntegerValue temp = (IntegerValue) value;

        try {
            parity = ParityMode.fromValue(temp.getValue());
        } catch (final Exception e) {
            parity = ParityMode.NO_PARITY;
            this.reportError(port, "parity", "Unknown (" + temp.getValue()
                    + ")", parity + "");
        }
        return parity;
    }

    /**
     * Builds one message whose title names the port and the parameter; for example, port 2 and
     * parity give 'Auxiliary port 2 parity'. The message also carries the error text and the value
     * used instead.
     */
    private void reportError(final int port, final String parameter,
            final String error, final String defaultValue) {
        this.addMessage(
                "Auxiliary port " + port + " " + parameter, error,
                defaultValue);
    }

    @Override
    protected final void onSubmit(final ConfigStatus status) {
        // Port 1 is queued at once. Even with a count of 0, one round of writes is sent before the
        // first onAdjust finishes.
        this.portCount = this.settings.getItems2();
        this.currentPort = 1;
        this.addPortRequests(status);
    }

    @Override
    protected final void onAdjust(final ConfigStatus status) {
        // Runs after each port's round. With portCount 3, the rounds go 1, 2, 3, and the call that
        // raises currentPort to 4 finishes.
        this.currentPort++;
        if (this.currentPort > this.portCount) {
            this.finish();
        } else {
            this.addPortRequests(status);
        }
    }

    /**
     * Adds the write requests for the current port.
     * 
     * @param status
     *            the status to add the requests to
     */
    private void addPortRequests(final ConfigStatus status) {
        final int index0;

        index0 = this.currentPort - 1;

        DataInterval portRateEntry;

        portRateEntry = this.settings.getPortRateEntry(index0);
        // A port with no rate entry still gets all its writes, using a DataInterval built from 1,
        // 8, NO_PARITY and 0.
        if (portRateEntry == null) {
            portRateEntry = new DataInterval(1, 8,
                    ParityMode.NO_PARITY, 0);
        }

        IntegerValue interfaceComm;
        IntegerValue portType;
        IntegerValue dataBits;
        IntegerValue parity;
        IntegerValue portRate;
        IntegerValue stopBits;
        IntegerValue portLimit;
        IntegerValue inClockSource;
        IntegerValue rxClockPhase;
        IntegerValue txClockPhase;
        DisplayStringObject interfaceName;

        interfaceComm = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanPortCommissioned, this.currentPort);
        // Commissioned is written as 1 for an enabled port and 2 otherwise.
        interfaceComm.setValue(this.settings.isPortEnabled(index0) ? 1 : 2);
        status.add(interfaceComm);

        interfaceName = new DisplayStringObject(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanPortName, this.currentPort);
        interfaceName.setDisplayStringOrEmpty(this.settings
                .getPortLabel(index0));
        status.add(interfaceName);

        portType = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanPortType, this.currentPort);
        portType.setValue(this.settings.getPortType(index0).getCode());
        status.add(portType);

        dataBits = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanAsyncPortDataBits, this.currentPort);
        // Data bits are written from the entry's stop value; stop bits, further down, come from
        // its start value.
        dataBits.setValue(portRateEntry.getStop());
        status.add(dataBits);

        parity = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanAsyncPortParity, this.currentPort);

        // Parity is taken from the entry's data field and written as its code.
        parity.setValue(portRateEntry.getData().getCode());
        status.add(parity);

        portRate = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanAsyncPortRate, this.currentPort);
        // The rate written is the port's bit rate, which is kept apart from the rate entry.
        portRate.setValue(this.settings.getPortBitRate(index0));
        status.add(portRate);

        stopBits = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanAsyncPortStopBits, this.currentPort);
        stopBits.setValue(portRateEntry.getStart());
        status.add(stopBits);

        portLimit = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanAsyncPortType, this.currentPort);

        // The async port type object is filled from the port filter. The same pairing holds below:
        // the in clock source comes from the port setting, the Rx phase from the profile and the
        // Tx phase from the limit.
        portLimit.setValue(this.settings.getPortFilter(index0).getCode());
        status.add(portLimit);

        inClockSource = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanSyncInClockSource, this.currentPort);
        inClockSource.setValue(this.settings.getPortSetting(index0).getCode());
        status.add(inClockSource);

        rxClockPhase = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanSyncRxClockPhase, this.currentPort);
        rxClockPhase.setValue(this.settings.getPortProfile(index0).getCode());
        status.add(rxClockPhase);

        txClockPhase = new IntegerValue(this.getWriteContext(),
                MibObjectRegistry.auxConfigChanSyncTxClockPhase, this.currentPort);
        txClockPhase.setValue(this.settings.getPortLimit(index0).getCode());
        status.add(txClockPhase);
    }
}
