/*
 * Adds no members of its own to the ComponentSelector contract it extends.
 */
package wmt.common.components;

public interface DisplayableItem extends ComponentSelector {

}
