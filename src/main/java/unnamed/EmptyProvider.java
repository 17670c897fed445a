/*
 * Value source with no keys that answers null to every lookup.
 */
package unnamed;

final class EmptyProvider implements ValueSource3 {
  public final Source[] getKeys() {
    return new Source[0];
  }

  public final Object getValue(Source name) {
    return null;
  }
}
