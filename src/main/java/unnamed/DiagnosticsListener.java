/*
 * Marks diagnostics listeners as compound listeners, adding no methods.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface DiagnosticsListener extends CompoundListener {
}
