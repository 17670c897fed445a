/*
 * Passes each poll callback of the license details driver to DataSetModel.refreshEntries, which
 * itself skips polls that are not complete.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A callback that applies each completed poll to its license details model.
 */
final class DataSetCallback implements Callback2
{
    private DataSetModel owner;

    DataSetCallback(DataSetModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.refreshEntries();
    }
}
