/*
 * A listener that can also return the names it knows for a given requestor and protection type.
 */
package wmt.common.framework;

public interface NameResolver extends CompoundListener
{
    String[] listNames(NameResolver requestor, ProtectionType protectionType);
}
