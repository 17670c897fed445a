/*
 * Gives the source panel's text as the name only while the condition is active, and null
 * otherwise.
 */
package unnamed;

final class NameSource implements NamedItem {

  private Condition condition;
  private LabelledPanel source;

  NameSource(LabelledPanel source, Condition condition) {
    this.source = source;
    this.condition = condition;
  }

  public final String getName() {
    if (this.condition.isActive()) {
      return this.source.text;
    }
    return null;
  }

}
