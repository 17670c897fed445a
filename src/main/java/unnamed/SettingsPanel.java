/*
 * Builds an AlarmIoModel over the cache and container and forwards putItems to its updateNames.
 * The constructor subscribes a SettingsRefreshNotifier, built on this controller, to the model's
 * I/O state, so state changes reach this controller from construction on.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

/**
 * The alarm renamer of an alarm definitions model: it keeps the names and severities of the alarm
 * input events in step with the plug-in's alarm I/O settings, and tells its listeners whenever
 * those settings change, so the definitions are handed to it again.
 */
public final class SettingsPanel extends BaseController implements ItemListView {

    private final AlarmIoModel ioModel;

    public SettingsPanel(Descriptor descriptor, ComponentCache cache, ConfigNode container) {
        super(descriptor);
        ioModel = new AlarmIoModel(cache, container);
        ioModel.ioState.onChanged(new SettingsRefreshNotifier(this));
    }

    public final void putItems(EventDefinitionRegistry items) {
        ioModel.updateNames(items);
    }
}
