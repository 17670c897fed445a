package unnamed;

/**
 * Combines the base class with two marker types and adds no behaviour.
 */
final class WrapperImpl extends WrapperBase
    implements WrapperType, WrapperMarker
{
}
