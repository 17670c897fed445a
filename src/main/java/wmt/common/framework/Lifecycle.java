/*
 * Three-step lifecycle contract: start, stop and dispose.
 */
package wmt.common.framework;

public interface Lifecycle {

  public abstract void start();

  public abstract void stop();

  public abstract void dispose();
}
