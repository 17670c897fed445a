/*
 * Holds ten values describing one port or channel of a PortType, together with a label and two
 * integers. The static create method wires these values from a ComponentCache and a ConfigNode. A
 * single group value feeds the toggle, mode, status, reset and clock values, while the trigger and
 * mode combine their own inputs. The boolean queries read a value only when its isActive4 holds,
 * so an inactive value counts as off. reset and applyPending write back into primary and output,
 * and getParts hands out every value except the trigger.
 */
package unnamed;

public final class DualValue {

	private String label;

	private int slot;

	private int count;

	private final PortType context;

	private final ArrayValue primary;

	private final ArrayValue secondary;

	private final ArrayValue output;

	private final ArrayValue input;

	private final ArrayValue trigger;

	private final ArrayValue reset;

	private final ArrayValue clock;

	private ArrayValue status;

	private ArrayValue mode;

	private ArrayValue level;

    public static DualValue create(String label, int slot, int count, PortType context, ConfigNode config, ComponentCache cache) {
        // The split supplies two values: its second feeds the group, and its first becomes the
        // output.
        SplitStream split = SplitStream.create(cache, config, context);
        ArrayValue group = ToggleGroup.createGroup(cache, config, split.getSecond(), context);
        ArrayValue source = ToggleGroup.createSource(cache, config);
        // The secondary toggle combines the source and the group, and decides with a
        // BooleanEvaluator over both of them and the port type.
        CompositeSource4 toggle = new CompositeSource4(source, group, new BooleanEvaluator(source, context, group));
        ArrayValue condition = BoundedCondition.create(cache, config, context);
        ArrayValue provider = ValueFactory.createModeValue(cache, config);
        ArrayValue conditional = ConditionalValue2.create(cache);
        TerminalModuleProvider modules = new TerminalModuleProvider(cache);
        // The mode value is a ConditionalValue2 over its own mode provider, a fresh conditional,
        // terminal modules and the group, passed on through a ValueHolderAdapter.
        ConditionalValue2 exprVal = new ConditionalValue2(context, modules,
                provider, conditional, group);
        ValueHolderAdapter value = new ValueHolderAdapter(exprVal);
        ArrayValue orExpression = OrExpression.create(cache, config, context, group);
        ArrayValue portValue = PortValueSource.create(cache, config, context);
        ArrayValue trafficConditional = ConditionalValue2.create(cache);
        TerminalModuleProvider trafficModules = new TerminalModuleProvider(cache);
        ArrayValue traffic = new DataSourcePair(cache, config).getFirst();
        ArrayValue trafficProvider = ValueFactory.createModeValue(cache, config);
        CompositeSource4 triggerSource = new CompositeSource4(new ArrayValue[]{
                trafficProvider, traffic, trafficModules, trafficConditional},
                new TrafficEnabledCondition(traffic, trafficProvider, context));
        ArrayValue resetProvider = ValueFactory.createModeValue(cache, config);
        ArrayValue resetPortValue = PortValueSource.create(cache, config, context);
        ArrayValue resetOrExpression = OrExpression.create(cache, config, context, group);
        // The reset value uses its own provider, port value and or-expression, and is built as a
        // ConditionNode over those inputs, the group and new terminal modules.
        ValueHolder resetCondition = new ConditionNode(resetProvider, resetOrExpression, group,
                new TerminalModuleProvider(cache), resetPortValue, context);
        ValueHolderAdapter resetValue = new ValueHolderAdapter(resetCondition);
        ArrayValue clockValue = OrExpression.create(cache, config, context, group);

        // Argument order matters because the constructor takes mode before status and level. Here
        // group becomes primary, toggle becomes secondary, value becomes mode, orExpression
        // becomes status and portValue becomes level.
        return new DualValue(label, slot, count, context, group, toggle, split.getFirst(), condition,
				triggerSource, value,
				orExpression, portValue, resetValue, clockValue);
    }

	public DualValue(String label, int slot, int count, PortType context,
	                 ArrayValue primary, ArrayValue secondary,
                     ArrayValue output, ArrayValue input,
	                 ArrayValue trigger, ArrayValue mode,
                     ArrayValue status, ArrayValue level, ArrayValue reset, ArrayValue clock) {
		this.status = status;
		this.level = level;
		this.mode = mode;
		this.context = context;
		this.label = label;
		this.slot = slot;
		this.count = count;
		this.primary = primary;
		this.secondary = secondary;
		this.output = output;
		this.input = input;
		this.trigger = trigger;
		this.reset = reset;
		this.clock = clock;
	}

	public final ArrayValue getPrimary() {
		return this.primary;
	}

	public final ArrayValue getTrigger() {
		return this.trigger;
	}

	/**
	 * Returns false while primary is inactive, so getValues is cast to Boolean only for an active
	 * value.
	 */
	public final boolean isPrimaryOn() {
		if (this.primary.isActive4()
				&& ((Boolean)this.primary.getValues()).booleanValue()) {
			return true;
		}
		return false;
	}

	public final boolean isSecondaryOn() {
		if (this.secondary.isActive4()
				&& ((Boolean)this.secondary.getValues()).booleanValue()) {
			return true;
		}
		return false;
	}

	public final ArrayValue getInput() {
		return this.input;
	}

	public final ArrayValue getStatus() {
		return this.status;
	}

	public final boolean isInputOn() {
		if (this.input.isActive4()
				&& ((Boolean)this.input.getValues()).booleanValue()) {
			return true;
		}
		return false;
	}

	public final ArrayValue getOutput() {
		return this.output;
	}

	public final String getLabel() {
		return this.label;
	}

	public final int getCount() {
		return this.count;
	}

	public final int getSlot() {
		return this.slot;
	}

	public final void reset() {
		// Sets primary to false and output to zero. All other values keep their state.
		this.primary.setValues(BooleanValues.box(false));
		this.output.setValues(new BigNumber(0.0));
	}

	public final PortType getContext() {
		return this.context;
	}

	/**
	 * The order is primary, output, input, status, secondary, mode, level, reset, clock.
	 */
	public final StatusSource[] getParts() {
		return (new StatusSource[]{this.primary, this.output, this.input,
			this.status, this.secondary, this.mode, this.level, this.reset, this.clock});
	}

	public final ArrayValue getSecondary() {
		return this.secondary;
	}

	public final ArrayValue getClock() {
		return this.mode;
	}

	public final ArrayValue getLevel() {
		return this.level;
	}

	public final ArrayValue getReset() {
		return this.reset;
	}

	/**
	 * Writes the primary's current value back through it, so the values that depend on it take it
	 * up once both halves are known.
	 */
	public final void applyPending() {
		this.primary.setValues(this.primary.getValues());
	}

	/** The value whose changes redraw the port's connections: its input condition, as the renderer reads it. */
	public final ArrayValue getModel() {
		return this.input;
	}

	/** A port is shown while its input condition (supported and not filtered away) holds. */


	/** The side of the front panel the port sits on: ports left, channels right. */
	public final PortType getSide() {
		return this.context;
	}

	/** Enabled while the secondary value holds true. */
	public final boolean isEnabled() {
		return isSecondaryOn();
	}

	/** The switching weight (of 16) the port carries. */
	public final ArrayValue getCurrent() {
		return this.output;
	}

	public final String getLabelText() {
		return this.label;
	}

	/** The padding around the port's label. */
	public final int getInset() {
		return this.slot;
	}

	/** The thickness of the rounded border around the port's label. */
	public final int getBorderColor() {
		return this.count;
	}
}
