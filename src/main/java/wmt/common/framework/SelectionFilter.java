package wmt.common.framework;

/**
 * Accepts only TRIBUTARY sections.
 */
final class SelectionFilter extends Matcher2 {
    public final boolean matches(SectionKind section) {
        return section == SectionKind.TRIBUTARY;
    }
}
