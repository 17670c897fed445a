/*
 * Joins PortRouting and ProtectionObserver into one type, declaring nothing itself.
 */
package unnamed;

import wmt.common.framework.ProtectionObserver;

public interface SensorHandle extends PortRouting, ProtectionObserver {

}
