/*
 * Reads the per-modulation power limits table and fills a TributaryRangeModel with it. onCommit
 * clears the model's dependants and requests three columns: modulation, minimum power and maximum
 * power. onNotice then receives one row of those values at a time. A row whose modulation is NONE,
 * including one that could not be parsed, ends the transaction; any other row stores its power
 * range.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.framework.HasRenderer;

public final class PowerCapabilityHandler
    extends TerminalTransaction
{
    private TributaryRangeModel range = null;
    private int             errorCount;

    public PowerCapabilityHandler(String readId, wmt.common.framework.ExecutionHook fw, wmt.common.framework.HasRenderer rend, TributaryRangeModel r)
    {
        super(readId, fw, rend);

        Preconditions.checkNotNull(r);
        range = r;
    }

    protected final void onCommit(ConfigStatus status)
    {
        setMode(2);
        errorCount = 0;

        range.releaseDependants();
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerModulation, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerMin, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigCapabilityPowerMax, 0));
    }

    protected final void onNotice(Object valueTable[])
    {
        DottedNumber instance = ((BaseObject) valueTable[0]).getInstance();
        // The first part of the row's instance number is the table index, which is used only in
        // messages.
        int index = instance.getPartValue(0);

        Modulation       mod      = parseModulation(valueTable[0], index);
        // Column 1 holds the minimum and column 2 the maximum, in the same order as the requests
        // in onCommit.
        BigDecimal       sp       = parsePower(valueTable[1], index, true);
        BigDecimal       mp       = parsePower(valueTable[2], index, false);

        if(mod == Modulation.NONE) {
            finish();
            return;
        }

        range.putRange(mod, ModemCapacity.UNKNOWN, sp, mp);
    }

    private BigDecimal parsePower(Object value, int index, boolean min)
    {
        BigDecimal upper;
        IntegerValue iv  = (IntegerValue) value;
        try {
            // The raw integer is in tenths: because the BigDecimal scale is 1, 235 becomes 23.5.
            upper = new BigDecimal(BigInteger.valueOf(iv.getValue()), 1);
        }
        catch(Exception e) {
            String type;

            if(min) {
                // On failure the limit falls back to the PowerLimit bound for its side, and the
                // raw value is reported through addMessage.
                upper = PowerLimit.MIN_POWER;
                type  = " Minimum Power";
            }
            else {
                upper = PowerLimit.MAX_POWER;
                type  = " Maximum Power";
            }

            addMessage("Modulation Power Capabilites " + index + type,
                       "Unknown (" + iv.getValue() + ")",
                       upper.intValue() + "");
        }
        return upper;
    }

    private Modulation parseModulation(Object value, int index)
    {
        Modulation upper;
        IntegerValue iv  = (IntegerValue) value;
        try {
            upper = Modulation.fromIndex(iv.getValue());
        }
        catch(Exception e) {
            // An unparseable value becomes NONE, which makes onNotice finish.
            upper = Modulation.NONE;
            addMessage("Modulation Power Capabilites " + index + " Modulation",
                       "Unknown (" + iv.getValue() + ")",
                       upper.getName());
        }
        return upper;
    }
}
