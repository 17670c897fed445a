/*
 * Declares a named value that holds a time in milliseconds, an object value with its Format, and
 * state-change listeners.
 */
package unnamed;

import java.text.Format;

public interface FormattedField extends NamedValue2 {
  void setTimeMillis(long l);

  long getTimeMillis();

  void addItem(StateChangeListener stateChangeListener);

  void removeItem(StateChangeListener stateChangeListener);

  String getName4();

  Object getValue();

  void setValue(Object obj);

  void setFormat(Format format);

  Format getFormat();
}
