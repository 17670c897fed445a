/*
 * Reads and writes bridge options through a transaction in two stages. prepare queues two
 * capability reads, and onReport decodes them into groupAvailable and propagationEnabled and
 * pushes both to the settings. onCommit then queues the address-learning read, plus two more when
 * propagation is available, and onNotice loads those values into the settings before calling
 * finish. onSubmit writes the edited settings back. propagationEnabled, set in onReport, decides
 * how many values onCommit queues and how many results onNotice reads, so onReport has to run
 * before both.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class BridgeOptionsEditor extends TerminalTransaction {

    /**
     * Settings object that shows the values read here and supplies the values written in onSubmit.
     */
    private AccessSettings settings = null;

    /**
     * Link aggregation capability decoded in onReport, or false when the reported value cannot be
     * decoded.
     */
    private boolean groupAvailable = false;

    /**
     * Link status propagation capability decoded in onReport. onCommit and onNotice both test it,
     * so they agree on whether results[1] and results[2] exist.
     */
    private boolean propagationEnabled = false;

    public BridgeOptionsEditor(String s, wmt.common.framework.ExecutionHook ownerFrame, wmt.common.framework.HasRenderer sender, AccessSettings panel) {
        super(s, ownerFrame, sender);
        this.settings = panel;
    }

    /**
     * Queues the two capability reads, which onReport expects at results[0] and results[1] in this
     * order.
     */
    protected final void prepare(ConfigStatus connection) {
        connection.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigLinkAggregationCapability, 0));
        connection.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigLinkStatusPropCapability, 0));
    }

    protected final void onReport(Object[] results) {

        IntegerValue groupParam = (IntegerValue) results[0];
        IntegerValue propagationParam = (IntegerValue) results[1];

        // A value that cannot be decoded is reported through addMessage and counted as not
        // available, so the settings are still updated below.
        try {
            this.groupAvailable = BinaryCodec.decodeAvailable(groupParam.getValue());
        } catch (IllegalArgumentException e) {
            addMessage("Link switching Group Available", "Invalid/Unknown", "false");
            this.groupAvailable = false;
        }

        this.settings.setLocked(this.groupAvailable);

        try {
            this.propagationEnabled = BinaryCodec.decodeAvailable(propagationParam.getValue());
        } catch (IllegalArgumentException e) {
            addMessage("Link Status Propagating Capability", "Invalid/Unknown", "false");
            this.propagationEnabled = false;
        }

        this.settings.setExpanded(this.propagationEnabled);
    }

    /**
     * Address learning is always read, and the other two reads are added only with propagation, so
     * onNotice gets either one result or three.
     */
    protected final void onCommit(ConfigStatus connection) {
        connection.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigLearnDisable, 0));
        if (this.propagationEnabled) {
            connection.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigRapidTCFailureDetection, 0));
            connection.add(new IntegerValue(getReadContext(), MibObjectRegistry.inuEsConfigLinkStatusProp, 0));
        }
    }

    protected final void onNotice(Object[] results) {

        IntegerValue learnParam = (IntegerValue) results[0];

        try {
            boolean addressLearning = BinaryCodec.decodeTruth(learnParam.getValue());
            this.settings.setActive(addressLearning);

        } catch (IllegalArgumentException e) {
            this.settings.setActive(false);
            this.addMessage("Address Learning", "Unknown", "false");
        }

        if (this.propagationEnabled) {

            IntegerValue fdParam = (IntegerValue) results[1];
            try {
                // Maps the raw integer through the channel encoding. An unknown code falls back to
                // NO_DETECTION and is reported with that mode's label.
                FailureDetectionMode mode = (FailureDetectionMode) FailureDetectionMode.CHANNEL_ENCODING.resolve(fdParam);
                this.settings.setMode(mode);
            } catch (UnknownEncodingException s) {
                this.settings.setMode(FailureDetectionMode.NO_DETECTION);
                this.addMessage("Rapid TC Failure Detection", "Invalid/Unknown '" + fdParam.getValue() + "'",
                        FailureDetectionMode.NO_DETECTION.getLabel());
            }

            IntegerValue linkStatusParam = (IntegerValue) results[2];

            try {
                boolean b = BinaryCodec.decodeTruth(linkStatusParam.getValue());
                this.settings.setHighlighted(b);
            } catch (IllegalArgumentException e) {
                this.settings.setHighlighted(false);
                this.addMessage("Link Status propagation", "Unknown", "false");
            }
        }

        // Reached on every path, including after any value fell back to its default.
        finish();
    }

    /**
     * Writes the values back, encoding each flag as 1 for true and 2 for false; for example, an
     * expanded setting writes 1.
     */
    protected final void onSubmit(ConfigStatus connection) {

        IntegerValue addressLearningParam = new IntegerValue(this.getWriteContext(), MibObjectRegistry.inuEsConfigLearnDisable);
        boolean onOk = this.settings.isExpanded();
        addressLearningParam.setValue(onOk ? 1 : 2);
        connection.add(addressLearningParam);

        // The mode and link-status writes are added only when releaseDependants returns true.
        if (this.settings.releaseDependants()) {

            IntegerValue modeParam = new IntegerValue(this.getWriteContext(), MibObjectRegistry.inuEsConfigRapidTCFailureDetection, 0);
            modeParam.setValue(this.settings.getItems2().getCode());
            connection.add(modeParam);

            IntegerValue linkStatusParam = new IntegerValue(getWriteContext(), MibObjectRegistry.inuEsConfigLinkStatusProp);
            boolean g3 = this.settings.getHighlighted();
            linkStatusParam.setValue(g3 ? 1 : 2);
            connection.add(linkStatusParam);
        }
    }
}
