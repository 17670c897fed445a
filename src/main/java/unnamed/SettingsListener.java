/*
 * A terminal transaction over two integer MIB objects. onCommit queues reads of both, onNotice
 * decodes the replies into the settings model and ends the transaction, and onSubmit queues a
 * write of the area mode. A code that a decoder rejects becomes a message instead of failing the
 * read.
 */
package unnamed;

/**
 * Reads whether the terminal can route automatically and the OSPF area mode into the settings
 * model, and writes the mode back while automatic routing is available.
 */
public final class SettingsListener extends TerminalTransaction {
    private final SettingsModel2 settings;

    public SettingsListener(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, SettingsModel2 settings) {
        super(name, session, renderer);
        Preconditions.checkNotNull(settings);
        this.settings = settings;
    }

    /**
     * The replies come back in this order: the routing capability, then the area mode.
     */
    protected final void onCommit(ConfigStatus status) {
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.ipConfigAutoroutingCapability, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.ipConfigAutoroutingOspfAreaMode, 0));
    }

    protected final void onNotice(Object[] values) {
        IntegerValue capability = (IntegerValue) values[0];
        boolean available;
        try {
            available = BinaryCodec.decodeAvailable(capability.getValue());
        } catch (IllegalArgumentException e) {
            // An unknown capability code counts as unavailable, and the message gives the raw
            // value with false as the value used.
            available = false;
            addMessage("Automatic routing capability", "Unknown (" + capability.getValue() + ")", "false");
        }
        settings.updatePending(available, false);
        IntegerValue mode = (IntegerValue) values[1];
        try {
            settings.setFilter(OspfAreaType.fromCode(mode.getValue()));
        } catch (IllegalArgumentException e) {
            // A rejected mode leaves the model's earlier mode in place, and the message reports
            // that current mode.
            addMessage("OSPF area mode", "Unknown (" + mode.getValue() + ")", String.valueOf(settings.getText()));
        }
        // Reached on every path, since both decode failures are caught above.
        finish();
    }

    protected final void onSubmit(ConfigStatus status) {
        // Nothing is written unless onOk is true and a mode is set; the null check keeps getCode
        // from being called on no mode.
        if (settings.onOk() && settings.getText() != null) {
            IntegerValue mode = new IntegerValue(getWriteContext(), MibObjectRegistry.ipConfigAutoroutingOspfAreaMode, 0);
            mode.setValue(settings.getText().getCode());
            status.add(mode);
        }
    }
}
