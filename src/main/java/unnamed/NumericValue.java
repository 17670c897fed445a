/*
 * Observable long field that formats its value with a replaceable Format, DecimalFormat by
 * default. Registered state listeners are notified only when the value actually changes.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

public final class NumericValue implements FormattedField {
  private List   observers = new ArrayList();
  private long   value;
  private String label;
  private Format format    = new DecimalFormat();


  public NumericValue(String label) {
    this(label, 0);
  }

  private NumericValue(String label, long initialValue) {
    this.label = label;
    value    = 0;
  }

  public final void setTimeMillis(long value) {
    FlaggedEvent event;

    // Setting the current value again fires nothing. A real change builds one FlaggedEvent, which
    // is shared by all listeners and delivered in registration order.
    if (value != this.value) {
      this.value = value;

      event = new FlaggedEvent(this, true);

      for (StateChangeListener listener : (List<StateChangeListener>) observers) {
        listener.onStateChanged(event);
      }
    }
  }

  public final long getTimeMillis() {
    return value;
  }

  public final void addItem(StateChangeListener listeners) {
    observers.add(listeners);
  }

  public final void removeItem(StateChangeListener listeners) {
    observers.remove(listeners);
  }

  public final String getName4() {
    // The boxed Long is formatted, so any replacement Format must accept a Number; the default
    // DecimalFormat renders 1234567 as 1,234,567 in an English locale.
    return format.format(getValue());
  }

  public final void setValue(Object value) {
    // Accepts only a Long. Any other type throws ClassCastException, and null throws
    // NullPointerException on unboxing.
    setTimeMillis(((Long) value).longValue());
  }

  public final String getDescription() {
    return label;
  }

  public final Object getValue() {
    NumericValue self = this;

    return new Long(self.value);
  }

  public final void setFormat(Format format) {
    this.format = format;
  }

  public final Format getFormat() {
    return format;
  }
}
