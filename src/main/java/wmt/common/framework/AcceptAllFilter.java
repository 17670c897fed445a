package wmt.common.framework;

/**
 * Filter which return true for all section kind passed to it
 */
final class AcceptAllFilter extends SectionMatcher
{
    /**
     * Ignores the key and accepts every section kind.
     */
    public final boolean matches(SectionKind altKey)
    {
        return true;
    }
}
