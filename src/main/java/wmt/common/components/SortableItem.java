/*
 * Comparable item that exposes active and locked flags and an integer weight.
 */
package wmt.common.components;

public interface SortableItem extends Comparable {
    boolean isActive();
    boolean isLocked();
    int getWeight();
}
