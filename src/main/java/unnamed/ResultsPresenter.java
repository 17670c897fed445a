package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ResultException;
import wmt.common.framework.TimedComponent;

public class ResultsPresenter extends TimedComponent {

    private SensorTask pollingTask;
    private ResultFactory pollSource;
    /**
     * TreeMap keyed by sample number, so getValues returns results in ascending order.
     */
    private final Map cachedResults = new TreeMap();
    private ComponentCache componentCache;
    private HasRenderer settings;

    /**
     * Constructor for the data display panel.
     */
    public ResultsPresenter(Descriptor delayInfo,
            ComponentCache componentCache, HasRenderer settings) {
        super(delayInfo);
        this.componentCache = componentCache;
        this.settings = settings;
        setEnabled(true);
    }

    /**
     * Set the data source and start a new polling task for it, stopping any
     * previous one.
     *
     * @param source the data source
     */
    protected final void setSource(ResultFactory source) {
        if (pollingTask != null) {
            // Stops the old task first so two tasks never poll at once.
            pollingTask.stop();
        }
        ValueBinding[] dashBoards =
                source.create(new DottedNumber(0)).createPanel().toArray();
        ProfileKey[] values = new ProfileKey[dashBoards.length];
        for (int i = 0; i < dashBoards.length; i++) {
            values[i] = dashBoards[i].getValue(
                    SlotContext.fromDescriptor(ContextId.of(settings.getRenderer()), true)).getDefinition();
        }
        pollingTask = new SensorTask(componentCache, settings,
                values, new PageAction(this));
        if (pollSource != source) {
            cachedResults.clear();
        }
        pollSource = source;
    }

    /** {@inheritDoc} */
    protected final void onRateChanged(int delayMS) {
        pollingTask.setRate(delayMS);
    }

    /** {@inheritDoc} */
    protected final void onActiveChanged(boolean isActive) {
        // The constructor enables the panel before setSource has made its task.
        if (pollingTask != null) {
            pollingTask.setRunning(isActive);
        }
    }

    /** {@inheritDoc} */
    protected final void doStart() {
        pollingTask.start();
    }

    /** {@inheritDoc} */
    protected final void describe() {
        pollingTask.stop();
    }

    /**
     * Start processing the results.
     */
    public final void beginExecution() {
        // Until the task completes, no results are written; a running task whose poll failed
        // reports the failure instead.
        if (!pollingTask.isComplete()) {
            if (pollingTask.isRunning() && pollingTask.getResult().hasErrors()) {
                setDetailLines(pollingTask.getFailureMessage());
            }
            return;
        }
        for (int i = 0; i < pollingTask.getSampleCount(); i++) {
            // Sample keys are one-based, matching the DottedNumber numbering used for creation.
            int key = i + 1;
            Integer sampleKey = new Integer(key);
            PanelProvider panelProvider =
                    (PanelProvider) cachedResults.get(sampleKey);
            // Panels are made once per sample and reused on later runs.
            if (panelProvider == null) {
                panelProvider = pollSource.create(new DottedNumber(key));
                cachedResults.put(sampleKey, panelProvider);
            }
            Dispatcher bindings = panelProvider.createPanel();
            ValueBinding[] cards = bindings.toArray();
            // Notifications are suspended while cards are written, then resumed together.
            bindings.suspend();
            for (int j = 0; j < cards.length; j++) {
                ValueBinding card = cards[j];
                try {
                    BaseObject result =
                            cards[j].getValue(SlotContext.fromDescriptor(ContextId.of(settings.getRenderer()), true));
                    result.setValue(
                            pollingTask.getValue(i, result.getDefinition()));
                    cards[j].setValue(result);
                } catch (ResultException e) {
                    // Errors on disabled cards are ignored quietly.
                    if (card.isSilent()) {
                        e.printStackTrace();
                    }
                }
            }
            bindings.resume();
        }
        // The results are read: the presenter is up to date, and available to what depends on it.
        markUpdated();
        resetAll();
    }

    /**
     * Reset the panel.
     */
    public void resetAll() {
        notifyManager();
        // Toggling refreshing off then on restarts the refresh cycle.
        setEnabled(false);
        setEnabled(true);
    }

    /**
     * @return the results, ordered by sample number
     */
    public final Collection getValues() {
        return cachedResults.values();
    }
}
