/*
 * Section matcher that accepts only the AUXILIARY section kind, compared by identity.
 */
package wmt.common.framework;

final class BoundaryFilter extends SectionMatcher {
    public final boolean matches(SectionKind what) {
        return what == SectionKind.AUXILIARY;
    }
}
