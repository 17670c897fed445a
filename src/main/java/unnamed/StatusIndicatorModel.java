/*
 * Tracks, for each element chosen by the selection, a status indicator model and an alarm severity
 * sensor. onModelReady requests both model keys. onDone fills three parallel lists by index and
 * attaches sensorListener to every indicator and sensor, and onStopped detaches them. The
 * group-indexed getters read these lists. The Component2 methods instead look the models up on the
 * element itself and fall back to an empty array, INDETERMINATE or false. fireModelChanged lets
 * code outside the class fire the change event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Component2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.Element2;
import wmt.common.framework.FetchingController;
import wmt.common.framework.Marker2;
import wmt.common.framework.ModelNode;
import wmt.common.framework.StateListener;
import wmt.common.framework.StatusIndicatorTarget;
import wmt.common.framework.TimedComponent;
import wmt.common.sensormodels.SeverityValueInterface;

public final class StatusIndicatorModel extends FetchingController implements StatusEntity {

    /**
     * Parallel lists in which index i of each belongs to the same element, pairs[i] in onDone.
     */
    private final List statusModels = new ArrayList();
    private final List statusIndicators = new ArrayList();
    private final List severityValues = new ArrayList();

    private static final ModelIdentifier STATUS_KEY = new ModelIdentifier(ModelId.problemStatusModel, ServerType.LOCAL_ONLY);

    private static final ModelIdentifier SEVERITY_KEY = new ModelIdentifier(ModelId.alarmSeveritySensor, ServerType.LOCAL_ONLY);

    /**
     * The same listener instance is added in onDone and removed in onStopped.
     */
    private final StateListener sensorListener;

    public StatusIndicatorModel(Descriptor userdata, SelectionPanel selection, SessionPanel sidelog) {
        super(userdata, selection, sidelog, false);
        Preconditions.checkNotNull(selection);
        sensorListener = new IndicatorChangeListener(this);
        addDependant((ModelNode) selection);
    }

    /**
     * Returns the number of groups, which is the valid upper bound for the group-indexed getters.
     */
    public final int getItems2() {
        return statusModels.size();
    }

    /**
     * group must lie in [0, getItems2()). Otherwise List.get throws IndexOutOfBoundsException.
     */
    public final Element2 getStatusModel(int group) {

        return (Element2) statusModels.get(group);
    }


    public final AlarmSeverity getSeverityValue(int group) {

        return ((SeverityValueInterface) severityValues.get(group)).getSeverity();
    }


    public final Displayable[] getPartsAt(int group) {

        return ((PartArrayProvider) statusIndicators.get(group)).getPartsAt(0);
    }

    /**
     * Every indicator that the status model of the group can show, whether active or not.
     */
    public final Displayable[] getDefaultIndicators(int group) {
        return ((PartArrayProvider) statusIndicators.get(group)).getDefaultIndicators(0);
    }

    /**
     * True once the models are fetched and their sensors are listened to.
     */
    public final boolean isLoaded() {
        return isActive6();
    }

    protected final void onModelReady(OperationRunner processor) {
        // Requests the status and severity models with one executeAll call each.
        processor.executeAll(new ModelIdentifier[] {STATUS_KEY});
        processor.executeAll(new ModelIdentifier[] {SEVERITY_KEY});
    }

    protected final void onDone() {
        Element2[] pairs = getModels();

        // The lists are cleared before refilling, so another onDone replaces the groups instead of
        // appending.
        statusModels.clear();
        statusModels.addAll(Arrays.asList(pairs));

        statusIndicators.clear();
        severityValues.clear();

        BindingRegistry registry = getModel();
        for (int i = 0; i < pairs.length; i++) {

            // Looks up both models for the same element, keeping index i aligned across the lists.
            ActivityReporter indicator = registry.findByModelAndView(STATUS_KEY, pairs[i]);
            ActivityReporter severity = registry.findByModelAndView(SEVERITY_KEY, pairs[i]);

            // These checks run only with assertions enabled. Without them, a wrong type fails
            // later at the casts in the getters.
            assert indicator instanceof PartArrayProvider
                    : "Not status indicator model! " + indicator + " " + i + " " + pairs[i];
            assert severity instanceof SeverityValueInterface
                    : "Not severity value sensor! " + severity + " " + i + " " + pairs[i];

            indicator.addListener(sensorListener);
            severity.addListener(sensorListener);

            statusIndicators.add(indicator);
            severityValues.add(severity);
        }
    }

    protected final void onStopped() {
        // Detaching walks both lists by the same index, so they must have equal length.
        assert statusIndicators.size() == severityValues.size();

        for (int i = 0; i < statusIndicators.size(); i++) {

            ActivityReporter indicator = (ActivityReporter) statusIndicators.get(i);

            assert indicator instanceof ActivityReporter;

            indicator.removeListener(sensorListener);

            ActivityReporter severity = (ActivityReporter) severityValues.get(i);

            assert severity instanceof ActivityReporter;

            severity.removeListener(sensorListener);
        }

        // The base stop runs after every listener has been removed.
        super.onStopped();
    }

    /**
     * While active, sets the target's indicators to the parts of group 0.
     */
    public final void onResult(Marker2 entry) {
        StatusIndicatorTarget result = (StatusIndicatorTarget) entry;
        if (isActive6()) {
            Displayable[] parts = getPartsAt(0);
            result.setIndicators(parts);
        }
    }


    public final Displayable[] getStatusIndicators(Component2 source) {
        // A source that is not an Element2 yields an empty array rather than failing.
        if (source instanceof Element2) {
            Element2 handler = (Element2) source;
            PartArrayProvider statusExecutable = (PartArrayProvider) handler.lookup(STATUS_KEY.getModel(), STATUS_KEY.getRevision(), false);

            // Parts are returned only while the looked-up model is active. Otherwise the result is
            // the empty array below.
            if (statusExecutable.isActive6()) {
                return statusExecutable.getPartsAt(0);
            }
        }

        return new Displayable[0];
    }

    public final AlarmSeverity getSeverityValue(Component2 source) {
        if (source instanceof Element2) {
            Element2 handler = (Element2) source;
            SeverityValueInterface severityValue = (SeverityValueInterface) handler.lookup(SEVERITY_KEY.getModel(), SEVERITY_KEY.getRevision(), false);

            // A sensor that is not active falls through to INDETERMINATE.
            if (severityValue.isActive6()) {
                return severityValue.getSeverity();
            }
        }

        // INDETERMINATE is returned for a source that is not an Element2 or a sensor that is not
        // available.
        return AlarmSeverity.INDETERMINATE;
    }

    /**
     * True when either looked-up model is a TimedComponent that is not active. Models that are not
     * TimedComponent count as available, and a source that is not an Element2 gives false.
     */
    public final boolean hasUnavailableSensor(Component2 source) {

        if (source instanceof Element2) {
            Element2 handler = (Element2) source;

            PartArrayProvider indicator = (PartArrayProvider) handler.lookup(STATUS_KEY.getModel(), STATUS_KEY.getRevision(), false);
            if (indicator instanceof TimedComponent && !((TimedComponent) indicator).isActive6()) {
                return true;
            }

            SeverityValueInterface severity = (SeverityValueInterface) handler.lookup(SEVERITY_KEY.getModel(), SEVERITY_KEY.getRevision(), false);
            if (severity instanceof TimedComponent && !((TimedComponent) severity).isActive6()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Static hook for firing the change event from outside the class.
     */
    static void fireModelChanged(StatusIndicatorModel model) {
        model.fireChanged();
    }
}
