/*
 * Supplies the true and false labels for a cell by passing the index and flag to the owner's
 * cellStateLabel, with the state fixed as true or false.
 */
package wmt.common.components;

import unnamed.LabelSource;

final class LabelFormatter implements LabelSource
{
    private RwprConfigPanel owner;

    LabelFormatter(RwprConfigPanel owner)
    {
        super();

        this.owner = owner;
    }

    public final String getTrueLabel(int i, boolean flag)
    {
        return RwprConfigPanel.cellStateLabel(owner, i, true, flag);
    }

    public final String getFalseLabel(int i, boolean flag)
    {
        return RwprConfigPanel.cellStateLabel(owner, i, false, flag);
    }
}
