/*
 * Derives a FlaggedLabel for link aggregation from four inputs: a terminal module provider, an
 * enabled flag, an aggregate flag and a port type. getValue recomputes the label on each call,
 * getValues lists the four inputs, and setValue ignores what it is given.
 */
package unnamed;

final class LinkAggregationProvider implements ValueHolder
{
	private final TerminalModuleProvider source;
	private final ArrayValue enabledFlag;
	private final ArrayValue aggregateFlag;
	private final ArrayValue infoProvider;

	public final ArrayValue[] getValues()
	{
		return (new ArrayValue[] {
		source, enabledFlag, aggregateFlag, infoProvider
		});
	}

	public LinkAggregationProvider(TerminalModuleProvider drivermoduleprovider, ArrayValue arraydirtyvalue, ArrayValue arraydirtyvalue1, ArrayValue arraydirtyvalue2)
	{
		source = drivermoduleprovider;
		enabledFlag = arraydirtyvalue;
		aggregateFlag = arraydirtyvalue1;
		infoProvider = arraydirtyvalue2;
	}

	public final Object getValue()
	{
		TerminalModuleProvider drivermoduleprovider = source;
		ArrayValue arraydirtyvalue = enabledFlag;
		TerminalModuleProvider drivermoduleprovider1 = drivermoduleprovider;

		// The protected-mode warning comes first. It is returned whenever the module is PROTECTED
		// and the enabled flag is true, even if aggregation is set. The enabled flag must hold a
		// Boolean.
		if (drivermoduleprovider.createTerminalModule().getLocationType() == ModelStates.PROTECTED && ((Boolean)arraydirtyvalue.getValues()).booleanValue())
		{
			return new FlaggedLabel(false, "<html>Link aggregation not supported<center>in protected mode</center></html>");
		}
		Boolean aboolean;

		// With aggregation on, the label is flagged true and shows the port type's instructions.
		// infoProvider is read only in this case, and its value must then be an EthPortType.
		if ((aboolean = (Boolean) aggregateFlag.getValues()).booleanValue())
		{
			return new FlaggedLabel(true, ((EthPortType) infoProvider.getValues()).getInstructions());
		}
		else
		{
			return new FlaggedLabel(false, null);
		}
	}

	/**
	 * Writes are ignored, because the value is always computed from the inputs.
	 */
	public final void setValue(Object obj)
	{
	}
}
