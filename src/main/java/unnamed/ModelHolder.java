/*
 * Hands out one of two lazily built name formatters, chosen by whether the terminal passed in is
 * active, and keeps each for reuse.
 */
package unnamed;

public final class ModelHolder {

    private PluginLabelProvider defaultModel;

    private ModuleLabels cachedModel;

    public ModelHolder() {
        super();
    }

    public final NameFormatter getModel( TerminalBinding terminal ) {
        NameFormatter model;
        if ( terminal.isActive() ) {
            // Built only once: later active terminals get the ModuleLabels made from the first
            // active terminal's location type, even if theirs differs.
            if ( cachedModel == null ) {
                cachedModel = new ModuleLabels( terminal.getLocationType() );
            }
            model = cachedModel;
        }
        else {
            if ( defaultModel == null ) {
                defaultModel = new PluginLabelProvider( terminal );
            }
            model = defaultModel;
        }
        return model;
    }
}
