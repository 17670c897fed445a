/*
 * Declares one callback that applies string data under a status.
 */
package wmt.common.framework;

interface Applier {
  public void apply(Status domId, String[] data);
}
