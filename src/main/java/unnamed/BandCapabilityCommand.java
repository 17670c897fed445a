package unnamed;

import java.math.BigDecimal;

import wmt.common.app.AppPreferences;
import wmt.common.framework.HasRenderer;

/**
 * A transaction that reads the band capabilities into the band limits.
 */
public final class BandCapabilityCommand extends TerminalTransaction
{
    public BandCapabilityCommand(String s, wmt.common.framework.ExecutionHook m, wmt.common.framework.HasRenderer ren, BandLimits limits, boolean dual)
    {
        super(s, m, ren);

        //Save this.
        Checks.requireNonNull(limits);

        bandSource = limits;

        dualBand = dual;
    }

    protected final void onCommit(ConfigStatus sender)
    {
        // Mode 2 is set before the commands are queued.
        super.setMode(2);

        //Clear old values.
        bandSource.clear();

        //Send the initial set of commands.
        sendBandCommands(sender);
    }

    protected final void onRetry(ConfigStatus queue)
    {
        //Send the set again.
        sendBandCommands(queue);
    }

    protected final void onSubmit(ConfigStatus sender)
    {
    }

    protected final void onNotice(Object[] notices)
    {
        // Convert the message to an standard circuit message.
        IntegerValue type = (IntegerValue) notices[0];

        //Get the band.
        Band band = parseBand(type);

        // An unparseable band ends the transaction without reading the limit values.
        if (band == null)
        {
            finish();
            return;
        }

        //Else get the minimum value.
        IntegerValue txMin = (IntegerValue) notices[1];
        BigDecimal bMin = BinaryCodec.partToDecimal(txMin);

        //Get the maximum value.
        IntegerValue txMax = (IntegerValue) notices[2];
        BigDecimal bMax = BinaryCodec.partToDecimal(txMax);

        // Only conversion and addBand are guarded; a failure while reading notices 1 and 2 escapes
        // this catch.
        try
        {
            if (dualBand)
            {
                //Look for the dual messsages.
                IntegerValue rxMin = (IntegerValue) notices[3];
                BigDecimal bRMin = BinaryCodec.partToDecimal(rxMin);

                //Get the maximum value.
                IntegerValue rxMax = (IntegerValue) notices[4];
                BigDecimal bRMax = BinaryCodec.partToDecimal(rxMax);

                //Add this band.
                bandSource.addBand(band, bMin, bMax, bRMin, bRMax);
            }
            else
            {
                //Add this band.
                bandSource.addBand(band, bMin, bMax);
            }
        }
        catch (Exception e)
        {
            addError("Invalid band capabilities found.");
            finish();
        }
    }

    /**
     * Converts a circuit type message into a valid frequency band.
     *
     * @param type the message to represent a band.
     *
     * @return a valid band representation, or {@code null}.
     */
    private static Band parseBand(IntegerValue type)
    {
        Band band = null;

        try
        {
            band = Band.fromValue(type.getValue());
        }
        catch (Exception e)
        {
            // Any failure to parse is reported as null, which the caller treats as the end of the
            // transaction.
            band = null;
        }

        return band;
    }

    /**
     * {@inheritDoc}
     */
    protected final void sendUpdate(String text[])
    {
        // With the always-ready preference, fixed band limits are added and the transaction
        // proceeds without sending the update.
        if (AppPreferences.isOduAlwaysReady())
        {
            bandSource.addBand(
                Band.STANDARD, new BigDecimal("17910.000"),
                new BigDecimal("18270.000"), new BigDecimal("18920.000"),
                new BigDecimal("19280.000"));

            //Finish.
            super.sendSimple();
        }
        else
        {
            //Do the original.
            super.sendUpdate(text);
        }
    }

    protected final void onStateChanged(boolean wasActive, boolean isActive)
    {
        //If we are simulated always.
        if (!isActive && AppPreferences.isOduAlwaysReady())
        {
            isActive = true;
        }

        super.onStateChanged(wasActive, isActive);

    }

    ///////////////////////
    //
    //      Helpers
    //
    ///////////////////////

    private void sendBandCommands(ConfigStatus queue)
    {
        //Ask for the band type.
        queue.add(
            new IntegerValue(
                super.getReadContext(), MibObjectRegistry.rfConfigCapabilityBandSet, 0));

        //Ask for the minimum value.
        queue.add(
            new IntegerValue(
                super.getReadContext(), MibObjectRegistry.rfConfigCapabilityBandTxMin, 0));

        //Ask for the maximum value.
        queue.add(
            new IntegerValue(
                super.getReadContext(), MibObjectRegistry.rfConfigCapabilityBandTxMax, 0));

        // The two receive requests are only sent for dual band, which keeps onNotice's indexes 3
        // and 4 in step.
        if (dualBand)
        {
            //Ask for the minimum value.
            queue.add(
                new IntegerValue(
                    super.getReadContext(), MibObjectRegistry.rfConfigCapabilityBandRxMin, 0));

            //Ask for the maximum value.
            queue.add(
                new IntegerValue(
                    super.getReadContext(), MibObjectRegistry.rfConfigCapabilityBandRxMax, 0));
        }
    }


    /**
     * The band limits data to add the results to.
     */
    private final BandLimits bandSource;

    /**
     * If the rx limits are read as well.
     */
    private final boolean dualBand;

}
