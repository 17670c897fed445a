/*
 * Panel that lets the user pick one value from a fixed list of states, one SelectableButton per
 * state. The buttons share a ButtonGroup, so selecting one clears the others. A map from state to
 * button lets setState find the button to select. All buttons but the last get the step icon, the
 * last gets the final icon, and each also gets the alternate icon. The last state starts selected,
 * and ValueListener4 listeners learn of changes through onRefresh.
 */
package wmt.common.framework;

import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

import unnamed.ToggleablePanel;
import unnamed.Icons;
import unnamed.ColumnLayout;
import unnamed.ValueListener4;
import unnamed.LayoutParams;
import unnamed.ConfigChangeEvent;

public final class StateSelector extends ToggleablePanel {

  private final ImageIcon stepIcon;
  private final ImageIcon finalIcon;
  final ImageIcon altIcon;
  final SelectableButton[] stateButtons;
  private final ButtonGroup group;
  private final Map buttonsByState;

  public StateSelector(final List states) {
    stepIcon = Icons.statusLineOnIcon.loadIcon(this, false);
    finalIcon = Icons.statusLineOffIcon.loadIcon(this, false);
    altIcon = Icons.statusLineDisabledIcon.loadIcon(this, false);
    group = new ButtonGroup();
    buttonsByState = new HashMap();
    // states must not be empty: layoutButtons selects the button at length - 1, which throws
    // ArrayIndexOutOfBoundsException for an empty list.
    stateButtons = new SelectableButton[states.size()];
    for (int i = 0; i < states.size(); ++i) {
      final Object state = states.get(i);
      final ImageIcon baseIcon;
      // Example: three states give step, step, final; a single state gets only the final icon.
      if (i < states.size() - 1) baseIcon = stepIcon;
      else baseIcon = finalIcon;
      final SelectableButton btn = new SelectableButton(this, state, baseIcon, altIcon);
      stateButtons[i] = btn;
      btn.setName("stateButton" + i);
      group.add(btn);
      // A state listed twice maps to its later button, which setState then selects.
      buttonsByState.put(state, btn);
    }
    layoutButtons();
  }

  public final Object getState() {
    // Returns the item of the first selected button. Null comes back only if none is selected and
    // assertions are off.
    for (int i = 0; i < stateButtons.length; ++i) {
      final SelectableButton button = stateButtons[i];
      if (button.isSelected()) return button.getItem();
    }
    assert false;
    return null;
  }

  public final void setState(final Object state) {
    // A state not in the list selects nothing and fails the assertion when assertions are on.
    if (buttonsByState.containsKey(state)) {
      final SelectableButton button = (SelectableButton) buttonsByState.get(state);
      button.setSelected(true);
    } else assert false :
        "StateButton does not contain state: " + state + " {" + buttonsByState.keySet() + "}";
  }

  private void layoutButtons() {
    // Selecting the last button first gives getState a value before any user choice.
    stateButtons[stateButtons.length - 1].setSelected(true);
    setLayout(new ColumnLayout());
    for (int i = 0; i < stateButtons.length; ++i) {
      add(
          stateButtons[i],
          new LayoutParams(
              i,
              0,
              1,
              1,
              0.0,
              1.0,
              18,
              3,
              new Insets(0, 0, 0, 0),
              0,
              0));
    }
    addFocusListener(new FocusRequester(this));
  }

  public final void setToolTipText(final String value) {
    super.setToolTipText(value);
    // Each button gets the same tip, so hovering a button shows the selector's tip.
    for (int i = 0; i < stateButtons.length; ++i) {
      stateButtons[i].setToolTipText(value);
    }
  }

  public final synchronized void addListener(final ValueListener4 vz) {
    // Listeners go into the inherited listenerList, the list fireStateChanged reads.
    listenerList.add(ValueListener4.class, vz);
  }

  /**
   * A state button was chosen: the listeners hear of the new state.
   */
  static void onRefresh(final StateSelector selector) {
    selector.fireStateChanged();
  }

  // Notifies the registered ValueListener4 listeners, last added first.
  final void fireStateChanged() {
    final Object[] listeners = listenerList.getListenerList();
    // One event object, with this selector as its source, is handed to every listener.
    final ConfigChangeEvent event = new ConfigChangeEvent(this);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ValueListener4.class) {
        ((ValueListener4) listeners[i + 1]).onChange(event);
      }
    }
  }
}
