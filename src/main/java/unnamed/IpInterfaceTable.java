/*
 * Reads and writes the device's IP interface table through MIB objects and keeps it in step with
 * an InterfaceAddressModel. Reading starts in onCommit and moves on one step per onRetry, each
 * step requesting the six columns at the current index. onNotice parses each returned set of six
 * values into a RouteConfig and stores it in the slot for that interface's row number, and onAbort
 * pushes the collected rows into the model. Writing starts in onSubmit from the model's config
 * array, and onAdjust moves on one row per step until finish. Values that cannot be parsed fall
 * back to defaults and are reported through addMessage or addError.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.HasRenderer;

public final class IpInterfaceTable extends TerminalTransaction
{
    /**
     * Eighteen slots, indexed by interface row number minus one. A slot still null after reading
     * makes onAbort stop with a warning.
     */
    private final List rows = new ArrayList();
    /**
     * 1-based index of the row being written. It serves both as the MIB instance and as the
     * interfaceRows index plus one.
     */
    private int currentRow;
    /**
     * Snapshot taken from the model in onSubmit. onAdjust compares currentRow with its length to
     * decide when writing ends.
     */
    private RouteConfig[] interfaceRows;
    private final InterfaceAddressModel interfaceModel;
    /**
     * Instance used for read requests: reset to 0 by onCommit and raised by one on each onRetry.
     */
    private int ruleIndex;
    /**
     * Limits the format-upgrade error to once per object, because onCommit does not reset this
     * flag.
     */
    private boolean upgradeNotified = false;

    public IpInterfaceTable(final String name, final wmt.common.framework.ExecutionHook session, final wmt.common.framework.HasRenderer renderers,
                            final InterfaceAddressModel interfaceAddressModel)
    {
        super(name, session, renderers);

        Preconditions.checkNotNull(interfaceAddressModel);

        interfaceModel = interfaceAddressModel;
    }

    protected final void onCommit(final ConfigStatus context)
    {
        setMode(2);

        // Every slot is reset to null so rows from an earlier read cannot survive. onNotice fills
        // slots by row number, and onAbort treats any slot left null as a failure.
        rows.clear();
        for(int i=0; i<18; i++)
        {
            rows.add(null);
        }

        ruleIndex = 0;
        // Model addresses are cleared before new rows are read back into it.
        interfaceModel.clearAddresses();

        emitRowFields(context);
    }
    
    protected final void onRetry(final ConfigStatus context)
    {
    	ruleIndex++;
    	
    	emitRowFields(context);
    }

    /**
     * Queues read requests for all six columns at instance ruleIndex. onNotice depends on this
     * exact order: values[0] is the interface type and values[5] is the OSPF area.
     */
    private void emitRowFields(final ConfigStatus context) {
    	final IntegerValue interfaceField = new IntegerValue(getReadContext(),
    			MibObjectRegistry.ipConfigAdEntInterface,
                ruleIndex);
    	context.add(interfaceField);

        final OctetStringField addressField = new OctetStringField(getReadContext(),
        		MibObjectRegistry.ipConfigAdEntAddress,
                ruleIndex);
        context.add(addressField);

        final OctetStringField netmaskField = new OctetStringField(getReadContext(),
        		MibObjectRegistry.ipConfigAdEntNetMask,
                ruleIndex);
        context.add(netmaskField);

        final IntegerValue ripModeField = new IntegerValue(getReadContext(),
        		MibObjectRegistry.ipConfigAutoroutingRipEnable,
                ruleIndex);
        context.add(ripModeField);

        final IntegerValue ospfEnabledField = new IntegerValue(getReadContext(),
        		MibObjectRegistry.ipConfigAutoroutingOspfEnable,
                ruleIndex);
        context.add(ospfEnabledField);

        final OctetStringField ospfAreaField = new OctetStringField(getReadContext(),
        		MibObjectRegistry.ipConfigAutoroutingOspfArea,
                ruleIndex);
        context.add(ospfAreaField);
    }

    protected final void onSubmit(final ConfigStatus context)
    {
        // Rows are written at instances 1..n, matching the interfaceRows index plus one.
        // interfaceRows must hold at least one entry, because emitEntries reads element 0 straight
        // away.
        currentRow = 1;

        interfaceRows = interfaceModel.toConfigArray();

        emitEntries(context);
    }

    protected final void onAdjust(final ConfigStatus context)
    {
        currentRow++;

        // Example: with three rows, successive calls write rows 1, 2 and 3. The adjust that raises
        // currentRow to 4 calls finish instead.
        if(currentRow <= interfaceRows.length)
        {
            emitEntries(context);
        }
        else
        {
            finish();
        }
    }

    private void emitEntries(final ConfigStatus sequencer)
    {
        // getAddress on a RouteConfig yields its InterfaceType. Its code goes into the interface
        // column, and it is compared with ETHERNET below.
        final RouteConfig row = interfaceRows[currentRow - 1];

        final IntegerValue interfaceField = new IntegerValue(getWriteContext(),
        		MibObjectRegistry.ipConfigAdEntInterface,
                currentRow);
        interfaceField.setValue(row.getAddress().getCode());
        sequencer.add(interfaceField);

        final OctetStringField addressField = new OctetStringField(getWriteContext(),
        		MibObjectRegistry.ipConfigAdEntAddress,
                currentRow);
        addressField.setData(row.getGateway().toBytes());
        sequencer.add(addressField);

        final OctetStringField netmaskField = new OctetStringField(getWriteContext(),
        		MibObjectRegistry.ipConfigAdEntNetMask,
                currentRow);
        netmaskField.setData(row.getMask().toBytes());
        sequencer.add(netmaskField);

        final IntegerValue ripModeField = new IntegerValue(getWriteContext(),
        		MibObjectRegistry.ipConfigAutoroutingRipEnable,
                currentRow);
        ripModeField.setValue(row.getMetric().getCode());
        sequencer.add(ripModeField);

        final IntegerValue ospfEnabledField = new IntegerValue(getWriteContext(),
        		MibObjectRegistry.ipConfigAutoroutingOspfEnable,
                currentRow);
        // OSPF enable is written in the SNMP TruthValue encoding, 1 for true and 2 for false. The
        // read path hands this value to BinaryCodec.decodeTruth.
        ospfEnabledField.setValue(row.isEnabled() ? 0x01 : 0x02);
        sequencer.add(ospfEnabledField);

        // The OSPF area column is written only for the Ethernet row. It uses the model's area when
        // isRipActive holds, and a new default area otherwise.
        if(row.getAddress() == InterfaceType.ETHERNET)
        {
            final OctetStringField ospfAreaField = new OctetStringField(getWriteContext(),
            		MibObjectRegistry.ipConfigAutoroutingOspfArea,
                    currentRow);
            if(interfaceModel.isRipActive())
            {
                // onNotice stores the Ethernet row's area with setDefaultRoute, and this reads it
                // back through getDefaultRoute.
                ospfAreaField.setData(interfaceModel.getDefaultRoute().getOctets());
            }
            else
            {
                ospfAreaField.setData(new OspfArea().getOctets());
            }
            sequencer.add(ospfAreaField);
        }
    }

    protected final void onNotice(final Object[] values)
    {
        final BaseObject fieldOneObject = (BaseObject) values[0];
        final DottedNumber fieldOneInstance = fieldOneObject.getInstance();
        // The first part of the first column's instance identifies the row being reported.
        final int currentInstance = fieldOneInstance.getPartValue(0);

        final InterfaceType interfaceType;
        final Ipv4Address address;
        final Ipv4Address netmask;
        final boolean ospfEnabled;
        final RipVersion rip;
        final OspfArea ospfArea;

        // A null type means neither the code nor the instance mapped to an interface. The row is
        // then skipped, and its slot keeps whatever it held.
        interfaceType = parseInterfaceType(values[0], currentInstance);

        if(interfaceType != null)
        {
            address = parseIpAddress(values[1], currentInstance);
            netmask = parseSubnetMask(values[2], currentInstance);
            rip = parseRipMode(values[3], currentInstance);
            ospfEnabled = parseOspfEnabled(values[4], currentInstance);

            // Row numbers are 1-based, so a type with row number 1 lands in slot 0. The MTU is
            // always stored as 1500, because no MTU column is read.
            final int index = interfaceType.getRowNumber();

            final RouteConfig row = new RouteConfig(interfaceType,
                                                      address,
                                                      netmask,
                                                      ospfEnabled,
                                                      rip,
                                                      MtuSize.MTU_1500);

            if(row.getAddress() == InterfaceType.ETHERNET)
            {
                // Only the Ethernet row carries the OSPF area. A zero area turns the model's
                // enabled flag off, and any other area turns it on.
                ospfArea = toArea((OctetStringField)values[5]);

                interfaceModel.setDefaultRoute(ospfArea);
                interfaceModel.setEnabled(!ospfArea.isZero());
            }

            rows.set((index - 1), row);
        }

        if(currentInstance == 1)
        {
            RouteConfig baseRoutingTable = (RouteConfig) rows.get(0);

            if(baseRoutingTable == null)
            {
                final InterfaceType tempType = InterfaceType.ETHERNET;

                baseRoutingTable = new RouteConfig(tempType,
                											 Ipv4Address.parse("0.0.0.0"),
                                                             Ipv4Address.parse("255.255.255.255"),
                                                             false,
                                                             RipVersion.DEFAULT,
                                                             MtuSize.MTU_1500);

                rows.set(0, baseRoutingTable);
                interfaceModel.setDefaultRoute(new OspfArea());
                addError("Incorrect value in ethernet row, setting to defaults");
            }

            for(int index = 2; index <= rows.size(); index++)
            {
                final InterfaceType type = InterfaceType.forRowNumber(index);
                final RouteConfig entry = new RouteConfig(type, baseRoutingTable);

                entry.setGateway(new Ipv4Address("0.0.0.0"));

                rows.set((index - 1), entry);
            }
        }
    }
    
    /**
     * When OspfArea rejects the bytes with IllegalArgumentException, this falls back to a new
     * default area and records the field's text together with the replacement.
     */
    private OspfArea toArea(final OctetStringField ospfAreaField)
    {
        OspfArea ospfArea = null;
    	try
        {
            ospfArea = new OspfArea(ospfAreaField.getData());
        }
        catch (final IllegalArgumentException e)
        {
            ospfArea = new OspfArea();
            addMessage("OSPF Area number", ospfAreaField.toString(), ospfArea.toString());
        }
        
        return ospfArea;
    }

    /**
     * The value is tried as an interface code first. If fromCode rejects it, the row instance
     * itself is used as a row number. A hit there counts as an older-format row and is reported
     * once through upgradeNotified. A miss returns null, with an error naming the instance.
     */
    private InterfaceType parseInterfaceType(final Object value,
                                             final int currentInstance)
    {
        final IntegerValue objectField = (IntegerValue) value;

        InterfaceType interfaceType;

        try
        {
            interfaceType = InterfaceType.fromCode(objectField.getValue());
        }
        catch(final IllegalArgumentException ex)
        {
            interfaceType = InterfaceType.forRowNumber(currentInstance);

            if(interfaceType == null)
            {
                addError("IP Interfaces " + currentInstance + " Interface Type Unknown: " +
                             objectField.toString());
            }
            else if(!upgradeNotified)
            {
                addError("IP addressing upgraded to latest format");
                upgradeNotified = true;
            }
        }

        return interfaceType;
    }

    /**
     * Any exception while decoding yields false, plus a message showing the raw value as Unknown
     * (n).
     */
    private boolean parseOspfEnabled(final Object value,
                                     final int currentInstance)
    {
        final IntegerValue objectField = (IntegerValue) value;

        boolean ospfEnabled;

        try
        {
            ospfEnabled = BinaryCodec.decodeTruth(objectField.getValue());
        }
        catch (final Exception e)
        {
            ospfEnabled = false;
            addMessage("IP Interfaces " + currentInstance + " OSPF Enabled",
            		"Unknown (" + objectField.getValue() + ")",
                       false + "");
        }
        
        return ospfEnabled;
    }

    /**
     * Unknown codes fall back to RipVersion.DEFAULT and are reported with the raw value.
     */
    private RipVersion parseRipMode(final Object value, final int index)
    {
        final IntegerValue ripField = (IntegerValue) value;

        RipVersion rip;

        try
        {
            rip = RipVersion.fromCode(ripField.getValue());
        }
        catch (final Exception e)
        {
            rip = RipVersion.DEFAULT;
            addMessage(new StringBuffer().append("IP Interfaces ").append( index ).
            			append( " RIP Mode" ).toString(),
            			new StringBuffer().append("Unknown (").append(ripField.getValue()).append(")").toString(),
            			rip.toString());
        }
        return rip;
    }

    private Ipv4Address parseSubnetMask(final Object value,
                                               final int currentInstance)
    {
        final OctetStringField subnetMaskField = (OctetStringField) value;

        Ipv4Address subnetMask;

        try
        {
            subnetMask = Ipv4Address.fromBytes(subnetMaskField.getData());
        }
        catch (final Exception e)
        {
            subnetMask = Ipv4Address.parse("255.255.255.255");
            addMessage(new StringBuffer().append("IP Interfaces ").append( currentInstance ).
            			append(" Subnet Mask").toString(),
            			new StringBuffer().append("Unknown (").append(subnetMaskField.toString()).append(")").toString(),
            			subnetMask.toString());
        }

        return subnetMask;
    }

    private Ipv4Address parseIpAddress(final Object value,
                                                    final int currentInstance)
    {
        final OctetStringField ipAddressField = (OctetStringField) value;

        Ipv4Address ipAddress;

        try
        {
            ipAddress = Ipv4Address.fromBytes(ipAddressField.getData());
        }
        catch (final Exception e)
        {
            ipAddress = Ipv4Address.parse("0.0.0.0");
            addMessage(new StringBuffer().append("IP Interfaces ").append( currentInstance).
            		append(" IP Address").toString(),
            		new StringBuffer().append("Unknown (").append(ipAddressField.toString()).append(")").toString(),
                	ipAddress.toString());
        }

        return ipAddress;
    }

    /**
     * Hands the slots to the model in row order and reports any text returned by applyConfig as an
     * error. The first null slot ends the loop with a single warning: rows before it have already
     * been applied, and rows after it are not.
     */
    protected final void onAbort()
    {
        int deviceEntry = 1;

        RouteConfig routeRecord;

        while(deviceEntry <= rows.size())
        {
            routeRecord = (RouteConfig) rows.get(deviceEntry - 1);

            if(routeRecord == null)
            {
                addWarnings(new String[]{"Error while reading IP Address settings."});
                return;
            }

            final String deviceString = interfaceModel.applyConfig(routeRecord);

            if(deviceString != null)
            {
                addError(deviceString);
            }

            deviceEntry++;
        }
    }
}
