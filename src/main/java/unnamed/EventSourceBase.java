package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.LifecycleComponent;

/**
 * Holds indicator sets keyed by integer id. They are filled once by registerHandlers and refreshed
 * every time dependants become ready.
 */
public abstract class EventSourceBase extends LifecycleComponent
  implements PartArrayProvider
{
  private Map indicatorSets = new HashMap();
  private boolean initialized = false;

  public EventSourceBase(Descriptor descriptor)
  {
    super(descriptor);
  }

  // always answered from indicator set 0
  public final Displayable[] getDefaultIndicators(int setId)
  {
    return getIndicatorSet(0).getSortedKeys();
  }

  public final Displayable[] getPartsAt(int setId)
  {
    return getIndicatorSet(setId).getEmptyKeys();
  }

  /**
   * Unknown ids throw IllegalArgumentException, so a set exists only after addIndicator has added
   * to it.
   */
  private KeyedSetMap getIndicatorSet(int setId)
  {
    Integer localInteger = new Integer(setId);
    if (!this.indicatorSets.containsKey(localInteger)) {
      throw new IllegalArgumentException(this + " Indicator set " + setId + " is not known.");
    }
    return (KeyedSetMap)this.indicatorSets.get(localInteger);
  }

  /**
   * registerHandlers runs only on the first call; later calls only refresh. The refresh and any
   * change event happen before the superclass is notified.
   */
  protected final void onDependantsReady()
  {
    if (!this.initialized)
    {
      registerHandlers();
      this.initialized = true;
    }
    refreshIndicators();
    super.onDependantsReady();
  }

  protected void registerHandlers()
  {
  }

  /**
   * Creates the set for setId on first use.
   */
  protected final void addIndicator(int setId, Displayable indicator, Checkable check)
  {
    Integer localInteger = new Integer(setId);
    KeyedSetMap localKeyedSetMap;
    if (!this.indicatorSets.containsKey(localInteger))
    {
      localKeyedSetMap = new KeyedSetMap();
      this.indicatorSets.put(localInteger, localKeyedSetMap);
    }
    else
    {
      localKeyedSetMap = (KeyedSetMap)this.indicatorSets.get(localInteger);
    }
    localKeyedSetMap.addEntry(indicator, check);
  }

  /**
   * The names the sensors register their indicators by; each adds the indicator as addIndicator
   * does.
   */
  protected final void register(int setId, Displayable indicator, Checkable check)
  {
    addIndicator(setId, indicator, check);
  }

  protected final void addHandler(int setId, Displayable indicator, Checkable check)
  {
    addIndicator(setId, indicator, check);
  }

  /**
   * The name the alarm adapters refresh their indicators by.
   */
  protected final void refresh()
  {
    refreshIndicators();
  }

  /**
   * The models built on this source call the refresh of their indicator sets by this name.
   */
  protected final void clearRegistrations()
  {
    refreshIndicators();
  }

  /**
   * The |= does not short-circuit, so every set is refreshed. At most one change event fires,
   * however many sets changed.
   */
  protected final void refreshIndicators()
  {
    boolean flag = false;
    Iterator localIterator = this.indicatorSets.values().iterator();
    while (localIterator.hasNext()) {
      flag |= ((KeyedSetMap)localIterator.next()).refreshKeys();
    }
    if (flag) {
      fireChanged();
    }
  }
}
