/*
 * Computes a boolean port or channel state from several array values. An active trigger forces
 * TRUE; otherwise the Ethernet port type decides between the mapped value, a fallback, or their
 * OR. The static factories build those inputs from a component cache and a config node, choosing a
 * port table or a filtered channel pipeline by the PortType options.
 */
package unnamed;

import portal.diagnostics.ethernet.EthernetPipelines;

public final class OrExpression implements ValueHolder
{
    private final TerminalModuleProvider source;
    private final ArrayValue value;
    private final ArrayValue trigger;
    private final ArrayValue flag;
    private final ArrayValue fallback;
    private final PortType options;

    private OrExpression(TerminalModuleProvider source, ArrayValue value, 
        ArrayValue trigger, ArrayValue flag, ArrayValue fallback, PortType options)
    {
        this.source = source;
        this.value = value;
        this.trigger = trigger;
        this.flag = flag;
        this.fallback = fallback;
        this.options = options;
    }

    /**
     * Returns the five array inputs; options is not among them.
     */
    public final ArrayValue[] getValues()
    {
        return new ArrayValue[] {
            this.source,
            this.value,
            this.trigger,
            this.flag,
            this.fallback
        };
    }

    public final Object getValue()
    {
        // An active trigger wins over every other input.
        if (PortValueSource.isActive(this.source, this.trigger, this.options))
        {
            return Boolean.TRUE;
        }
        else
        {
            // The flag input's value is cast to EthPortType, so flag must hold one.
            EthPortType portType = (EthPortType) this.flag.getValues();
            if (portType.isLagSlave())
            {
                // For a LAG slave port, the mapped value is overwritten with FALSE before the
                // fallback is returned. A LAG slave channel returns its own value.
                if (this.options.isPort())
                {
                    this.value.setValues(Boolean.FALSE);
                }
                else if (this.options.isChannel())
                {
                    return this.value.getValues();
                }
                return this.fallback.getValues();
            }
            else
            {
                if (portType.hasFilter())
                {
                    // With a filter the result is fallback OR value: fallback true and value false
                    // give TRUE.
                    boolean fallbackValue = ((Boolean) this.fallback.getValues()).booleanValue();
                    boolean currentValue = ((Boolean) this.value.getValues()).booleanValue();
                    return BooleanValues.box(fallbackValue || currentValue);
                }
                return this.value.getValues(); 
            }
        }
    }

    public final void setValue(Object v)
    {
        this.value.setValues(v);
    }

    public static ArrayValue create(ComponentCache cache, ConfigNode node, PortType options, 
        ArrayValue fallback) 
    {
        // The mapped value, terminal provider, condition and port-type input are all built from
        // the same cache.
        ArrayValue mapped = create(cache, node, options);
        TerminalModuleProvider provider = new TerminalModuleProvider(cache);
        ArrayValue condition = ConditionalValue2.create(cache);
        ArrayValue portTypeValue = ValueFactory.createInput(cache, node);
        return new ValueHolderAdapter(new OrExpression(provider, mapped, condition, portTypeValue, fallback, options));
    } 

    /**
     * Whether the port or channel is on: a port's enabled flag in the port table, a channel's value
     * reduced by an all-equal check with ZERO (it carries capacity).
     */
    public static ArrayValue create(ComponentCache cache, ConfigNode node, PortType options)
    {
        ArrayValue mapped;
        if (options.isPort())
        {
            // Ports read the primary Ethernet port table, filtered by the options.
            ModelIdentifier portModel = new ModelIdentifier(
                ModelId.ethernetPortModel, ServerType.PRIMARY);
            mapped = cache.resolveTable(
                portModel, node.getType(), true, new PortOptionsFilter(options));
        }
        else
        {
            // Channels feed the filtered channel source through an all-equal check against ZERO.
            mapped = new CompositeSource4(OrExpression.createFiltered(
                cache, node, options), new AllEqualCheck(), ConstantValue.ZERO);
        }
        return mapped;
    }

    public static ArrayValue createFiltered(ComponentCache cache, ConfigNode node, 
        PortType options)
    {
        ModelIdentifier channelModel = new ModelIdentifier(
            ModelId.ethernetChannelModel, ServerType.PRIMARY);
        ArrayValue channelTable = cache.resolveTable(
            channelModel, node.getType(), true, new ChannelOptionsFilter(options));
        // Link mode is mapped through a nullable-boolean mapper and combined with the Ethernet
        // pipeline and the filtered channel table.
        DataSource stateSource = new DataSource(ValueFactory.createLinkMode(cache, node), new NullableBooleanMapper());
        CompositeSource4 pipeline = EthernetPipelines.createPipeline(cache, node);
        return new ConditionalSource(stateSource, pipeline, channelTable);
    }

    /**
     * A plain channel table lookup through a value extractor, without options filtering or link
     * mode.
     */
    public static ArrayValue createSimple(ComponentCache cache, ConfigNode node)
    {
        ModelIdentifier channelModel = new ModelIdentifier(
            ModelId.ethernetChannelModel, ServerType.PRIMARY);
        return cache.resolveTable(
            channelModel, node.getType(), true, new ValueExtractor());
    }
}
