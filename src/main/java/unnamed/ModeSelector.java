/*
 * Row-indexed access. getModes lists every choice, getMode and setMode act on one row, and
 * getExecutionModes gives the types that row allows.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * The function (view mode) of each auxiliary port, and the port types each function allows.
 */
public interface ModeSelector extends CompoundListener {

    ViewMode[] getModes();

    ViewMode getMode(int row);

    void setMode(int row, ViewMode mode);

    ExecutionMode[] getExecutionModes(int row);
}
