package unnamed;

import wmt.common.framework.CommitPhaseModel;

/**
 * This interface extends CommitPhaseModel.
 */
public interface ModelListener
        extends CommitPhaseModel
{}
