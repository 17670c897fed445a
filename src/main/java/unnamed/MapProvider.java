/*
 * Interface for anything that can hand out a Map through getMap.
 */
package unnamed;

import java.util.Map;

public abstract interface MapProvider
{
  public abstract Map getMap();
}
