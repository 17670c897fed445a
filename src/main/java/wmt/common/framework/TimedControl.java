/*
 * Combines Element2 and Endpoint into one type without adding members.
 */
package wmt.common.framework;

public interface TimedControl extends Element2, Endpoint {
}
