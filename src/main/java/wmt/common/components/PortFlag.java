/*
 * Two fixed instances, ON and OFF, compared by identity; the constructor argument is discarded.
 */
package wmt.common.components;

public final class PortFlag
{

  private PortFlag(int i)
  {
  }

  public static final PortFlag ON = new PortFlag(1);
  public static final PortFlag OFF = new PortFlag(0);

}
