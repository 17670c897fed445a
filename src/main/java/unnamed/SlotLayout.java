/*
 * Spaces nodes evenly inside the bounds after sorting them with SlotComparator. The sort runs
 * lazily, only after an add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SlotLayout {

  private final List nodes = new ArrayList();
  final Range bounds;
  private boolean sorted;
  private boolean shifted;

  public SlotLayout(Range bounds) {
    this.bounds = bounds;
  }

  public final void add(ChannelPair node) {
    this.nodes.add(node);
    this.sorted = false;
  }

  public final int positionOf(ChannelPair node) {
    if (!this.sorted) {
      Collections.sort(this.nodes, new SlotComparator(this));
      this.sorted = true;
    }
    assert (this.nodes.contains(node));
    int index = this.nodes.indexOf(node);
    // With start 0, end 100 and 3 nodes, indexes 0, 1 and 2 give 25, 50 and 75 by integer
    // division. A node that is absent while assertions are off has index -1 and maps to start.
    int pos = bounds.getStart() + (bounds.getEnd() - bounds.getStart()) * (index + 1) / (1 + this.nodes.size());
    if (this.shifted) {
      // After shift(), every position is 6 lower, and nothing turns the shift off.
      pos -= 6;
    }
    return pos;
  }

  public final boolean isReady() {
    return this.bounds.isReversed();
  }

  public final void shift() {
    this.shifted = true;
  }

}
