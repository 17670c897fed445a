/*
 * Adapter that exposes a label source as a value, delegating both label lookups and equality to
 * the wrapped source.
 */
package unnamed;

public final class PairWrapper implements LabelSource, Value {
  private final LabelSource wrapped;

  public PairWrapper(String label, String value) {
    Preconditions.checkNotNull(label, value);
    // The wrapped choice takes its arguments as value then label, the reverse of this
    // constructor's order.
    this.wrapped = new EditableChoice(value, label);
  }

  public PairWrapper(LabelSource source) {
    Preconditions.checkNotNull(source);
    this.wrapped = source;
  }

  public final String getTrueLabel(int index, boolean flag) {
    return this.wrapped.getTrueLabel(index, flag);
  }

  public final String getFalseLabel(int index, boolean flag) {
    return this.wrapped.getFalseLabel(index, flag);
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    else if (obj != null && this.getClass() == obj.getClass()) {
      PairWrapper other;
      // Two wrappers are equal exactly when their wrapped sources are equal, which matches
      // hashCode below.
      if (!this.wrapped.equals((other = (PairWrapper)obj).wrapped))
        return false;
      else
        return true;
    } else
      return false;
  }

  public final int hashCode() {
    return this.wrapped.hashCode();
  }
}
