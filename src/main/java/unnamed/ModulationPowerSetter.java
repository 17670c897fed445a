/*
 * Transaction that reads a table of modulation power capabilities into a TributaryRangeModel.
 * onCommit releases the model's dependants and requests four integer columns in order: modulation,
 * minimum power, maximum power and capacity. onNotice then receives one row in that order, parses
 * each value and adds a range to the model, and finishes the transaction when a row has neither a
 * known modulation nor a known capacity. A value that fails to parse falls back to a default and
 * is reported through addMessage with the slot it came from. When the ODU-always-ready preference
 * is set, a simple send replaces the tagged update and the state is passed on as active.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.app.AppPreferences;
import wmt.common.framework.HasRenderer;

public final class ModulationPowerSetter extends TerminalTransaction
{
	private TributaryRangeModel capabilities = null;
	private int slot;

	public ModulationPowerSetter(final String desc, final wmt.common.framework.ExecutionHook root, final wmt.common.framework.HasRenderer cxt, final TributaryRangeModel capabilities)
	{
	    super(desc, root, cxt);

        Preconditions.checkNotNull(capabilities);
        this.capabilities = capabilities;
	}

	@Override
	protected final void onCommit(final ConfigStatus status)
	{
		setMode(2);
		this.slot = 0;

		capabilities.releaseDependants();

		status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerSpecModulation, 0));
		status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerSpecMin, 0));
		status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerSpecMax, 0));
		status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerSpecCapacity, 0));
	}

	@Override
	protected final void onNotice(final Object[] entries)
	{
		//get slot
		final BaseObject obj = (BaseObject)entries[0];
		final DottedNumber renderer = obj.getInstance();
		// The slot is the first part of the row's instance index, taken from the modulation column
		// object.
		final int slot = renderer.getPartValue(0);

    	final Modulation modulation = parseModulation(entries[0], slot);
    	final BigDecimal minPower = parsePower(entries[1], slot, true);
    	final BigDecimal maxPower = parsePower(entries[2], slot, false);
    	ModemCapacity capacity = ModemCapacity.UNKNOWN;
    	// Capacity is parsed only when clearRegistrations returns true; otherwise it stays
    	// UNKNOWN.
    	if (capabilities.clearRegistrations())
    	{
    	    capacity = parseCapacity(entries[3], slot);
        }
    	// Ends without storing a range only when both are unknown; a NONE modulation with a known
    	// capacity is still stored.
    	if (capacity == ModemCapacity.UNKNOWN && modulation == Modulation.NONE)
    	{
    	    finish();
    	    return;
    	}

		capabilities.putRange(modulation, capacity, minPower, maxPower);
	}

    private ModemCapacity parseCapacity(final Object object,
                                         final int slot)
    {
        final IntegerValue capacityObj = (IntegerValue)object;
        ModemCapacity capacity = ModemCapacity.UNKNOWN;

        try
        {
            // If fromCode throws, capacity stays UNKNOWN and the raw code is reported.
            capacity = ModemCapacity.fromCode(capacityObj.getValue());
        }
        catch (Exception e)
        {
            addMessage("Modulation Power Capabilites " + slot + " Capacity ",
                       "Unknown (" + capacityObj.getValue() + ")",
                       capacity.getDescription() + "");
        }
        return capacity;
    }

    private BigDecimal parsePower(final Object object,
                                         final int slot,
                                         final boolean min)
	{
		final IntegerValue powerObj = (IntegerValue)object;
		BigDecimal power = null;

		try 
		{
			// The raw integer is read as tenths (unscaled value, scale 1), so 125 becomes 12.5.
			power = new BigDecimal(BigInteger.valueOf(powerObj.getValue()), 1);
		}
		catch (Exception e)
		{
		    String minMax;
		    if (min)
			{
				minMax = " Minimum Power";
				// The fallback is the limit that matches the column being parsed.
				power = PowerLimit.MIN_POWER;
			}
			else
			{
				minMax = " Maximum Power";
				power = PowerLimit.MAX_POWER;
			}
			
			// The message shows the fallback truncated to an int.
			addMessage("Modulation Power Capabilites " + slot + minMax,
					   "Unknown (" + powerObj.getValue() + ")", 
					   power.intValue() + "");
		}
		return power;
	}

	private Modulation parseModulation(final Object object, final int slot) 
	{
		Modulation modulation;
		final IntegerValue modulationObj = (IntegerValue)object;
		
		try
		{
			modulation = Modulation.fromIndex(modulationObj.getValue());
		}
		catch (Exception e)
		{
			// An unknown index becomes NONE, which together with an unknown capacity makes
			// onNotice finish.
			modulation = Modulation.NONE;
			addMessage("Modulation Power Capabilites " + slot + " Modulation",
					   "Unknown (" + modulationObj.getValue() + ")",  
					   modulation.getDisplayName() + "");
		}
		return modulation;
	}
	
	@Override
	protected final void sendUpdate(final String[] tag)
	{
		if (AppPreferences.isOduAlwaysReady())
		{
			super.sendSimple();
		}
		else
		{
			super.sendUpdate(tag);
		}	
	}

	@Override
	protected final void onStateChanged(final boolean old, final boolean active)
	{
		// With the preference set, the new state is always passed on as active, whatever the real
		// flag.
		super.onStateChanged(old, active || AppPreferences.isOduAlwaysReady());
	}
}
