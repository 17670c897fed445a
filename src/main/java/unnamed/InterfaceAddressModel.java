/*
 * Keeps the IP settings of each interface (address, netmask, active flag, RIP version and MTU) in
 * a map from interface item to settings bundle. applyConfig fills the map, and finishStart
 * completes it from the registry's item list. Every per-interface getter and setter goes through
 * getEntry, which throws for an interface without an entry, and each setter calls setModified only
 * when the value really changes. Interfaces without settings copy their defaults from the Ethernet
 * interface, so defaulting, applyConfig's checks and export all need an Ethernet entry. Group
 * operations treat the management interface apart, forcing it inactive with RIP disabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;

public final class InterfaceAddressModel
    extends BaseController
    implements ConfigurableItem3
{
    /**
     * Current settings per interface item; the synchronized methods read and change it under this
     * object's monitor.
     */
    private final Map addressed = new HashMap();
    /**
     * Settings parked by finishStart for interfaces that became hidden, keyed by the item's value
     * so that an item with the same value can get them back; emptied in onFinish.
     */
    private final Map saved = new HashMap();
    private final InterfaceRegistry source;
    private boolean initialized = false;
    /**
     * Returned by getDefaultRoute only while RIP is enabled and some interface is active; it stays
     * null until first set.
     */
    private OspfArea defaultRoute;
    /**
     * Global RIP switch set through setEnabled; isRipActive also needs an active interface.
     */
    private boolean ripEnabled;
    private static final Ipv4Address fixedAddress = Ipv4Address.parse("192.168.255.225");

    public InterfaceAddressModel(
        Descriptor          type,
        InterfaceRegistry   source
    )
    {
        super(type);

        Checks.notNull(source);

        this.source = source;

        addDependant((ConnectionHandler) this.source);

        addChild((ActivityReporter) this.source);

        setLoaded(false);
    }

    public final Ipv4Address getAddress(SortableItem in)
    {
        return getEntry(in).getSource();
    }

    public final Ipv4Address getNetmask(SortableItem in)
    {
        return getEntry(in).getDestination();
    }

    public final boolean isActive(SortableItem in)
    {
        return getEntry(in).isActive();
    }

    public final RipVersion getType(SortableItem in)
    {
        return getEntry(in).getMode();
    }

    public final MtuSize getRole(SortableItem in)
    {
        return getEntry(in).getOptions();
    }

    /**
     * No active interface gives a fresh empty OspfArea. RIP enabled with an active interface gives
     * the stored route, which is null if never set. RIP disabled gives a fresh empty OspfArea
     * again.
     */
    public final OspfArea getDefaultRoute()
    {
        if (! hasActiveInterface())
        {
            return new OspfArea();
        }
        else if (isRipActive())
        {
            return defaultRoute;
        }
        else
        {
            return new OspfArea();
        }
    }

    public final void setDefaultRoute(OspfArea route)
    {
        // A null current route is always replaced, even by null, so the first call always marks
        // the model modified.
        if (defaultRoute == null || ! defaultRoute.equals(route))
        {
            defaultRoute = route;

            setModified(true);
        }
    }

    public final boolean isRipActive()
    {
        boolean rip = ripEnabled;

        boolean $result = rip && hasActiveInterface();

        return $result;
    }

    public final void setAddress(SortableItem in, Ipv4Address source)
    {
        // All five per-interface setters follow this pattern: they write the value and call
        // setModified(true) only when it differs from the stored one. Setting an unchanged value
        // therefore leaves the model unmodified, and getEntry throws IllegalArgumentException for
        // an unaddressed interface.
        Ipv4Address old = getEntry(in).getSource();
        if (! (old.equals(source)))
        {
            getEntry(in).setSource(source);

            setModified(true);
        }
    }

    public final void setNetmask(SortableItem in, Ipv4Address mask)
    {
        Ipv4Address old = getEntry(in).getDestination();
        if (! (old.equals(mask)))
        {
            getEntry(in).setDestination(mask);

            setModified(true);
        }
    }

    public final void setActive(SortableItem in, boolean active)
    {
        boolean old = getEntry(in).isActive();
        if (! (old == active))
        {
            getEntry(in).setActive(active);

            setModified(true);
        }
    }

    public final void setType(SortableItem in, RipVersion type)
    {
        RipVersion old = getEntry(in).getMode();
        if (! (old.equals(type)))
        {
            getEntry(in).setMode(type);

            setModified(true);
        }
    }

    public final void setRole(SortableItem in, MtuSize mtu)
    {
        MtuSize old = getEntry(in).getOptions();
        // MTU can be changed on any addressed interface.
        if (! (old.equals(mtu)))
        {
            getEntry(in).setOptions(mtu);

            setModified(true);
        }
    }

    /**
     * True when every addressed interface other than Ethernet has MTU_1500. Ethernet's own MTU is
     * not checked, and an empty map gives true.
     */
    public final boolean hasStandardMtu()
    {
        SortableItem[] allInterfaces = getAddressedTypes();

        for (int i=0; i<allInterfaces.length; i++)
        {
            if (!allInterfaces[i].getKind().equals(InterfaceType.ETHERNET) && !(getRole(allInterfaces[i]).equals(MtuSize.MTU_1500)))
                return false;
        }
        return true;
    }

    public final boolean releaseDependants()
    {
        return false;
    }

    /**
     * Returns the first match in the map's unordered iteration, or null when nothing matches. An
     * interface matches on its stored address, or, for a management interface without an address
     * of its own, on the fixed address.
     */
    public final synchronized SortableItem findByAddress(Ipv4Address address)
    {
        Checks.notNull(address);

        Map capped = addressed;
        for (Iterator i=capped.keySet().iterator(); i.hasNext();)
        {
            SortableItem tr = (SortableItem) i.next();
            Ipv4Address given = getAddress(tr);

            boolean equal = address.equals(given) ||
                address.equals(InterfaceAddressModel.defaultAddressFor(tr, given));

            if (equal)
            {
                return tr;
            }
        }

        return null;
    }

    /**
     * Gives the stored address, swapped for the fixed address when the interface is management and
     * its address is 0.0.0.0. It throws IllegalArgumentException when the stored address is null,
     * and getAddress itself throws for an unaddressed interface.
     */
    public final Ipv4Address resolveAddress(SortableItem type)
    {
        Checks.notNull(type);

        Ipv4Address $result = getAddress(type);

        if ($result != null)
        {
            Ipv4Address def = defaultAddressFor(type, $result);

            if (def != null)
            {
                $result = def;
            }
        }

        if ($result == null)
        {
            throw new IllegalArgumentException();
        }

        return $result;
    }

    /**
     * True only when every present interface but the management one has the same active flag and
     * the management interface is inactive.
     */
    public final boolean isConsistent()
    {
        // Both allActive calls are true when management is the only interface present, and
        // getInterface throws IllegalArgumentException if there is no management entry at all.
        boolean consistent;
        if (! allActive(true) && ! allActive(false))
        {
            consistent = false;
        }
        else
        {
            if (isActive(getInterface(InterfaceType.MANAGEMENT)))
            {
                consistent = false;
            }
            else
            {
                consistent = true;
            }
        }
        return consistent;
    }

    /**
     * Unlike findByType, throws instead of returning null when no addressed interface has the
     * kind.
     */
    public final SortableItem getInterface(InterfaceType kind)
    {
        SortableItem $result = findByType(kind);

        if ($result == null)
        {
            throw new IllegalArgumentException(
                "Interface type " + kind + " is unknown!");
        }

        return $result;
    }

    /**
     * Linear scan of the keys; with several items of one kind, the first in hash order wins.
     */
    private synchronized SortableItem findByType(InterfaceType kind)
    {
        Map capped = addressed;
        for (Iterator i=capped.keySet().iterator(); i.hasNext();)
        {
            SortableItem interfaceType = (SortableItem) i.next();

            boolean equal = interfaceType.getKind() == kind;

            if (equal)
            {
                return interfaceType;
            }
        }

        return null;
    }

    /**
     * Ethernet's flag stands for every non-management interface, which holds only once
     * isConsistent is true; otherwise this throws IllegalStateException.
     */
    public final boolean isEthernetActive()
    {
        if (! isConsistent())
        {
            throw new IllegalStateException();
        }

        SortableItem type = getInterface(InterfaceType.ETHERNET);

        boolean $result = isActive(type);

        return $result;
    }

    /**
     * Sets every non-management interface to the given flag and the management interface to
     * inactive whatever the flag, so afterwards all non-management flags agree. A single
     * setModified covers all the changes.
     */
    public final void setAllActive(boolean active)
    {
        boolean changed = false;

        Map capped = addressed;
        for (Iterator i=capped.keySet().iterator(); i.hasNext();)
        {
            SortableItem address = (SortableItem) i.next();

            SettingsBundle entry = getEntry(address);

            if (address.getKind() == InterfaceType.MANAGEMENT)
            {
                if (entry.isActive())
                {
                    entry.setActive(false);

                    changed = true;
                }
            }
            else
            {
                if (entry.isActive() != active)
                {
                    entry.setActive(active);

                    changed = true;
                }
            }
        }

        if (changed)
        {
            setModified(true);
        }
    }

    /**
     * Same rule as isConsistent, applied to RIP version: all but management the same and management
     * disabled.
     */
    public final boolean isModeConsistent()
    {
        boolean consistent;
        if (! allHaveType(RipVersion.DISABLED) && ! allHaveType(RipVersion.V1) && ! allHaveType(RipVersion.V2))
        {
            consistent = false;
        }
        else
        {
            if (getType(getInterface(InterfaceType.MANAGEMENT)) != RipVersion.DISABLED)
            {
                consistent = false;
            }
            else
            {
                consistent = true;
            }
        }
        return consistent;
    }

    /**
     * As in isEthernetActive, Ethernet's version stands for all non-management interfaces once
     * isModeConsistent holds.
     */
    public final RipVersion getRipVersion()
    {
        if (! isModeConsistent())
        {
            throw new IllegalStateException();
        }

        SortableItem type = getInterface(InterfaceType.ETHERNET);

        RipVersion $result = getType(type);

        return $result;
    }

    /**
     * Same shape as setAllActive: management is forced to DISABLED, all others get the given
     * version, and setModified fires once if anything changed.
     */
    public final void setAllTypes(RipVersion type)
    {
        boolean changed = false;

        Map capped = addressed;
        for (Iterator i=capped.keySet().iterator(); i.hasNext();)
        {
            SortableItem address = (SortableItem) i.next();

            SettingsBundle entry = getEntry(address);

            if (address.getKind() == InterfaceType.MANAGEMENT)
            {
                if (entry.getMode() != RipVersion.DISABLED)
                {
                    entry.setMode(RipVersion.DISABLED);

                    changed = true;
                }
            }
            else
            {
                if (entry.getMode() != type)
                {
                    entry.setMode(type);

                    changed = true;
                }
            }
        }

        if (changed)
        {
            setModified(true);
        }
    }

    /**
     * Kinds with no entry and the management kind are skipped, so the result is true when nothing
     * else is present.
     */
    private boolean allActive(boolean active)
    {
        InterfaceType[] interfaces = InterfaceType.getAll();

        for (int i=0; i<interfaces.length; i++)
        {
            SortableItem type = findByType(interfaces[i]);

            if (type == null || interfaces[i] == InterfaceType.MANAGEMENT)
            {
                continue;
            }

            boolean match = isActive(type) == active;

            if (! match)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Same walk as allActive, comparing RIP versions. isModeConsistent calls it once per version,
     * so at most one call is true unless no non-management entry exists.
     */
    private boolean allHaveType(RipVersion type)
    {
        InterfaceType[] interfaces = InterfaceType.getAll();

        for (int i=0; i<interfaces.length; i++)
        {
            SortableItem address = findByType(interfaces[i]);

            if (address == null || interfaces[i] == InterfaceType.MANAGEMENT)
            {
                continue;
            }

            boolean match = getType(address) == type;

            if (! match)
            {
                return false;
            }
        }

        return true;
    }

    public final String applyConfig(RouteConfig config)
    {
        Checks.notNull(config);

        InterfaceType type = config.getAddress();

        SortableItem interfaceType = source.findByType(type);

        if (interfaceType == null)
        {
            // Without an Ethernet entry there are no defaults to compare against, so the message
            // is returned straight away.
            if (findByType(InterfaceType.ETHERNET) == null)
            {
                return
                    "Interface " +
                    config.getAddress() +
                    " defaults incorrect";
            }
            else if
            (
                ! config.getGateway().equals(Ipv4Address.parse("0.0.0.0")) ||
                config.isEnabled() == !isDefaultActive() ||
                ! config.getMetric().equals(getDefaultType())
            )
            {
                // Reached when the config differs from what finishStart would default: a non-zero
                // gateway, an enabled flag unlike Ethernet's, or a RIP version unlike Ethernet's.
                return
                    "Interface " +
                    config.getAddress() +
                    " unknown; set to defaults"
                ;
            }
            else
            {
                return null;
            }
        }

        // The gateway becomes the address, the mask the netmask, the metric the RIP version and
        // the config's type the MTU. A known interface overwrites any earlier entry for the same
        // item.
        SettingsBundle settings = new SettingsBundle(
            interfaceType,
            config.getGateway(),
            config.getMask(),
            config.isEnabled(),
            config.getMetric(),
            config.getType());

        synchronized (this)
        {
            addressed.put(settings.getTarget(), settings);
        }

        return null;
    }

    public final synchronized void clearAddresses()
    {
        addressed.clear();
    }

    /**
     * Each event re-syncs the map with the registry and then marks the model modified.
     */
    protected final void onEvent(Attributes2 event)
    {
        finishStart();

        setModified(true);
    }

    protected final void onReset()
    {
        super.onReset();

        finishStart();
    }

    /**
     * Parked settings are dropped before the framework finishes, so they are not restored on a
     * later start.
     */
    protected final void onFinish()
    {
        saved.clear();

        super.onFinish();
    }

    /**
     * Returns a sorted snapshot of the keys. Collections.sort needs the items to be mutually
     * Comparable, and later changes to the map do not reach the array.
     */
    public final synchronized SortableItem[] getAddressedTypes()
    {
        List types = new ArrayList(addressed.keySet());

        Collections.sort(types);

        SortableItem[] $result = (SortableItem[]) types.toArray(new SortableItem[0]);

        return $result;
    }

    // Parks the settings of hidden interfaces and gives every current
    // interface an entry, restored from the parked ones or defaulted.
    private synchronized void finishStart()
    {
        // Entries are removed through the iterator so the key set can shrink during the loop
        // without a ConcurrentModificationException.
        Iterator i = addressed.keySet().iterator();

        while (i.hasNext())
        {
            SortableItem interfaceType = (SortableItem) i.next();

            if (! interfaceType.isVisible())
            {
                saved.put(interfaceType.getValue(), getEntry(interfaceType));

                i.remove();
            }
        }

        // As in addEntry: with no Ethernet interface read yet the defaults cannot be worked out;
        // the interfaces get their entries when the table has been read.
        if (findByType(InterfaceType.ETHERNET) == null)
        {
            return;
        }

        SortableItem[] allInterfaces = source.getItems2();

        for (int j=0; j<allInterfaces.length; j++)
        {
            SortableItem interfaceType = allInterfaces[j];

            boolean yes = addressed.containsKey(interfaceType);

            if (yes)
            {
                continue;
            }

            SettingsBundle settings;

            if (saved.containsKey(interfaceType.getValue()))
            {
                settings = (SettingsBundle) saved.get(interfaceType.getValue());

                Checks.notNull(interfaceType);
            }
            else
            {
                settings = new SettingsBundle(
                    interfaceType,
                    Ipv4Address.parse("0.0.0.0"),
                    Ipv4Address.parse("255.255.255.255"),
                    isDefaultActive(),
                    getDefaultType(),
                    getDefaultRole());
            }

            addressed.put(interfaceType, settings);
        }
    }

    /**
     * The three default helpers copy Ethernet's MTU, RIP version and active flag, and each throws
     * IllegalArgumentException when there is no Ethernet entry.
     */
    private MtuSize getDefaultRole()
    {
        SortableItem type = getInterface(InterfaceType.ETHERNET);

        MtuSize $result = getRole(type);

        return $result;
    }

    private RipVersion getDefaultType()
    {
        SortableItem type = getInterface(InterfaceType.ETHERNET);

        RipVersion $result = getType(type);

        return $result;
    }

    private boolean isDefaultActive()
    {
        SortableItem type = getInterface(InterfaceType.ETHERNET);

        boolean $result = isActive(type);

        return $result;
    }

    /**
     * Builds a new array on each call, in the order DISABLED, V1, V2, so callers may change it.
     */
    public static RipVersion[] allTypes()
    {
        RipVersion[] $result = new RipVersion[]
        {
            RipVersion.DISABLED,
            RipVersion.V1,
            RipVersion.V2,
        };

        return $result;
    }

    /**
     * Produces one config per interface kind for indices 1 through 18, so 18 configs in index
     * order. Kinds without an entry get the same defaults finishStart uses, which needs an
     * Ethernet entry.
     */
    public final RouteConfig[] toConfigArray()
    {
        List configs = new ArrayList();

        for (int i=1; i<19; i++)
        {
            InterfaceType kind = InterfaceType.fromIndex(i);

            SortableItem address = findByType(kind);
            RouteConfig config;
            if (address == null)
            {
                config = new RouteConfig(
                    kind,
                    Ipv4Address.parse("0.0.0.0"),
                    Ipv4Address.parse("255.255.255.255"),
                    isDefaultActive(),
                    getDefaultType(),
                    getDefaultRole());
            }
            else
            {
                // This local shadows the registry field inside the branch.
                Ipv4Address source = getAddress(address);

                Ipv4Address mask = getNetmask(address);

                boolean enabled = isActive(address);

                RipVersion type = getType(address);

                MtuSize role = getRole(address);

                config = new RouteConfig(kind, source, mask, enabled, type, role);
            }

            configs.add(config);
        }

        RouteConfig[] $result = (RouteConfig[]) configs.toArray(new RouteConfig[configs.size()]);

        return $result;
    }

    // A management interface without an address of its own answers on the fixed address.
    private static Ipv4Address defaultAddressFor(SortableItem interfaceType, Ipv4Address address)
    {
        assert interfaceType != null;

        // Null in every other case, so callers keep the stored address.
        Ipv4Address $result = null;

        boolean is = interfaceType.getKind() == InterfaceType.MANAGEMENT;

        if (is && ((address == null) || (address.equals(Ipv4Address.parse("0.0.0.0")))))
        {
            $result = InterfaceAddressModel.fixedAddress;
        }

        return $result;
    }

    /**
     * Guards every per-interface accessor; the exception text lists the addressed interfaces to
     * show what was available.
     */
    private synchronized SettingsBundle getEntry(SortableItem in)
    {
        Checks.notNull(in);

        if (! (addressed.containsKey(in)))
        {
            throw new IllegalArgumentException(
      "InterfaceType " + in + " is not addressed." +
            "  Addressed interfaces are: " + addressed.keySet());
        }

        SettingsBundle empty = (SettingsBundle) addressed.get(in);

        return empty;
    }

    public final void setEnabled(boolean enabled)
    {
        if (ripEnabled != enabled)
        {
            ripEnabled = enabled;

            setModified(true);
        }
    }

    /**
     * The management interface counts too, so a management interface left active on its own makes
     * this true.
     */
    public final boolean hasActiveInterface()
    {
        SortableItem[] interfaceTypes = getAddressedTypes();

        for (int i=0; i<interfaceTypes.length; i++)
        {
            SortableItem interfaceType = interfaceTypes[i];

            if (isActive(interfaceType))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Exports the kind, address and mask of each entry whose current address is not
     * Ipv4Address.ANY; entries at ANY are left out.
     */
    public final IpConfigSet buildConfig()
    {
        IpConfigSet $result = new IpConfigSet();

        for (Iterator i = addressed.values().iterator(); i.hasNext();)
        {
            SettingsBundle settings = (SettingsBundle) i.next();

            SortableItem interfaceType = settings.getTarget();

            Checks.notNull(interfaceType);

            SettingsBundle current = getEntry(interfaceType);

            if (! Ipv4Address.ANY.equals(current.getSource()))
            {
                $result.addAddress(
                    new RouteConfig(
                        settings.getTarget().getKind(),
                        settings.getSource(),
                        settings.getDestination()));
            }
        }

        return $result;
    }

    public final void setUnnumbered(SortableItem address)
    {
        if (address.getKind() == InterfaceType.ETHERNET)
        {
            throw new IllegalArgumentException("The Ethernet port can not be unnumbered.");
        }

        // The five setter calls run between setBatching(true) and setBatching(false), so their
        // setModified calls fall inside one batch.
        setBatching(true);

        setAddress(address, Ipv4Address.parse("0.0.0.0"));

        setNetmask(address, Ipv4Address.parse("255.255.255.255"));

        setActive(address, false);

        setType(address, RipVersion.DISABLED);

        setRole(address, MtuSize.MTU_1500);

        setBatching(false);
    }
}
