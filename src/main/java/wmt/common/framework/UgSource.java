/*
 * A terminal module that also supplies ring wrap settings.
 */
package wmt.common.framework;

import unnamed.RingWrapSettings;

public interface UgSource extends TerminalModule
{
    RingWrapSettings getItems2();
}
