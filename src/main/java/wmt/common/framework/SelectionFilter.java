/*
 * A SectionMatcher that accepts the TRIBUTARY kind alone, compared by identity.
 */
package wmt.common.framework;

/**
 * Accepts only TRIBUTARY sections.
 */
final class SelectionFilter extends SectionMatcher {
    public final boolean matches(SectionKind section) {
        return section == SectionKind.TRIBUTARY;
    }
}
