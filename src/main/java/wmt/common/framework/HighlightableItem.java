/*
 * A list entry exposing tooltip text and whether it is highlighted.
 */
package wmt.common.framework;

/**
 * A list entry that can stand out from the others, with a description for its tooltip.
 */
public interface HighlightableItem
{
    String getDescription();

    boolean isHighlighted();
}
