/*
 * Matches only tributary and wayside sections and rejects every other section kind.
 */
package wmt.common.framework;

final class StateFilter extends SectionMatcher
{
   public final boolean matches(SectionKind section)
   {
      return section == SectionKind.TRIBUTARY || section == SectionKind.WAYSIDE;
   }
}
