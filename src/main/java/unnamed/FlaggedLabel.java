/*
 * Immutable pair of a boolean flag and a possibly null label, with equality and hashing over both
 * values.
 */
package unnamed;

public final class FlaggedLabel {
  private final boolean flag;
  private final String label;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    FlaggedLabel that = (FlaggedLabel) obj;

    if (flag != that.flag) return false;
    if (label != null ? !label.equals(that.label) : that.label != null) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    int result;
    // The flag adds 1 or 0, and the label's hash is then added after multiplying by 31. For
    // example, flag true with a null label gives 31 * 1 + 0 = 31.
    result = (flag ? 1 : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  public FlaggedLabel(boolean flag, String label) {
    this.flag = flag;
    this.label = label;
  }

  public final boolean isFlag() {
    return this.flag;
  }

  public final String getLabel() {
    return this.label;
  }
}
