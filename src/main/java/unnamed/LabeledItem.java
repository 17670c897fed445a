/*
 * An item with an icon that also supplies a name through getName2.
 */
package unnamed;

import wmt.common.framework.HasIcon;

public interface LabeledItem extends HasIcon {
    public String getName2();
}
