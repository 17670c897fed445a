/*
 * Combines Toggleable and CompoundListener for value components, adding nothing else.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.Toggleable;

public interface ValueComponentInterface extends Toggleable, CompoundListener {

}
