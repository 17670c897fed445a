/*
 * Fetches a modulation and its minimum and maximum power setting through this transaction and
 * stores them as one range in the TributaryRangeModel. onCommit adds three IntegerValue entries
 * under the read context in a fixed order. onNotice takes the answers in that same order, converts
 * each, stores the range and calls finish. A value that cannot be converted is replaced by a
 * default and reported with addMessage.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.framework.HasRenderer;

public final class PowerSettingsControl extends TerminalTransaction {

    public PowerSettingsControl(String s, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer c, TributaryRangeModel tributaryrangemodel) {
        super(s, session, c);
        this.rangeModel = null;
        // The model is required, since every commit and notice dereferences it.
        Preconditions.checkNotNull(tributaryrangemodel);
        this.rangeModel = tributaryrangemodel;
    }

    protected final void onCommit(ConfigStatus configstatus) {
        this.counter = 0;
        rangeModel.releaseDependants();
        configstatus.add(new IntegerValue(this.getReadContext(),
            MibObjectRegistry.unityRmConfigModemModulation, 0));
        configstatus.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigPowerSetMin, 0));
        configstatus.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigPowerSetMax, 0));
    }

    /**
     * aobj holds the three answers in the order onCommit added them: modulation, minimum power,
     * maximum power.
     */
    protected final void onNotice(Object aobj[]) {
        Modulation modulation = this.parseModulation(aobj[0], 0);
        BigDecimal bigdecimal = this.parsePower(aobj[1], 0, true);
        BigDecimal bigdecimal1 = this.parsePower(aobj[2], 0, false);
        // The capacity is not read by this transaction, so UNKNOWN is passed.
        rangeModel.putRange(modulation, ModemCapacity.UNKNOWN, bigdecimal, bigdecimal1);
        this.finish();
    }

    /**
     * flag picks the fallback, PowerLimit.MIN_POWER when true and MAX_POWER when false; i only
     * labels the message.
     */
    private BigDecimal parsePower(Object obj, int i, boolean flag) {
        IntegerValue integervalue = (IntegerValue) obj;
        BigDecimal power = null;
        try {
            // The value is in tenths: scale 1 turns 125 into 12.5.
            power = new BigDecimal(BigInteger.valueOf(integervalue.getValue()), 1);
        } catch (Exception e) {
            String s;
            if (flag) {
                power = PowerLimit.MIN_POWER;
                s = " Minimum Power";
            } else {
                power = PowerLimit.MAX_POWER;
                s = " Maximum Power";
            }
            addMessage("Modulation Power Capabilites " + i + s,
                "Unknown (" + integervalue.getValue() + ")", power.intValue() + "");
        }
        return power;
    }

    private Modulation parseModulation(Object obj, int i) {
      IntegerValue integervalue = (IntegerValue) obj;
      Modulation modulation = null;
        try {
            modulation = Modulation.fromIndex(integervalue.getValue());
        } catch (Exception e) {
            modulation = Modulation.NONE;
            addMessage("Modulation Power Capabilites " + i + " Modulation",
                "Unknown (" + integervalue.getValue() + ")", modulation.getName2() + "");
        }
        return modulation;
    }

    private TributaryRangeModel rangeModel;
    private int counter;
}
