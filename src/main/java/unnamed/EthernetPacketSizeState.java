/*
 * Transaction that reads and writes the maximum packet size of two channels, one value per
 * channel. onCommit sends a read prompt. onSubmit fills both slots with the spinner model's
 * default and writes channel 1, and each onAdjust moves to the next channel until the count is
 * passed. Replies arrive in onNotice, which stores each valid size or falls back to the default
 * with a message. After channel 2, it pushes channel 1's size into the spinner model and finishes.
 */
package unnamed;


public final class EthernetPacketSizeState extends TerminalTransaction {
    /**
     * Slot i holds channel i+1; the array length also sets how many channels onSubmit writes.
     */
    private int[] maxPacketSizes = new int[2];
    private int step;
    private int channelIndex;
    private int channelCount;
    private LimitedSpinnerModel sizeRange = null;
    public EthernetPacketSizeState(String description, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer addr, LimitedSpinnerModel sizeRange) {
        super(description, context, addr);

        this.sizeRange = sizeRange;
    }

    protected final void onCommit(ConfigStatus s) {
        setMode(2);
        step = 0;
        sendPrompt(s);
    }

    protected final void onRetry(ConfigStatus s) {
        sendPrompt(s);
    }

    private void sendPrompt(ConfigStatus s) {
        IntegerValue p1 = new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigTCMaxPacketSize, 0);
        s.add(p1);
    }

    protected final void onSubmit(ConfigStatus s) {
        channelCount = maxPacketSizes.length;
        channelIndex = 1;

        int defaultSize = sizeRange.getItems2();
        for (int i = 0; i < maxPacketSizes.length; i++)
            maxPacketSizes[i] = defaultSize;

        sendChannelPrompt(s);
    }

    protected final void onAdjust(ConfigStatus s) {
        channelIndex++;
        // With two slots, the first onAdjust raises the index to 2 and writes channel 2; the
        // second raises it to 3 and finishes.
        if (channelIndex > channelCount) {
            finish();
            return;
        }

        sendChannelPrompt(s);
    }

    private void sendChannelPrompt(ConfigStatus s) {
        IntegerValue ie = new IntegerValue(getWriteContext(), MibObjectRegistry.inuEsConfigTCMaxPacketSize, channelIndex);
        // Channel n writes slot n-1, so channelIndex must stay within 1..channelCount.
        ie.setValue(maxPacketSizes[channelIndex - 1]);
        s.add(ie);
    }

    protected final void onNotice(Object[] results) {
        BaseObject p = (BaseObject) results[0];
        DottedNumber number = p.getInstance();
        // The first instance part is the channel number, so a reply for channel 2 lands in slot 1;
        // replies must carry 1 or 2.
        int stepNo = number.getPartValue(0);
        int index = stepNo - 1;
        IntegerValue p1 = (IntegerValue) results[0];
        try {
            int intValue = p1.getValue();
            if (!sizeRange.isValidValue(intValue)) {
                useDefault(stepNo, p1, index);
            } else {
                maxPacketSizes[index] = intValue;
            }
        } catch (Exception ex) {
            // Any failure reading the value also falls back to the default, but without a message.
            maxPacketSizes[index] = sizeRange.getItems2();
        }
        // the second channel's reply completes the transaction
        if (stepNo == 2) {
            // Channel 1's size is pushed into the spinner model. If the model rejects it, a
            // message records the rejected size against the model's default, and the transaction
            // still finishes.
            try {
                sizeRange.setValueChecked(maxPacketSizes[0]);
            } catch (IllegalArgumentException ire) {
                String desc = "Ethernet Channels Max Packet Size";
                addMessage(desc, String.valueOf(maxPacketSizes[0]), String.valueOf(sizeRange.getItems2()));
            }
            finish();
        }
    }

    /**
     * Records a message with the received value and the default, then stores the default. For
     * example, a reply of 9999 that the range rejects for channel 1 leaves slot 0 at the default.
     */
    private void useDefault(int i, IntegerValue p1, int index) {
        int defaultSize = sizeRange.getItems2();
        String s = new Integer(p1.getValue()).toString();
        String desc = "Ethernet Channel " + i + " Max Packet Size";
        addMessage(desc, s, String.valueOf(defaultSize));
        maxPacketSizes[index] = defaultSize;
    }
}
