/*
 * Has one method, getDescription, whose text becomes the tooltip of the item's cell.
 */
package wmt.common.framework;

/**
 * A list item that describes itself in the tooltip of its cell.
 */
public interface ToolTipProvider {
    String getDescription();
}
