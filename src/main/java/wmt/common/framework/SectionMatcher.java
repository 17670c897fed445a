/*
 * An abstract test on SectionKind values. Because equals treats a matching kind as equal, a
 * matcher can be used where a collection searches by equals.
 */
package wmt.common.framework;

/**
 * Determines if a section matches a condition.
 */
public abstract class SectionMatcher {
  /**
   * Determines whether this <code>SectionMatcher</code> accepts the specified section.
   *
   * @param section A section that may or may not match the criteria of this object.
   * @return <code>true</code> if the specified section is accepted, <code>false</code> otherwise.
   */
  public abstract boolean matches(SectionKind section);

  /**
   * This object equals a <code>SectionKind</code> that it matches; any other object is compared by identity.
   *
   * @param other An object that may or may not be a <code>SectionKind</code>.
   * @return <code>true</code> if the other object is a <code>SectionKind</code> matched by this object, or is this
   *         object itself.
   */
  public boolean equals(Object other) {
    // The test is asymmetric: a matcher can equal a SectionKind while SectionKind.equals gives no
    // such result, and hashCode is left as identity.
    if (other instanceof SectionKind) {
      // With the matcher as the argument, List.indexOf(matcher) calls matcher.equals on each
      // element, so it returns the first section this matcher accepts.
      return matches((SectionKind)other);
    } else {
      // For anything other than a SectionKind this is Object identity.
      return super.equals(other);
    }
  }
}
