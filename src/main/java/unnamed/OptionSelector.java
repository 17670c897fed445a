/*
 * Controller holding the selected capacity type among the options supplied by a framework object
 * list, which it registers as a dependant. The selection starts as UNKNOWN and can change only to
 * a non-null value present in the current options. An actual change notifies listeners.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

public final class OptionSelector extends BaseController implements ItemListener2, OptionSelection {

  private final FrameworkObjectList optionsSource;
  private CapacityType selected = CapacityType.UNKNOWN;

  public OptionSelector(
      Descriptor descriptor,
      FrameworkObjectList modeSource) {
    super(descriptor);

    Preconditions.checkNotNull(modeSource);
    this.optionsSource = modeSource;

    // The options source must also be a ConnectionHandler, otherwise this cast throws.
    addDependant((ConnectionHandler) optionsSource);
  }

  @Override
  public final CapacityType[] getText() {
    return optionsSource.getItems2();
  }

  @Override
  public final CapacityType getItems2() {
    return selected;
  }

  @Override
  public final void setSelected(CapacityType selected) {
    // Example: with options [A, B] and B selected, setSelected(B) does nothing, setSelected(C)
    // throws IllegalArgumentException, and setSelected(A) stores A and notifies.
    if (selected == null) {
      throw new NullPointerException();
    } else if (!isAllowed(selected)) {
      throw new IllegalArgumentException();
    } else if (!selected.equals(this.selected)) {
      this.selected = selected;
      notifyWith(true);
    }
  }

  @Override
  public final boolean isAllowed(CapacityType desired) {
    // Options are fetched afresh on each check, so validity follows the source's current list; the
    // stored selection is not rechecked when that list changes.
    CapacityType[] ports = getText();
    CapacityType[] array = ports;
    List list = Arrays.asList(array);
    return list.contains(desired);
  }
}
