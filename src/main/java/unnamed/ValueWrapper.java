/*
 * Value that carries a panel host; every ValueWrapper equals every other one whatever its source,
 * and all share one hash code.
 */
package unnamed;

public final class ValueWrapper implements Value {
  private final PanelHost source;

  public ValueWrapper(PanelHost source) {
    this.source = source;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other instanceof ValueWrapper) {
      return true;
    }

    return false;
  }

  public final int hashCode() {
    return ValueWrapper.class.hashCode();
  }

  public final PanelHost getSource() {
    return source;
  }
}
