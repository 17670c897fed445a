/*
 * Swing panel pairing a state selector with a clickable time button. The button's two labels show
 * the live timer reading and a user note or warning. The selector offers the given states plus the
 * default appended last, and setValue, getValue and resetValue all go through it. The show, hide
 * and clear methods set label text, icon, colour and visibility, and each also rewrites one
 * tooltip line, keyed by either the current-state or the user label. Focus, selector events and
 * button clicks go to adapter objects built on this panel, and start and stop callbacks are kept
 * in two priority maps.
 */
package unnamed;

import static unnamed.Messages.getText;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import wmt.common.framework.StateSelector;

public final class TimerView extends BasePanel
{
  /**
   * The secondary colour marks the "reading..." placeholder, and the live colour marks real
   * readings.
   */
  private final Color secondaryColor = UiTheme.getColor("SecondaryOne");
  private final Color liveColor = UiTheme.getColor("LiveDataValues");
  private final JButton timeButton = new JButton();
  /**
   * Helps manage the time button's tooltip, with two lines.  The
   * first line identifies meta-state, like whether the current state is
   * "from the user" or the current state.  The second line confirms the
   * current state.
   */
  private final ToolTipLines tooltip = new ToolTipLines(timeButton);
  final StateSelector onOffButton;
  /**
   * Concatenated to the button tooltip, identifying what could be changed.
   */
  private static final String MODIFY_SUFFIX = 
    new StringBuffer().append("  ").append(getText("COMMON_MODIFY")).append(".").toString();
  private final Object defaultValue;
  /**
   * Filled here only by addStartListener and addStopListener, both at priority 0.
   */
  final PrioritizedMultiMap startListeners = new PrioritizedMultiMap();
  final PrioritizedMultiMap stopListeners = new PrioritizedMultiMap();
  private final JLabel userTimeLabel = new JLabel();
  private final JLabel timeRemainingLabel = new JLabel();
  private final ImageIcon offIcon = Icons.counterClock14Icon.loadIcon(this, false);
  private final ImageIcon onIcon = Icons.warning14Icon.loadIcon(this, false);
  private final ImageIcon warnIcon = Icons.saveReady14Icon.loadIcon(this, false);
  
  public TimerView(final Object [] states,
      final Object defaultState)
  {
    // The list is copied because Arrays.asList gives a fixed-size list that rejects add. Example:
    // states {A, B} with default C gives A, B, C, and a default already among the states appears
    // twice.
    final List list = new ArrayList(Arrays.asList(states));
    defaultValue = defaultState;
    list.add(defaultValue);

    onOffButton = new StateSelector
    (list);
    onOffButton.setName("onOffButton");
    setName("timerView");
    setLayout(new ColumnLayout());

    timeRemainingLabel.setName("timeRemainingLabel");
    timeRemainingLabel.setFont(UiTheme.getUserTextFont());
    timeRemainingLabel.setBorder(BorderFactory.createEmptyBorder(1, 4, 0, 4));
    timeRemainingLabel.setForeground(liveColor);

    userTimeLabel.setIcon(warnIcon);
    userTimeLabel.setName("userTimeLabel");
    userTimeLabel.setFont(UiTheme.getUserTextFont());
    userTimeLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));

    timeButton.setName("timeButton");
    timeButton.setMargin(new Insets(0, 0, 0, 0));
    timeButton.setLayout(new ColumnLayout());
    timeButton.add(new SpacerPanel(),
        new GridBagHelper(0,0).span(2,1).sizeHint(84,0).build());
    timeButton.add(new SpacerPanel(),
        new GridBagHelper(0,1).span(1,2).sizeHint(0,36).build());
    timeButton.add(timeRemainingLabel,
        new GridBagHelper(1,1).build());
    timeButton.add(userTimeLabel,
        new GridBagHelper(1,2).fillHorizontal().build());

    add(onOffButton,
        new GridBagHelper(0,0).insets(new Insets(0, 0, 0, 1)).fillBoth().build());
    add(timeButton,
        new GridBagHelper(1,0).fillBoth().build());

    // Each of these adapters receives this panel, so events reach the panel through them.
    addFocusListener(new FocusRequestAdapter(this));
    onOffButton.addListener(new EventForwarder(this));
    timeButton.addActionListener(new ScreenClickListener(this));
  }

  public final void hideUserLabel()
  {
    userTimeLabel.setVisible(false);
  }

  public final void showReading()
  {
    timeRemainingLabel.setVisible(true);
    // While a read is pending, the label drops its icon, turns the secondary colour and shows a
    // diagnostic tooltip line.
    timeRemainingLabel.setText(getText("CONTROL_READING") + "...");
    tooltip.setLine(getText("CONTROL_CURRENT"),
        getText("CONTROL_READING_DIAG"));
    timeRemainingLabel.setIcon(null);
    timeRemainingLabel.setForeground(secondaryColor);
  }

  public final void hideReading()
  {
    timeRemainingLabel.setVisible(false);
    // A null line removes the current-state entry, so only the user line, if any, stays in the
    // tooltip.
    tooltip.setLine(getText("CONTROL_CURRENT"), null);
  }

  public final void showState(final boolean on, final String readingText,
      final String toolTipText)
  {
    timeRemainingLabel.setVisible(true);
    timeRemainingLabel.setForeground(liveColor);
    timeRemainingLabel.setText(readingText);
    // When on, the tooltip says always on and ignores toolTipText. Otherwise toolTipText is
    // followed by the remaining text and a full stop, so "5 min" becomes "5 min <remaining>.".
    timeRemainingLabel.setIcon(on ? onIcon : offIcon);
    if (on == true)
      tooltip.setLine(getText("CONTROL_CURRENT"),
          getText("CONTROL_ALWAYS_ON"));
    else
      tooltip.setLine(getText("CONTROL_CURRENT"),
          toolTipText + " " + getText("CONTROL_REMAINING") + ".");
  }

  public final void resetValue()
  {
    setValue(defaultValue);
  }

  public final void setValue(final Object value)
  {
    // Compared by reference, so an equal but distinct object is still passed to setState, while
    // the object already held is not set again.
    if (value != onOffButton.getState())
      onOffButton.setState(value);
  }

  public final Object getValue()
  {
    return onOffButton.getState();
  }

  public final void clearUser()
  {
    // clearUser and showUserNote disable the time button, and only showWarning enables it again.
    setChildEnabled(timeButton, false);
    userTimeLabel.setVisible(false);
    // A null line drops the user entry from the tooltip.
    tooltip.setLine(getText("COMMON_USER"), null);
  }

  public final void showUserNote(final String note)
  {
    setChildEnabled(timeButton, false);
    userTimeLabel.setVisible(true);
    userTimeLabel.setText(note);
    tooltip.setLine(getText("COMMON_USER"),
        getText("CONTROL_SEND_NOTE"));
  }

  public final void showWarning(final boolean warnAndCancel,
      final String warnText, final String timeout)
  {
    setChildEnabled(timeButton, true);
    userTimeLabel.setIcon(warnIcon);
    userTimeLabel.setText(warnText);
    userTimeLabel.setVisible(true);
    // With warnAndCancel the tooltip shows the warn text plus the suffix. Otherwise it reads
    // "<timeout text> <timeout>." plus the suffix, for example timeout "30 s" gives "... 30 s.
    // <modify>.".
    if (warnAndCancel)
      tooltip.setLine(getText("COMMON_USER"),
          getText("CONTROL_SEND_WARN") + MODIFY_SUFFIX);
    else
      tooltip.setLine(getText("COMMON_USER"),
          getText("CONTROL_SEND_TIMEOUT") + 
          " " + timeout + "." + MODIFY_SUFFIX);
  }

  public final void addStartListener(final Callback2 pc)
  {
    // Every listener goes in at priority 0, and the stop listeners below do the same.
    startListeners.add(0, pc);
  }

  public final void addStopListener(final Callback2 pc)
  {
    stopListeners.add(0, pc);
  }
}
