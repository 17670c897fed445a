/*
 * Groups connections of one type that run between two endpoints and gives them a fixed
 * description. The constructor checks its input and orders the two ends by status, then by short
 * name. That order drives both the primary and secondary accessors and the description text. The
 * description is built once, and the asserts check type uniformity and linkage only when
 * assertions are enabled.
 */
package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.SectionKind;

public final class CircuitBundle {
    private final Connection[] devices;
    private final AlarmSeverity capability;
    /**
     * Set once from comparing the ends; endFor reads it, so it decides which stored end is
     * reported as primary.
     */
    private final boolean reversed;
    private Connection2 primaryEnd;
    private Connection2 secondaryEnd;
    private final String description;
    public CircuitBundle(final Connection[] devices, final Connection2 primaryEnd, final Connection2 secondaryEnd, final AlarmSeverity capability, final AlarmSeverity lowSeverity, final AlarmSeverity highSeverity) {
        Checks.check(devices, false);
        Checks.check(primaryEnd, secondaryEnd);
        Checks.check(devices.length > 0, "Bundles can not be empty");
        this.devices = devices;
        this.primaryEnd = primaryEnd;
        this.secondaryEnd = secondaryEnd;
        this.capability = capability;
        assert this.allSameDevice();
        assert this.allLinked();
        // Status decides first and short names break ties; this must run before the description is
        // built, because endFor reads reversed.
        int compareTo = this.primaryEnd.getStatus().compareTo(this.secondaryEnd.getStatus());
        if (compareTo == 0) {
            compareTo = this.primaryEnd.getShortName().compareTo(this.secondaryEnd.getShortName());
        }
        // A full tie on both keys, compareTo 0, sets reversed just as a positive result does.
        this.reversed = (compareTo >= 0);
        final int numItems = devices.length;
        // Builds the count, the lowercased type name of the first device and the pluralized word,
        // then both ends as dashed short name and direction, then the capability description in
        // parentheses.
        final StringBuffer buffer = new StringBuffer();
        buffer.append(numItems);
        buffer.append(" ");
        buffer.append(devices[0].getType().getName().toLowerCase());
        buffer.append(StringUtils.pluralize(numItems, " circuit"));
        buffer.append(" from '");
        buffer.append(CompositeNamer.formatWithDash(this.endFor(true).getShortName(), this.endFor(true).getDirectionName()));
        buffer.append("' to '");
        buffer.append(CompositeNamer.formatWithDash(this.endFor(false).getShortName(), this.endFor(false).getDirectionName()));
        buffer.append("' (").append(this.capability.getDescription()).append(")");
        this.description = buffer.toString();
    }
    
    public final Connection2 getPrimary() {
        return this.endFor(true);
    }
    
    public final Connection2 getSecondary() {
        return this.endFor(false);
    }
    
    /**
     * Chooses primaryEnd or secondaryEnd from Checks.matches of the request and the reversed flag,
     * so the result does not follow constructor argument order.
     */
    private Connection2 endFor(final boolean isPrimary) {
        return Checks.matches(isPrimary, this.reversed) ? this.primaryEnd : this.secondaryEnd;
    }
    
    public final String getDescription() {
        return this.description;
    }
    
    public final AlarmSeverity getCapability() {
        return this.capability;
    }
    
    /**
     * Compares each type by identity against the type of the first device.
     */
    private boolean allSameDevice() {
        final SectionKind type = this.devices[0].getType();
        for (int a = 1; a < this.devices.length; ++a) {
            final Connection device = this.devices[a];
            if (device.getType() != type) {
                return false;
            }
        }
        return true;
    }
    
    private boolean allLinked() {
        for (int a = 1; a < this.devices.length; ++a) {
            final Connection device = this.devices[a];
            if (!device.hasPole(this.primaryEnd) || !device.hasPole(this.secondaryEnd)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public String toString() {
        return "Bundle[" + this.description + ", " + this.capability + "]";
    }
}
