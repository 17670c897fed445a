/*
 * Base for sample filters. A subclass supplies accepts, and filter runs it over a list to build
 * the kept sublist. Subclasses call fireChanged when their criteria change, which sends one shared
 * change event, built in the constructor with the given name, to every registered StateListener.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.StateListener;
import wmt.common.sensormodels.SensorEvent;

public abstract class AbstractSampleFilter implements SampleFilter
{
  private ModelChangeSupport listeners;
  /**
   * Built once and reused for every notification, so listeners receive the same event object each
   * time.
   */
  private final Attributes2 changeEvent;

  public abstract boolean accepts(SensorEvent sample);

  public AbstractSampleFilter(String name)
  {
    // A null name is rejected here rather than stored in the change event.
    if (name == null)
    {
      throw new NullPointerException();
    }

    listeners = new ModelChangeSupport();

    changeEvent = new Attributes2(this, name);
  }

  public final void addListener(StateListener listener)
  {
    listeners.addListener(listener);
  }

  public final void removeListener(StateListener listener)
  {
    listeners.removeListener(listener);
  }

  /**
   * Notifies every registered listener with the shared event; subclasses call it when what accepts
   * returns may have changed.
   */
  protected final void fireChanged()
  {
    listeners.fireEvent(changeEvent);
  }

  /**
   * Returns a new list in the input order; the input is not modified. An empty input gives an
   * empty result, and a non-SensorEvent element throws ClassCastException.
   */
  public final List filter(List samples)
  {
    Iterator iter = samples.listIterator();
    List result = new ArrayList();
    while (iter.hasNext())
    {
      SensorEvent sample = (SensorEvent)iter.next();
      // A sample is kept only when the subclass's accepts returns true, and appending in iteration
      // order preserves the input order.
      if (accepts(sample))
      {
        result.add(sample);
      }
    }
    return result;
  }
}
