/*
 * A CompoundListener that lists CapacityType items, reports and sets the selected one, and answers
 * canSelect for a given item.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;

public interface Selectable3 extends CompoundListener {

    CapacityType[] getAllItems();

    CapacityType getSelected();

    void setSelected(CapacityType codeType);

    boolean canSelect(CapacityType codeType);

}
