package wmt.common.components;

/**
 * Contract for components.
 */
public interface ComponentContract
extends ComponentView
{
	/* Marker interface. */
}
