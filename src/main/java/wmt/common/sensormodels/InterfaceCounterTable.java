/*
 * Defines nine interface counter definitions as shared static constants and registers them, in a
 * fixed order, into a CounterRegistry starting at offset 0 each time an instance is built.
 * getCounters hands out the registry's contents as an array, while getOffset is not supported.
 * Because the definitions are static, each construction calls setIndex again on the same objects,
 * so every instance sees the same definition objects.
 */
package wmt.common.sensormodels;

/**
 * Provides the interface counter definitions.
 */
public final class InterfaceCounterTable
    implements CounterProvider
{
    /**
     * Owned by this instance, but it holds references to the shared static definitions rather than
     * copies.
     */
    private final CounterRegistry counters;

    /**
     * Each definition is a single static object shared by every instance, so the indices a
     * registry assigns in any constructor are written onto these same objects.
     */
    public final static StatisticDefinition inUnicastPkts = 
        new StatisticDefinition(
            1,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "In Unicast Pkts",
            "The number of packets, delivered by this sub-layer to\n"+
            " \ta higher (sub-)layer, which were not addressed to a\n"+
            " \tmulticast or broadcast address at this sub-layer.",
            true,
            false
        );

    public final static StatisticDefinition inBroadcastPkts = 
        new StatisticDefinition(
            2,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "In Broadcast Pkts",
            "The number of packets, delivered by this sub-layer to\n"+
            " \ta higher (sub-)layer, which were addressed to a\n"+
            " \tbroadcast address at this sub-layer.",
            false,
            false
        );

    public final static StatisticDefinition inMulticastPkts = 
        new StatisticDefinition(
            3,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "In Multicast Pkts",
            "The number of packets, delivered by this sub-layer to\n"+
            " \ta higher (sub-)layer, which were addressed to a\n"+
            " \tmulticast address at this sub-layer.  For a MAC layer\n"+
            " \tprotocol, this includes both Group and Functional\n"+
            " \taddresses.",
            false,
            false
        );

    public final static StatisticDefinition hcInOctets = 
        new StatisticDefinition(
            4,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "HC In Octets",
            "The total number of octets received on the interface,\n"+
            " \tincluding framing characters.",
            false,
            false
        );

    public final static StatisticDefinition inDiscardPkts = 
        new StatisticDefinition(
            5,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "In Discard Pkts",
            "The number of inbound packets which were chosen to be\n"+
            " \tdiscarded even though no errors had been detected to\n"+
            " \tprevent their being deliverable to a higher-layer\n"+
            " \tprotocol.",
            false,
            true
        );

    public final static StatisticDefinition outUnicastPkts = 
        new StatisticDefinition(
            6,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "Out Unicast Pkts",
            "The total number of packets that higher-level\n"+
            " \tprotocols requested be transmitted, and which were not\n"+
            " \taddressed to a multicast or broadcast address at this\n"+
            " \tsub-layer, including those that were discarded or not\n"+
            " \tsent.",
            true,
            false
        );

    public final static StatisticDefinition outBroadcastPkts = 
        new StatisticDefinition(
            7,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "Out Broadcast Pkts",
            "The total number of packets that higher-level\n"+
            " \tprotocols requested be transmitted, and which were\n"+
            " \taddressed to a broadcast address at this sub-layer,\n"+
            " \tincluding those that were discarded or not sent.",
            false,
            false
        );

    public final static StatisticDefinition outMulticastPkts = 
        new StatisticDefinition(
            8,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "Out Multicast Pkts",
            "The total number of packets that higher-level\n"+
            " \tprotocols requested be transmitted, and which were\n"+
            " \taddressed to a multicast address at this sub-layer,\n"+
            " \tincluding those that were discarded or not sent.  For\n"+
            " \ta MAC layer protocol, this includes both Group and\n"+
            " \tFunctional addresses.",
            false,
            false
        );

    public final static StatisticDefinition hcOutOctets = 
        new StatisticDefinition(
            9,
            8,
            StatisticDefinition.INTERFACE_TYPE,
            "HC Out Octets",
            "The total number of octets transmitted out of the\n"+
            " \tinterface, including framing characters.",
            false,
            false
        );

    /**
     * Creates a new, populated InterfaceCounterTable instance.
     */
    public InterfaceCounterTable() {
        super();
        // Base 0 gives the first definition, inUnicastPkts, offset 0; each later one gets the sum
        // of getId() over those added before it, so if each id were 8 the ninth, hcOutOctets,
        // would get 64.
        this.counters = new CounterRegistry( 0 );
        // The order of these add calls fixes every offset: moving one definition shifts the
        // offsets of all definitions added after it.
        this.counters.add( inUnicastPkts );
        this.counters.add( inBroadcastPkts );
        this.counters.add( inMulticastPkts );
        this.counters.add( hcInOctets );
        this.counters.add( inDiscardPkts );
        this.counters.add( outUnicastPkts );
        this.counters.add( outBroadcastPkts );
        this.counters.add( outMulticastPkts );
        // hcOutOctets is added last, so its offset depends on all eight definitions before it.
        this.counters.add( hcOutOctets );
    }

    /**
     * Returns the counter definitions.
     * 
     * @return A new array.
     */
    public final StatisticDefinition[] getCounters() {
        // The array is new on each call, but its elements are the shared definitions, so changes
        // made to them are seen by every holder.
        return this.counters.toArray();
    }

    /**
     * Not supported; fails when assertions are enabled.
     * 
     * @return Always zero.
     */
    public final int getOffset() {
        // With assertions enabled this throws AssertionError; without them the call returns 0.
        assert false;
        return 0;
    }
}
