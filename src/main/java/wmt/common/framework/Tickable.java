package wmt.common.framework;

/**
 * Marker interface of the models that follow a data source.
 */
public interface Tickable {
}
