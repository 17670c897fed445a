/*
 * Combines one required and one optional SeverityValueInterface into a single severity source.
 * getSeverity and onResult go to whichever unit currently shows the higher severity, and that unit
 * is chosen again on every call. refresh and reset reach both units. Both units are registered as
 * dependants and as children, and any event that reaches this model becomes its own update notice.
 */
package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Marker2;

/**
 * The alarm severity of a protected pair: the higher of the severities its primary and secondary
 * units report. An unprotected unit has no secondary (as DualLink takes no alternate link); its
 * primary's severity is shown.
 */
public final class AlarmSeverityModel extends LifecycleComponent implements SeverityValueInterface {
    private final SeverityValueInterface primary;
    private final SeverityValueInterface secondary;

    public AlarmSeverityModel(Descriptor descriptor, SeverityValueInterface primary, SeverityValueInterface secondary) {
        super(descriptor);
        // Only primary is required. A null secondary is allowed, and every method below checks for
        // it before use.
        Preconditions.checkNotNull(primary);
        this.primary = primary;
        this.secondary = secondary;
        addDependant(this.primary, true);
        addChild(this.primary);
        if (this.secondary != null) {
            addDependant(this.secondary, true);
            addChild(this.secondary);
        }
    }

    public final AlarmSeverity getSeverity() {
        return shownSource().getSeverity();
    }

    /**
     * True once both units have started reporting.
     */
    public final boolean reset() {
        // The && stops early: while primary.reset() is false, secondary.reset() is not called at
        // all.
        return primary.reset() && (secondary == null || secondary.reset());
    }

    public final void refresh() {
        primary.refresh();
        if (secondary != null) {
            secondary.refresh();
        }
    }

    /**
     * The marker is handed to the unit whose severity the pair shows.
     */
    public final void onResult(Marker2 result) {
        // The target is picked at call time, so successive markers can go to different units as
        // the severities change.
        shownSource().onResult(result);
    }

    protected final void onEvent(Attributes2 event) {
        // Every event is passed on as notifyUpdate, whatever its attributes are.
        notifyUpdate();
    }

    private SeverityValueInterface shownSource() {
        // On a tie primary wins, because secondary is shown only when isHigherThan is strictly
        // true. With no secondary, primary is always shown.
        return secondary != null && secondary.getSeverity().isHigherThan(primary.getSeverity()) ? secondary : primary;
    }
}
