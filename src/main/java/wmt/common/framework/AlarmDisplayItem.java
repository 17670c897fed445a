/*
 * Declares an item for an alarm display that can create an activity reporter for a model and
 * server type and take ring-wrap settings. It also exposes title, description, two formats, units,
 * label, visibility, editability, per-connection index and order, action and owner.
 */
package wmt.common.framework;

import unnamed.ModelId;
import unnamed.RingWrapSettings;
import unnamed.ServerType;

public interface AlarmDisplayItem
{
    ActivityReporter createHandle(ModelId id, ServerType type, boolean connectionMode);


    void addListener(RingWrapSettings settings);


    String getTitle();


    String getDescription();

    /**
     * Get format.
     *
     * @return format.
     */
    PhysicalLocation getPrimaryFormat();


    PhysicalLocation getSecondaryFormat();


    String getUnits();


    String getLabel();


    boolean isVisible();

    int getIndex(ConnectionType connectionlocation);


    boolean isEditable();


    int getOrder(ConnectionType connection);


    ProtectionType getAction();


    CapacityType getOwner();
}
