/*
 * Joins Tickable and CompoundListener into one type without adding members.
 */
package wmt.common.framework;

public interface DataListener extends Tickable, CompoundListener {}
