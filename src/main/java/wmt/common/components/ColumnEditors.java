/*
 * Declares accessors for one TerminalModule formatter and six ProtectionLockMode editors: status,
 * name, mapping, port, enable and rate.
 */
package wmt.common.components;

import unnamed.ProtectionLockMode;

import wmt.common.framework.TerminalModule;

public interface ColumnEditors
{
    public TerminalModule getFormatter();
    public ProtectionLockMode getStatusEditor();
    public ProtectionLockMode getNameEditor();
    public ProtectionLockMode getMappingEditor();
    public ProtectionLockMode getPortEditor();
    public ProtectionLockMode getEnableEditor();
    public ProtectionLockMode getRateEditor();
}
