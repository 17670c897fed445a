/*
 * Combines InterfaceListSource and HasRenderer into one type, with no members of its own.
 */
package wmt.common.framework;

import unnamed.InterfaceListSource;

public interface ManagedUnit extends InterfaceListSource, HasRenderer {
}
