/*
 * Reads two integers, whether security is enabled and the admin reset key, and stores them in a
 * KeyHolder. This command has no onSubmit.
 */
package unnamed;

/**
 * Reads whether the terminal's security is on and the key the administrator resets it with, into
 * the KeyHolder. Turning security on or off is sent by the KeyHolder itself.
 */
public final class TributaryLogCommand extends TerminalTransaction {
    private final KeyHolder keyHolder;

    public TributaryLogCommand(String name, wmt.common.framework.ExecutionHook session,
            wmt.common.framework.HasRenderer renderer, KeyHolder keyHolder) {
        super(name, session, renderer);
        Preconditions.checkNotNull(keyHolder);
        this.keyHolder = keyHolder;
    }

    /**
     * The replies come back in this order: security enabled, then the reset key.
     */
    protected final void onCommit(ConfigStatus status) {
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.engPortalSecEnabled, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.engPortalSecAdminResetKey, 0));
    }

    protected final void onNotice(Object[] values) {
        IntegerValue enabled = (IntegerValue) values[0];
        // If decodeTruth rejects the code with an IllegalArgumentException, security is treated as
        // off. A message records the raw code and the value false that was used instead.
        try {
            keyHolder.setActive(BinaryCodec.decodeTruth(enabled.getValue()));
        } catch (IllegalArgumentException e) {
            keyHolder.setActive(false);
            addMessage("Security enabled", "Unknown (" + enabled.getValue() + ")", "false");
        }
        IntegerValue key = (IntegerValue) values[1];
        // The key is stored as the decimal text of the integer, so 1234 becomes "1234".
        keyHolder.setKey(String.valueOf(key.getValue()));
        finish();
    }
}
