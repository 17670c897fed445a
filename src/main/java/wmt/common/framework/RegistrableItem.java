/*
 * Extends Registrable without adding any members of its own.
 */
package wmt.common.framework;

public interface RegistrableItem extends Registrable {
}
