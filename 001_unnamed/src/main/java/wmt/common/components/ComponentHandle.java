package wmt.common.components;

/**
 * A tributary table model that a screen holds by its id. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface ComponentHandle extends wmt.common.framework.CompoundListener
{
}
