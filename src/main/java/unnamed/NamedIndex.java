/*
 * Pairs a display name with an index. toString shows the name, and equality needs both name and
 * index to match. The panel argument is not kept.
 */
package unnamed;

final class NamedIndex {

  private final String name;
  private final int index;

  public NamedIndex(final PluginConfigPanel context, String name, int index) {
    this.name = name;
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  public final String toString() {
    return this.name;
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof NamedIndex)) {
      return false;
    } else {
      NamedIndex item = (NamedIndex) obj;
      return item.name.equals(this.name) && item.index == this.index;
    }
  }
}
