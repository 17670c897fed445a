/*
 * Final concrete subclass of Metrics that adds no members.
 */
package wmt.common.framework;

public final class RootElement extends Metrics {
}
