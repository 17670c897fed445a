package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Marker2;

/**
 * The alarm severity of a protected pair: the higher of the severities its primary and secondary
 * units report.
 */
public final class AlarmSeverityModel extends LifecycleComponent implements SeverityValueInterface {
    private final SeverityValueInterface primary;
    private final SeverityValueInterface secondary;

    public AlarmSeverityModel(Descriptor descriptor, SeverityValueInterface primary, SeverityValueInterface secondary) {
        super(descriptor);
        Preconditions.checkNotNull(primary, secondary);
        this.primary = primary;
        this.secondary = secondary;
        addDependant(this.primary, true);
        addDependant(this.secondary, true);
        addChild(this.primary);
        addChild(this.secondary);
    }

    public final AlarmSeverity getSeverity() {
        return shownSource().getSeverity();
    }

    /**
     * True once both units have started reporting.
     */
    public final boolean reset() {
        return primary.reset() && secondary.reset();
    }

    public final void refresh() {
        primary.refresh();
        secondary.refresh();
    }

    /**
     * The marker is handed to the unit whose severity the pair shows.
     */
    public final void onResult(Marker2 result) {
        shownSource().onResult(result);
    }

    protected final void onEvent(Attributes2 event) {
        notifyUpdate();
    }

    private SeverityValueInterface shownSource() {
        return secondary.getSeverity().isHigherThan(primary.getSeverity()) ? secondary : primary;
    }
}
