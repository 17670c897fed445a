/*
 * Joins the protection observer, item collection and property store contracts without adding
 * members.
 */
package unnamed;

import wmt.common.framework.ItemCollection;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectionObserver;

public interface ModelView extends ProtectionObserver, ItemCollection, PropertyStore {
}
