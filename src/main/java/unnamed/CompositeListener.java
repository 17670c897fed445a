/*
 * Joins the Toggleable, Refreshable and CompoundListener contracts into one type without adding
 * methods.
 */
package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.Refreshable;
import wmt.common.framework.Toggleable;

public interface CompositeListener extends Toggleable, Refreshable, CompoundListener {

}
