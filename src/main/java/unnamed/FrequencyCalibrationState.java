/*
 * Moves RF frequency settings between the device and a TuningController. onCommit queues reads of
 * four MIB objects, and onNotice decodes the replies, applies the reported resolution, stores the
 * values and resets any out-of-range one to the controller's minimum, recording a message for each
 * change. onSubmit writes spacing, Tx and Rx back, each scaled by 1000. With the ODU-always-ready
 * preference on, a simple send replaces the update and every state change is forced.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.app.AppPreferences;

public final
class FrequencyCalibrationState extends TerminalTransaction
{
    private final TuningController	calibration;
    /**
     * 25 unscaled with scale 3 is 0.025; it is applied when the reported resolution is rejected
     * with any exception other than IllegalStateException.
     */
    private final BigDecimal 			defaultResolution =
        new BigDecimal(BigInteger.valueOf(25L), 3);


    public FrequencyCalibrationState(String name,
                                     wmt.common.framework.ExecutionHook parent,
                                     wmt.common.framework.HasRenderer renderer,
                                     TuningController source)
    {
        super(name, parent, renderer);
        Preconditions.requireNonNull(source);
        this.calibration = source;
    }


    //-------------------------------------------------------------------------


    protected final void onCommit(ConfigStatus queue)
    {
        // onNotice reads report[0] as the resolution and report[1] to report[3] as the other three
        // values, so these reads must stay in this order.
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.rfConfigFreqTxStepSize, 0));
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.rfConfigTxRxSpacing, 0));
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.rfConfigFreqTx, 0));
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.rfConfigFreqRx, 0));
    }


    //-------------------------------------------------------------------------


    protected final void onSubmit(ConfigStatus queue)
    {
        // Values are multiplied by 1000 and truncated: 0.025 becomes 25 and 7.5 becomes 7500;
        // longValue drops any remaining fraction, and the int cast wraps any result beyond the int
        // range.
        BigDecimal scale = new BigDecimal(BigInteger.valueOf(1000L), 0);
        IntegerValue	item;

        (item = new IntegerValue(getWriteContext(),
                                 MibObjectRegistry.rfConfigTxRxSpacing, 0)).setValue((int) this.calibration.getTxRxSpacing().multiply(scale).longValue());
        queue.send(item);
        (item = new IntegerValue(getWriteContext(),
                                 MibObjectRegistry.rfConfigFreqTx, 0)).setValue((int) this.calibration.getTxFrequency().multiply(scale).longValue());
        queue.send(item);
        (item = new IntegerValue(getWriteContext(),
                                 MibObjectRegistry.rfConfigFreqRx, 0)).setValue((int) this.calibration.getRxFrequency().multiply(scale).longValue());
        queue.send(item);
    }


    //-------------------------------------------------------------------------


    protected final void onNotice(Object[] report)
    {
        IntegerValue value = (IntegerValue) report[0];
        // The resolution and the last two entries are decoded as unsigned numbers, while report[1]
        // is decoded with partToDecimal.
        BigDecimal resolution = BinaryCodec.unsignedToDecimal(value.getValue());
        BigDecimal txScale = BinaryCodec.partToDecimal((IntegerValue) report[1]);

        IntegerValue item1 = (IntegerValue) report[2];
        BigDecimal txSpacing = BinaryCodec.unsignedToDecimal(item1.getValue());

        IntegerValue item2 = (IntegerValue) report[3];
        BigDecimal rxScale = BinaryCodec.unsignedToDecimal(item2.getValue());
        BigDecimal resolutionDefault = resolution;

        try
        {
            this.calibration.applyResolution(resolutionDefault, 3);
        }
        catch (IllegalStateException x)
        {
            // An IllegalStateException ends the transaction here with warnings, and no frequency
            // is stored.
            addWarnings(new String[]
            {
                "Software failure:",
                "Invalid frequency calibration - " + x.getMessage() + "",
                "Cannot interpret the settings."
            });
            finish();
            return;
        }
        catch (Exception ex)
        {
            // For any other failure, the message records the reported and default values and the
            // default is applied; this second call has no handler of its own.
            this.addMessage("Frequency Resolution", resolutionDefault.toString(),
                            this.defaultResolution.toString());
            this.calibration.applyResolution(this.defaultResolution, 3);
        }

        String warning;

        // A non-null string from getItems is reported as an error, but processing continues.
        if ((warning = this.calibration.getItems()) != null)
        {
            addError(warning);
        }
        this.calibration.setTxFrequency(txSpacing);
        this.calibration.setTxRxSpacing(txScale);
        this.calibration.setRxFrequency(rxScale);

        // The range checks run only after all three values are set, and each out-of-range value is
        // replaced by that field's minimum, with the old and new values recorded.
        if (this.calibration.isSpacingRangeValid() == false)
        {
            BigDecimal restored = this.calibration.getSpacingMinimum();
            addMessage("Tx/Rx Spacing", txScale.toString(),
                       restored.toString());
            this.calibration.setTxRxSpacing(restored);
        }

        if (this.calibration.isTxRangeValid() == false)
        {
            BigDecimal restored = this.calibration.getTxMinimum();
            addMessage("Tx Frequency", txSpacing.toString(),
                       restored.toString());
            this.calibration.setTxFrequency(restored);
        }

        if (this.calibration.isRxRangeValid() == false)
        {
            BigDecimal restored = this.calibration.getRxMinimum();
            addMessage("Rx Frequency", rxScale.toString(),
                       restored.toString());
            this.calibration.setRxFrequency(restored);
        }
        finish();
    }


    //-------------------------------------------------------------------------


    protected final void sendUpdate(String[] errors)
    {
        // With the preference on, sendSimple is used and the errors are not passed on.
        if (AppPreferences.isOduAlwaysReady())
            super.sendSimple();
        else
            super.sendUpdate(errors);
    }


    //-------------------------------------------------------------------------


    protected final void onStateChanged(boolean allClear, boolean forced)
    {
        // The preference forces the state change whatever the caller passed.
        super.onStateChanged(allClear,
                             forced || AppPreferences.isOduAlwaysReady());
    }
}
