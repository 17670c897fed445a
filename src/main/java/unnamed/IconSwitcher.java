/*
 * Shows one icon chosen by the combined current values of several data sources. setStates resets
 * the key list to one slot per source and binds each source with a callback that carries its
 * index. updateIcon writes one slot and looks up the whole list in the icons registered by
 * putIcon. A matching combination shows its icon with the label enabled; any other shows the
 * default icon with the label disabled. The key list and the icon map are shared between these
 * methods, so icons should be registered with arrays as long as the source array.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class IconSwitcher
  implements Component2
{
  final JLabel iconLabel = new JLabel();
  final BasePanel container = new BasePanel(new BorderLayout());

  Icon defaultIcon;
  /**
   * One entry per source, in source order; each starts as noKeyMarker until that source reports.
   */
  final ArrayList currentKeys = new ArrayList();
  /**
   * Keys are lists built by Arrays.asList, so a lookup with currentKeys matches by List equality:
   * same length and equal elements in the same order.
   */
  final Map iconsByKey = new HashMap();

  /**
   * Stands for a source that has no value yet or is not available.
   */
  static Object noKeyMarker = new Object();

  public IconSwitcher(Icon icon)
  {
    this.container.add(this.iconLabel, "Center");
    this.defaultIcon = icon;
    this.iconLabel.setIcon(this.defaultIcon);
    this.container.setChildEnabled(this.iconLabel, false);
  }

  public final JComponent getComponent() {
      return this.container;
  }

  /**
   * Clears the old keys first, so a shorter source array also shortens the list that later lookups
   * compare.
   */
  public final void setStates(DataSource[] sources) {
      this.currentKeys.clear();
      this.currentKeys.ensureCapacity(sources.length);
      for (int i = 0; i < sources.length; i++)
      {
          this.currentKeys.add(noKeyMarker);
          // A copy of the loop variable, passed to the callback so it can update its own slot.
          int index = i;
          new ComponentBinder().create(sources[i], this.container, new IconUpdateCallback(this, index, sources));
      }
  }

  /**
   * Example: putIcon(new Object[]{a, b}, icon) matches only when source 0 holds a and source 1
   * holds b.
   */
  public final void putIcon(Object[] keys, Icon icon) {
      this.iconsByKey.put(Arrays.asList(keys), icon);
  }

  // Records the state at the given index and shows the icon registered for the
  // current combination of states, or the default icon if none is registered.
  static void updateIcon(IconSwitcher switcher, int index, DataSource source) {
      switcher.currentKeys.set(index, source.isAvailable() ? source.getValue() : noKeyMarker);
      Object icon = switcher.iconsByKey.get(switcher.currentKeys);
      if (icon != null) {
          switcher.iconLabel.setIcon((Icon) icon);
          switcher.container.setChildEnabled(switcher.iconLabel, true);
          return;
      }
      switcher.iconLabel.setIcon(switcher.defaultIcon);
      switcher.container.setChildEnabled(switcher.iconLabel, false);
  }
}
