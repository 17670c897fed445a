package wmt.common.components;

import unnamed.TerminalSource;

public final class PanelFactory implements ComponentBuilder {

    public PanelFactory() {
    }

    /**
     * Always returns a new OnlineLockPanel for the given column editors and terminal source.
     */
    public final ComponentProvider create(ColumnEditors columnSource, TerminalSource source) {
        return new OnlineLockPanel(columnSource, source);
    }

}
