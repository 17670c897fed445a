/*
 * Reads the terminal's static route table row by row into routeTable and keeps a snapshot in
 * savedRoutes, then writes the differences back one request at a time. prepare, onCommit and
 * onRetry each ask for the same four route columns. Rows arriving through onReport are filtered
 * and passed to onNotice, which decodes them, records them and adds them to the table. On submit,
 * cancelPending compares the table's current rows with the snapshot. Removed rows are deleted
 * first, then new or changed rows are written, with onAdjust advancing routeIndex after each
 * reply. Once every entry is sent, the snapshot is rebuilt from the table and the task finishes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the static route table from the terminal and writes changes back.
 *
 */

public final class StaticRouteTask extends TerminalTransaction
{    
    /**
     * Number of active routes to write in the current submit, fixed by onSubmit.
     */
    private int configuredCount;
    /**
     * Number of removed routes to delete; indexes 0 to totalCount - 1 are the deletions.
     */
    private int totalCount;
    /**
     * Rows as read from the terminal, with legacy rows kept under the LEGACY marker; the baseline
     * for every diff.
     */
    private final List savedRoutes;
    /**
     * Non-legacy table rows not present in savedRoutes, recomputed by cancelPending.
     */
    private final ArrayList activeRoutes;
    /**
     * Snapshot rows no longer among the table's non-legacy rows, recomputed by cancelPending.
     */
    private final List removedRoutes;
    private RouteTable routeTable;
    /**
     * Set in the constructor only, so the upgrade message appears at most once per task object.
     */
    private boolean upgradeNotified;
    private DottedNumber routeSource;
    /**
     * Position across deletions first, then writes.
     */
    private int routeIndex;

    public StaticRouteTask(
        final String subtitle,
        final wmt.common.framework.ExecutionHook callback,
        final wmt.common.framework.HasRenderer control,
        RouteTable staticRoutes)
    {        
        super(subtitle, callback, control);
        savedRoutes = new ArrayList();
        activeRoutes = new ArrayList();
        removedRoutes = new ArrayList();
        routeTable = null;
        upgradeNotified = false;
        totalCount = 0;
        configuredCount = 0;
        routeIndex = 0;
        Preconditions.checkNotNull(staticRoutes);
        routeTable = staticRoutes;
        
    }
    
    protected final void prepare(ConfigStatus proc1)
    {        
        // Empties the snapshot so that this read alone refills it.
        savedRoutes.clear();
        routeTable.releaseDependants();
        setMode(0);
        // Code 33 is accepted so that a terminal with no rows does not fail the read.
        setAcceptedCodes(new int[] {33});
        routeSource = new DottedNumber(new InstanceIpV4(new byte[] {
            0, 0, 0, 0
        }), new InstanceIpV4(new byte[] {
            0, 0, 0, 0
        }), new VarIntInstance(0), new InstanceIpV4(new byte[] {
            0, 0, 0, 0
        }));
        sendFields(proc1);
    }

    protected final void onReport(Object framState[])
    {
        // Rows whose interface code matches neither the current nor the legacy form are skipped,
        // and so is the zero row when the terminal has none (status 33, no such instance).
        if(!isValidRouteFormat((IntegerValue)framState[2]) || ((IntegerValue)framState[2]).getIndex() == 33)
        {
            return;
        } else
        {
            onNotice(framState);
            return;
        }
    }

    /**
     * A code is valid when either the current or the legacy InterfaceType mapping accepts it; both
     * lookups signal failure with IllegalArgumentException.
     */
    private static boolean isValidRouteFormat(IntegerValue integervalue)
    {
        try
        {
            InterfaceType.fromCode(integervalue.getValue());
            return true;
        }
        catch(IllegalArgumentException ex1)
        {
            try
            {
                InterfaceType.fromLegacyCode(integervalue.getValue());
                return true;
            }
            catch(IllegalArgumentException ex2)
            {
                return false;
            }
        }
    }

    protected final void onCommit(ConfigStatus proc1)
    {
        // Unlike prepare, this clears the accepted codes, builds the row index from empty
        // instances and leaves the snapshot as it is.
        setMode(2);
        setAcceptedCodes(new int[0]);
        routeSource = new DottedNumber(new InstanceIpV4(), new InstanceIpV4(), new VarIntInstance(), new InstanceIpV4());
        sendFields(proc1);
    }

    protected final void onRetry(ConfigStatus proc1)
    {
        routeSource = new DottedNumber(new InstanceIpV4(), new InstanceIpV4(), new VarIntInstance(), new InstanceIpV4());
        sendFields(proc1);
    }

    /**
     * All four requests share one routeSource, so each reply row arrives in the order onNotice
     * reads framState: 0 destination, 1 mask, 2 interface index, 3 next hop.
     */
    private void sendFields(ConfigStatus proc1)
    {
        proc1.send(new OctetStringField(getReadContext(), MibObjectRegistry.ipCidrRouteDest, routeSource));
        proc1.send(new OctetStringField(getReadContext(), MibObjectRegistry.ipCidrRouteMask, routeSource));
        proc1.send(new IntegerValue(getReadContext(), MibObjectRegistry.ipCidrRouteIfIndex, routeSource));
        proc1.send(new OctetStringField(getReadContext(), MibObjectRegistry.ipCidrRouteNextHop, routeSource));
    }

    protected final void onSubmit(ConfigStatus proc1)
    {
        // Restarts at the first deletion and fixes both counts for this submit from freshly
        // recomputed lists.
        routeIndex = 0;
        cancelPending();
        configuredCount = hasWarnings();
        totalCount = removedCount();
        sendRouteEntries(proc1);
    }

    protected final void onAdjust(ConfigStatus proc1)
    {
        // Runs after each write reply and moves on to the next entry.
        routeIndex++;
        sendRouteEntries(proc1);
    }

    // Deletes the removed routes first, then writes the active ones.
    private void sendRouteEntries(ConfigStatus proc1)
    {
        // With 2 removed and 3 active routes, indexes 0 and 1 delete removedRoutes[0] and [1].
        // Indexes 2 to 4 write activeRoutes[0] to [2], with j = index - 2. Index 5 finishes the
        // task.
        if(routeIndex < totalCount)
        {
            int i = routeIndex;
            // The lists are recomputed before every step; if they shrank since onSubmit, the index
            // check below throws IllegalArgumentException.
            cancelPending();
            if(i >= removedCount())
            {
                throw new IllegalArgumentException();
            }
            RawRouteData singlestaticroute = (RawRouteData)removedRoutes.get(i);
            // The row is addressed by the route's three addresses, with 0 in the third position.
            DottedNumber staticroutedata = new DottedNumber(new InstanceIpV4(singlestaticroute.getTxRoute().toBytes()), new InstanceIpV4(singlestaticroute.getRxRoute().toBytes()), new VarIntInstance(0), new InstanceIpV4(singlestaticroute.getExtraRoute().toBytes()));
            IntegerValue integervalue1;
            (integervalue1 = new IntegerValue(getWriteContext(), MibObjectRegistry.ipCidrRouteStatus, staticroutedata)).setValue(6);
            proc1.send(integervalue1);
            return;
        }
        if(routeIndex < totalCount + configuredCount)
        {
            int j = routeIndex - totalCount;
            cancelPending();
            if(j >= hasWarnings())
            {
                throw new IllegalArgumentException();
            }
            RawRouteData singlestaticroute1 = (RawRouteData)activeRoutes.get(j);
            DottedNumber staticroutedata1 = new DottedNumber(new InstanceIpV4(singlestaticroute1.getTxRoute().toBytes()), new InstanceIpV4(singlestaticroute1.getRxRoute().toBytes()), new VarIntInstance(0), new InstanceIpV4(singlestaticroute1.getExtraRoute().toBytes()));
            IntegerValue integervalue2 = new IntegerValue(getWriteContext(), MibObjectRegistry.ipCidrRouteIfIndex, staticroutedata1);            
            // cancelPending leaves LEGACY rows out of activeRoutes, so this assertion can only
            // fail if that invariant breaks.
            if(!assertionsDisabled && singlestaticroute1.getRouteMode() == InterfaceType.LEGACY)
            {
                throw new AssertionError();
            }
            
            // Writes the interface code in the current format.
            integervalue2.setValue(singlestaticroute1.getRouteMode().toCode());
            proc1.send(integervalue2);
            return;
        } else
        {
            // Rebuilds the snapshot from the table, so the next submit compares against what was
            // just written.
            collectRoutes();
            finish();
            return;
        }
    }

    private void collectRoutes()
    {
        savedRoutes.clear();
        // onOk serves as the table's row count here and in cancelPending.
        for(int k = 0; k < routeTable.onOk(); k++)
        {
            RawRouteData singleroutedata = routeAt(k);
            savedRoutes.add(singleroutedata);
        }
    }    

    private RawRouteData routeAt(int i)
    {
        return routeTable.getRouteInfo(i);
    }

    protected final void onNotice(Object framState[])
    {
        OctetStringField octetstringfield = (OctetStringField)framState[0];
        Ipv4Address ipv4address1;
        try
        {
            // A decode failure becomes a placeholder address plus an error entry, so one bad
            // column does not drop the whole row.
            ipv4address1 = Ipv4Address.fromBytes(octetstringfield.getData());
        }
        catch(Exception ex)
        {
            ipv4address1 = Ipv4Address.parse("0.0.0.0");
            addError((new StringBuffer()).append("Static Route ").append(0).append(" IP Address").toString(), (new StringBuffer()).append("Unknown (").append(octetstringfield.toString()).append(")").toString(), ipv4address1.toString());
        }
        OctetStringField octetstringfield1 = (OctetStringField)framState[1];
        Ipv4Address ipv4address2;
        try
        {
            ipv4address2 = new Ipv4Address(octetstringfield1.getData());
        }
        catch(Exception ex1)
        {
            // A mask that cannot be decoded falls back to 255.255.255.255.
            ipv4address2 = new Ipv4Address("255.255.255.255");
            addError((new StringBuffer()).append("Static Route ").append(0).append(" Subnet Mask").toString(), (new StringBuffer()).append("Unknown (").append(octetstringfield1.toString()).append(")").toString(), ipv4address2.toString());
        }
        IntegerValue integervalue = (IntegerValue)framState[2];
        InterfaceType interfacetype1         = null;
        InterfaceType interfacetype = null;
        try
        {
            // The current code is tried first; on failure the legacy code is tried, and if that
            // also fails the route gets DEFAULT with an error.
            interfacetype1 = InterfaceType.fromCode(integervalue.getValue());
        }
        catch(IllegalArgumentException ex2)
        {
            // A legacy entry is remembered with the marker type so that it gets rewritten.
            interfacetype               = InterfaceType.LEGACY;
            interfacetype1 = parseLegacyInterface(integervalue);
            if(interfacetype1 != null)
            {
                if(!upgradeNotified)
                {
                    
                    addError("Static routes upgraded to latest format");
                    upgradeNotified = true;
                }
            } else
            {
                // Resetting interfacetype to null makes the snapshot store DEFAULT rather than
                // LEGACY for this row.
                interfacetype1 = InterfaceType.DEFAULT;
                interfacetype               = null;
                
                addError((new StringBuffer()).append("Static Route ").append(0).append(" Interface").toString(), (new StringBuffer()).append("Unknown (").append(integervalue).append(")").toString(), interfacetype1.toString());
            }
        }
        OctetStringField octetstringfield2 = (OctetStringField)framState[3];
        Ipv4Address ipv4address3;
        try
        {
            ipv4address3 = Ipv4Address.fromBytes(octetstringfield2.getData());
        }
        catch(Exception ex3)
        {
            ipv4address3 = Ipv4Address.parse("0.0.0.0");
            addError((new StringBuffer()).append("Static Route ").append(0).append(" Next Hop").toString(), (new StringBuffer()).append("Unknown (").append(octetstringfield2.toString()).append(")").toString(), ipv4address3.toString());
        }
        RawRouteData singlestaticroute = new RawRouteData(ipv4address1, ipv4address2, interfacetype1, ipv4address3);        
        // The table always receives the converted type, while the snapshot receives LEGACY for
        // legacy rows. Because the two differ in interface type, the diff can count the legacy row
        // as removed and the converted row as new.
        if(interfacetype != null)
        {
            RawRouteData singlestaticroute1 = new RawRouteData(ipv4address1, ipv4address2, interfacetype, ipv4address3);
            savedRoutes.add(singlestaticroute1);
        } else
        {
            savedRoutes.add(singlestaticroute);
        }
        // A row the table rejects stays in savedRoutes even though it is not in the table.
        if(!routeTable.addRoute(ipv4address1, ipv4address2, interfacetype1, ipv4address3))
        {
            addError((new StringBuffer()).append("Static Route ").append(0).append(" has an invalid interface (").append(interfacetype1).append(") and is being ignored.").toString());
        }
        
    }

    /**
     * Returns null in place of any exception.
     */
    private static InterfaceType parseLegacyInterface(IntegerValue integervalue)
    {
        try
        {
            return InterfaceType.fromLegacyCode(integervalue.getValue());
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * Nothing to undo on abort.
     */
    protected final void onAbort()
    {
    }

    /**
     * Recomputes the diff before counting, so the result reflects the table's current rows.
     */
    private int removedCount()
    {
        cancelPending();
        return removedRoutes.size();
    }

    /**
     * Same as removedCount, but returns the number of active routes.
     */
    private int hasWarnings()
    {
        cancelPending();
        return activeRoutes.size();
    }

    /**
     * Synchronized so that two callers cannot interleave the clear-and-refill. Active means the
     * table's non-legacy rows not in the snapshot; removed means snapshot rows not among those
     * non-legacy rows. For example, table {A, B'} against snapshot {A, B} gives active {B'} and
     * removed {B}.
     */
    private synchronized void cancelPending()
    {
        List list1;
        int i;
        list1 = new ArrayList();
        i = routeTable.onOk();
        int k = 0;
        do
        {
            if(k >= i)
            {
                break;
            }
            RawRouteData singlestaticroute;
            if((singlestaticroute = routeAt(k)).getRouteMode() != InterfaceType.LEGACY)
            {
                list1.add(singlestaticroute);
            }
            k++;
        } while(true);
        activeRoutes.clear();
        activeRoutes.addAll(list1);
        activeRoutes.removeAll(savedRoutes);
        removedRoutes.clear();
        removedRoutes.addAll(savedRoutes);
        removedRoutes.removeAll(list1);
        return;
    }    

    private static boolean assertionsDisabled;

    static
    {
        assertionsDisabled = !StaticRouteTask.class.desiredAssertionStatus();
    }

}
