/*
 * Marker combining Comparable with UpdateListener2, adding no methods of its own.
 */
package wmt.common.framework;

public abstract interface Ranked extends Comparable, UpdateListener2 {

}
