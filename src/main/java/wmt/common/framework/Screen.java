package wmt.common.framework;

/**
 * Marks a model that backs a screen; the models of the screens implement it through the marker
 * interfaces that extend it.
 */
public interface Screen
{
}
