package unnamed;

import wmt.common.framework.ProtectionObserver;
import wmt.common.framework.PropertyStore;

/**
 * Combines {@link ProtectionObserver} and {@link PropertyStore}.
 */
public interface CompositeHandler2 extends ProtectionObserver, PropertyStore
{
}
