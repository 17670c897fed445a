/*
 * Reads the terminal's hrSystemDate during the commit step. On submit it writes the time from the
 * settings back to that same object. The transaction ends after the write's notice, or at once
 * when there is no time to write.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

/**
 * Sets the system date of the terminal in this transaction.
 */
public final class DataRequestState extends TerminalTransaction {
    private TimeZoneSetting settings = null;

    public DataRequestState(final String name,
                            final wmt.common.framework.ExecutionHook framework,
                            final wmt.common.framework.HasRenderer renderer,
                            final TimeZoneSetting settings) {
        super(name, framework, renderer);
        // Fails at construction when settings is null, because onSubmit dereferences it without a
        // check.
        Assert.assertNotNull(settings);
        this.settings = settings;
    }

    protected final void onCommit(final ConfigStatus status) {
        status.add(new OctetStringField(getReadContext(),
                                        MibObjectRegistry.hrSystemDate, 0));
    }


    protected final boolean shouldCommit() {
        return super.shouldCommit();
    }

    protected final void onSubmit(final ConfigStatus status) {
        // reset() is called twice, so it must return the same time on both calls for the check and
        // the encoded value to agree.
        if (settings.reset() != null) {
            final OctetStringField obj = new OctetStringField(
                getWriteContext(), MibObjectRegistry.hrSystemDate, 0);
            obj.setData(BinaryCodec.encodeTime(settings.reset()));
            status.add(obj);
        }
        else {
            finish();
        }
    }

    protected final void onNotice(final Object[] results) {
        finish();
    }
}
