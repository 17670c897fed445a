package wmt.common.components;

/**
 * Adds no members; it only names CompoundListener in this package.
 */
public interface PartnerChoice extends wmt.common.framework.CompoundListener
{
}
