/*
 * Reads, checks and writes the Ethernet maximum packet size for four ports. prepare queries the
 * device's capability, and onReport stores it as maxSize. onCommit queries the port sizes, and
 * onNotice checks each port against port 1, the 64 floor and maxSize, replacing a bad value with
 * 1500 and flagging a fault; after port 4 the chosen size goes to PacketSizeConfig. onSubmit and
 * onAdjust write reportedSizes to instances 1 to 4, one step per call.
 */
package unnamed;


public final
class MaxPacketSizeState extends TerminalTransaction
{
    /**
     * Holds the size to write for each port (index = port - 1); measuredSizes keeps what the
     * device reported, for the messages.
     */
    private int[] 		reportedSizes = new int[4];
    private int 		index, step, stepLimit;
    private PacketSizeConfig	sizeController = null;
    private int			maxSize;
    private boolean sizeFault = false;
    private int[] measuredSizes = new int[4];


    public MaxPacketSizeState(
        String				name,
        wmt.common.framework.ExecutionHook		parent,
        wmt.common.framework.HasRenderer		renderer,
        PacketSizeConfig		sizeController
    )
    {
        super(name, parent, renderer);
        this.sizeController = sizeController;
    }


    //-------------------------------------------------------------------------


    protected final void prepare(ConfigStatus queue)
    {
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.inuEsConfigMaxPacketSizeCapability, 0));
    }
    protected final void onReport(Object[] report)
    {
        IntegerValue value = (IntegerValue) report[0];

        try
        {
            // If the controller rejects the capability, the transaction finishes and maxSize keeps
            // its previous value, 0 at the start.
            sizeController.setMaxPacketSize(value.getValue());
            this.maxSize = value.getValue();
        }
        catch (IllegalArgumentException ti)
        {
            finish();
        }
    }


    //-------------------------------------------------------------------------


    protected final void onCommit(ConfigStatus queue)
    {
        setMode(2);
        this.index = 0;
        this.sendQuery(queue);
    }

    protected final void onRetry(ConfigStatus queue)
    {
        sendQuery(queue);
    }

    private void sendQuery(ConfigStatus queue)
    {
        queue.send(new IntegerValue(getReadContext(),
                                    MibObjectRegistry.inuEsConfigPortMaxPacketSize, 0));
    }

    protected final void onSubmit(ConfigStatus queue)
    {
        // Every port is first set to the controller's getItems2 value, so 9000 there writes 9000
        // to instances 1 through 4.
        this.stepLimit = 4;
        this.step = 1;
        int	 defaultSize = this.sizeController.getItems2();

        for (int index = 0 ; index < 4 ; index ++)
            this.reportedSizes[index] = defaultSize;

        sendStep(queue);
    }

    protected final void onAdjust(ConfigStatus queue)
    {
        // Each call advances one port, and the call after step 4 finishes the transaction.
        this.step ++;

        if (this.step > this.stepLimit)
            finish();
        else
            sendStep(queue);
    }

    private void sendStep(ConfigStatus queue)
    {
        IntegerValue 	command;

        (command = new IntegerValue(getWriteContext(),
                                    MibObjectRegistry.inuEsConfigPortMaxPacketSize,
                                    this.step)).setValue(this.reportedSizes[ step - 1 ]);
        queue.send(command);
    }


    //-------------------------------------------------------------------------


    protected final void onNotice(Object[] report)
    {
        BaseObject 		itemId;
        DottedNumber 		packetIndex = (itemId = (BaseObject) report[0]).getInstance();
        // The port number comes from the first part of the reply's instance, and index is
        // zero-based.
        int 			step = packetIndex.getPartValue(0);
        int 			index = step - 1;
        IntegerValue 	remote = (IntegerValue) report[0];
        try
        {
            int value = remote.getValue();

            if (step != 1)
            {
                // is it the same value as port 1?
                if ((value != this.reportedSizes[0]) || (value > maxSize) || (value < 64))
                {
                    useDefaultSize(remote.getValue(), index);
                }
                else
                {
                    this.reportedSizes[ index ] = value;
                    this.measuredSizes[index] = value;
                }
            }
            else
            {
                // The fault flag is cleared at port 1, so each pass over the four ports starts
                // clean.
                sizeFault = false;
                if ((value < 64) || (value > maxSize) || (sizeFault == true))
                    useDefaultSize(remote.getValue(), index);
                else
                {
                    this.reportedSizes[ index ] = value;
                    this.measuredSizes[index] = value;
                }
            }
        }
        catch (Exception e)
        {
            useDefaultSize(remote.getValue(), index);
        }
        // After port 4, a fault adds a message for each port whose measured size differs from
        // maxSize and applies maxSize; without a fault, port 1's size is applied.
        if (step == 4)
        {
            if (sizeFault)
            {
                int s;
                for (s = 0; s < 4; s++)
                {
                    if (this.measuredSizes[s] != maxSize)
                    {
                        addMessage("Ethernet Port " + String.valueOf(s + 1) + " Max Packet Size",
                                   String.valueOf(this.measuredSizes[s]),
                                   String.valueOf(maxSize));
                    }
                }
                sizeController.setPacketSize(maxSize, false);
            }
            else
                sizeController.setPacketSize(this.reportedSizes[0], false);
            finish();
        }
    }

    // keeps the rejected size and falls back to 1500 for the port
    private void useDefaultSize(int size, int index)
    {
        this.measuredSizes[index] = size;
        this.reportedSizes[ index ] = 1500;
        this.sizeFault = true;
    }
}
