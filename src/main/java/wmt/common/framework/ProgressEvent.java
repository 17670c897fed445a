/*
 * Carries a progress snapshot: completed and total counts, an integer type code and optional
 * string tags. Type codes 2 and 3 count as success and 4 and 5 as failure, and isTerminal is true
 * for either. clone copies the tag array, and equality compares source identity plus every field.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.EventObject;

/**
 * Describes the progress of an action.
 */
public final class ProgressEvent extends EventObject implements Cloneable {
  private int completed;
  private int total;
  private int type;
  private String[] tags;

  public ProgressEvent(Object source) {
    super(source);
    this.total = 0;
    this.completed = 0;
    this.tags = null;
  }

  public final int getType() {
    return this.type;
  }

  public final void setType(int t) {
    this.type = t;
  }

  public final int getTotal() {
    return this.total;
  }

  public final void setTotal(int p) {
    this.total = p;
  }

  public final int getCompleted() {
    return this.completed;
  }

  public final void setCompleted(int c) {
    this.completed = c;
  }

  public final boolean isTerminal() {
    boolean flag;

    flag = isSuccess() || isFailure();
    // Non-terminal events are expected to use type 0 or 1; any other code trips the assertion when
    // assertions are enabled.
    assert flag || this.type == 0 || this.type == 1;

    return flag;
  }

  public final boolean isSuccess() {
    return this.type == 2 || this.type == 3;
  }

  public final boolean isFailure() {
    return this.type == 5 || this.type == 4;
  }

  /**
   * A null array and a zero-length array both count as no tags.
   */
  public final boolean hasTags() {
    return this.tags != null && this.tags.length > 0;
  }

  public final void setTags(String[] tags) {
    this.tags = tags;
  }

  public final String[] getTags() {
    return this.tags;
  }

  /**
   * The type, under the name that the listeners of a run read it by.
   */
  public final int getStatus() {
    return this.type;
  }

  /**
   * The tags, which a warning or failure carries as its messages.
   */
  public final String[] getMessages() {
    return this.tags;
  }

  public final Object clone() {
    ProgressEvent val;

    // The source is shared, while the tag array is copied, so later edits to one event's array do
    // not show in the clone.
    val = new ProgressEvent(getSource());
    val.completed = this.completed;
    val.type = this.type;
    val.total = this.total;

    if (this.tags != null) {
      val.tags = new String[this.tags.length];
      java.lang.System.arraycopy(this.tags, 0, val.tags, 0, this.tags.length);
    }

    return val;
  }

  public final boolean equals(Object o) {
    ProgressEvent e;

    if (this == o) {
      return true;
    }
    if (!(o instanceof ProgressEvent)) {
      return false;
    }
    e = (ProgressEvent)o;

    // Sources are compared by identity, not with equals.
    if (getSource() != e.getSource()) {
      return false;
    }
    if (this.completed != e.completed) {
      return false;
    }
    if (this.type != e.type) {
      return false;
    }
    if (this.total != e.total) {
      return false;
    }
    if (!Arrays.equals(this.tags, e.tags)) {
      return false;
    }
    return true;
  }

  /**
   * Tags and source are left out of the hash; e.g. type 2, total 10 and completed 4 give
   * (2*29+10)*29+4 = 1976.
   */
  public final int hashCode() {
    return (this.type * 29 + this.total) * 29 + this.completed;
  }

  public final String toString() {
    return super.toString() + " [completed=" + this.completed + " totalToComplete=" + this.total + " type=" + this.type + "]";
  }
}
