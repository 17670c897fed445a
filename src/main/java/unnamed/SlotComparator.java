/*
 * Comparator that sorts ChannelPair objects by the midpoint of their other end's range.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the channel pairs of one slot layout by where their other end sits: pairs whose other
 * layout lies lower come first, so the lines between the two layouts do not cross.
 */
final class SlotComparator implements Comparator {
  private final SlotLayout layout;

  SlotComparator(SlotLayout layout) {
    this.layout = layout;
  }

  public final int compare(Object first, Object second) {
    Range firstEnd = ((ChannelPair) first).getOther(this.layout).bounds;
    Range secondEnd = ((ChannelPair) second).getOther(this.layout).bounds;
    // Subtracts the midpoints: a pair whose other end is centred at 40 sorts before one centred at
    // 70, since 40 - 70 is negative.
    return firstEnd.getMid() - secondEnd.getMid();
  }
}
