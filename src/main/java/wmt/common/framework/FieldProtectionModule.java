/*
 * A LinkComponent that adds only its card type and an interface count of zero. The card type is
 * PROTECTED_DATA_TRIB whenever releaseDependants returns true, and DATA_TRIB otherwise.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.ModelSource;

/**
 * The module of a tributary card (DAC): one card, or a protected pair of them.
 */
public final class FieldProtectionModule extends LinkComponent {
    public FieldProtectionModule(final String key, final ExecutionHook hook, final ChannelFactory factory,
            final ModelSource registry) {
        super(key, hook, factory, registry);
    }

    public final CardType getConfig() {
        return releaseDependants() ? CardType.PROTECTED_DATA_TRIB : CardType.DATA_TRIB;
    }

    /** A tributary module offers no interfaces of its own. */
    public final int getCount() {
        return 0;
    }
}
