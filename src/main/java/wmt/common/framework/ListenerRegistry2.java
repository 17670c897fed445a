package wmt.common.framework;

/**
 * Marker interface for status sources whose listeners are registered through the contracts they
 * combine it with; no caller reaches a member through this type.
 *
 * @see StatusSource
 */
public interface ListenerRegistry2
{
    // Marker interface only.
}
