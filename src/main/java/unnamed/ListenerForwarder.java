/*
 * State listener that ignores the status it receives and, on every change, asks the module monitor
 * it was built with to check its module.
 */
package unnamed;

/**
 * ListenerForwarder.java
 * 
 */
final class ListenerForwarder implements wmt.common.framework.StateListener {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private ModuleMonitor target;

    ListenerForwarder(ModuleMonitor target) {
        this.target = target;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void onChange(wmt.common.framework.Attributes2 status) {
        // checkModule is static and takes the monitor explicitly; the status argument plays no
        // part.
        ModuleMonitor.checkModule(target);
    }
}
