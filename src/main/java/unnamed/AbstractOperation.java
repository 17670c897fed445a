/*
 * Base for operations that hold six collaborators and route model lookups through a ModelSource.
 * sendRequest builds a text label from the object id, the hook's callback and the device renderer,
 * wraps it with the registry in a NamedConfig, and hands both to the subclass's execute. The
 * protected send helpers forward to context.lookup; getConfiguration adds a cast to SessionPanel
 * on top of one such lookup. buildNode pairs the device renderer with the terminal label.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.NamedConfig;

public abstract class AbstractOperation {

    private final ModelSource context;
    private final TerminalBinding mode;
    private final HasRenderer device;
    private final ExecutionHook address;
    private final Element2 terminal;
    private final ComponentRegistry options;

    public AbstractOperation(
        ModelSource context,
        TerminalBinding mode,
        ExecutionHook address,
        HasRenderer device,
        Element2 terminal,
        ComponentRegistry options) {

        // Only context, mode, address, device and options are passed to the check; terminal is not
        // among them.
        Preconditions.checkNotNull( new Object[] {context, mode, address, device, options} );

        this.context = context;
        this.mode = mode;
        this.device = device;
        this.address = address;
        this.terminal = terminal;
        this.options = options;
    } 

    public final ModelSource getContext() {
        return context;
    }

    public final ActivityReporter sendRequest(ModelId objectId) {
        // For an id printing as "X", a callback "cb" and a renderer "r", the label is "X(cb/r)".
        String label = ((new StringBuffer())
                .append(objectId).append("(").append(address.getCallback())
                .append("/").append(device.getRenderer()).append(")").toString());

        return execute(objectId, new NamedConfig(label, options));
    } 

    protected final TerminalBinding getMode() {
        return mode;
    }

    protected final HasRenderer getDevice() {
        return device;
    }

    protected final ExecutionHook getAddress() {
        return address;
    }

    protected final Element2 getTerminal() {
        return terminal;
    } 

    protected final ActivityReporter send(ModelId objectId, ServerType targetLocation) {
        // The third lookup argument is fixed to true, here and in sendDefault.
        return context.lookup(objectId, targetLocation, true);
    }

    protected final ActivityReporter sendDefault(ModelId objectId) {
        return context.lookup(objectId, ServerType.LOCAL_ONLY, true);
    }

    protected abstract ActivityReporter execute(ModelId objectId, Descriptor exchange);

    protected final ComponentCache getConfiguration() {
        // Throws ClassCastException if the terminal lookup returns anything other than a
        // SessionPanel.
        return ((SessionPanel) send(ModelId.terminal, ServerType.TERMINAL)).getPanelLayout();
    }

    protected final ConfigNode buildNode() {

        // Reads the terminal's label, so this needs a non-null terminal.
        return new ConfigNode(ContextId.of(device.getRenderer()),
                terminal.getLabel());
    }
}
