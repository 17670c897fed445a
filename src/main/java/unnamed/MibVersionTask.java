/*
 * Reads the terminal's MIB definition version and stores it as the level of the given
 * LevelGatedItem, finishing after the single reply. onCommit queues one read and onNotice turns
 * the reply into a level. When the ODU-always-ready preference is set, the read is skipped and
 * level 40 is set directly.
 */
package unnamed;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ContextId;

/**
 * Retrieves and sets the MIB version.
 */
public final class MibVersionTask extends TerminalTransaction {
    private final LevelGatedItem mibService;

    public MibVersionTask(final String name, final wmt.common.framework.ExecutionHook stack,
            final wmt.common.framework.HasRenderer controller, final LevelGatedItem mibService) {
        // The base job gets a ServiceAccessor for the controller's renderer context rather than
        // the controller itself.
        super(name, stack, new ServiceAccessor(ContextId.of(controller.getRenderer())));
        Preconditions.checkNotNull(mibService);
        this.mibService = mibService;
    }

    @Override
    protected final void onCommit(final ConfigStatus status) {
        this.setMode(0);
        // Code 32 is accepted, so such a reply still reaches onNotice, where it maps to version 0.
        this.setAcceptedCodes(new int[] { 32 });
        status.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.engTestSupportMibDefVersion, 0));
    }

    @Override
    protected final void onNotice(final Object[] values) {
        final Object temp;
        final IntegerValue value;
        final MibVersionTask current;
        final int version;

        temp = values[0];
        current = this;
        // A value of kind 32 is taken as version 0.
        if ((value = (IntegerValue) temp).getFlags() == 32) {
            version = 0;
        } else {
            version = value.getValue();
        }

        try {
            current.mibService.setLevel(version);
        } catch (final Exception ex) {
            // When the level is rejected, a message shows the version read and 0 in its place.
            current.addMessage("MIB Version", version + "", "0");
        }

        this.finish();
    }

    @Override
    protected final void sendUpdate(final String[] values) {
        if (AppPreferences.isOduAlwaysReady()) {
            /*
             * Use level 40 without querying the terminal.
             */
            this.mibService.setLevel(40);
            super.sendSimple();
        } else {
            super.sendUpdate(values);
        }
    }

    @Override
    protected final void onStateChanged(final boolean opened,
            final boolean available) {
        // The preference makes the task count as available even when the terminal is not.
        super.onStateChanged(opened, available || AppPreferences.isOduAlwaysReady());
    }

}
