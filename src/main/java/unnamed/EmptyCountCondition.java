package unnamed;

/**
 * Checks whether the given indexed store has no entries; the panel argument is not kept.
 */
final class EmptyCountCondition implements Condition {

    private IndexedStore source;

    EmptyCountCondition(TimeSettingsPanel timeSettingsPanel, IndexedStore source) {
        this.source = source;
    }

    public final boolean isActive() {
        // Only entryCount is consulted, so emptiness follows that count and nothing else.
        if (source.entryCount() == 0) return true;
        return false;
    }


}
