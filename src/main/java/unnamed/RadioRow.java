/*
 * Builds one row view with a header panel (icon, name field, type and protection labels, optional
 * action slot), child hosts stacked beneath it, and an optional side panel of up to three
 * CircuitPanel widgets. The constructor fills the header and creates the primary widget, then
 * calls updateColors and updateLayout; setIndent and setSpacing later rerun updateLayout, which
 * reattaches the same components in new grid positions. The selected and enabled flags tint the
 * background, and mouse handlers and selection values pass down to the child hosts.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ProtectionType;

public final class RadioRow implements ComponentHost
{
   public static final Color BACKGROUND = new Color(0xc0c0b0);
   private static Color SELECTED_BACKGROUND = new Color(0xb0b0a0);
   private final JPanel rowPanel = new JPanel(new ColumnLayout());
   /**
    * Outer fixed-size view returned by getView; its background carries the tint.
    */
   private final MinimumSizePanel container = new MinimumSizePanel();
   final JLabel iconLabel = new JLabel();
   private final NamedIconLabel nameField = new NamedIconLabel();
   private final JLabel protectionLabel = new JLabel();
   private final JLabel typeLabel = new JLabel();
   private final JPanel actionPanel = new JPanel(new BorderLayout());
   private Insets insets;
   private JPanel subPanel;
   /**
    * A value of 3 puts the side panel in column 0 with a right gap; any other value puts it in
    * column 2 with a left gap.
    */
   private int gap;
   /**
    * A value of 1 keeps the header in the first row; setSpacing switches it to 2, which moves the
    * header below all the children.
    */
   private int layoutStyle;
   private ComponentHost children[];
   private boolean highlighted;
   private boolean secondaryHighlighted;
   /**
    * Untinted colour that updateColors blends from; it starts as SELECTED_BACKGROUND.
    */
   private Color baseColor;
   private final ViewOptions options;
   private CircuitPanel primaryWidget;
   private CircuitPanel secondaryWidget;
   private CircuitPanel tertiaryWidget;
   private int index;

   public RadioRow(ArrayValue arrayvalue, ProtectionType protectionType,
                   String customName, String name, Adjustable adjustable,
                   String typeText, PortBinding binding, ComponentHost hosts[],
                   Dimension dimension, ViewOptions viewOptions, int rowIndex)
   {
      gap = 4;
      layoutStyle = 1;
      baseColor = SELECTED_BACKGROUND;
      options = viewOptions;
      index = rowIndex;
      children = hosts;
      // With more than one child, the last child is told setSpacing(2); on a RadioRow child, that
      // moves its header below its own children.
      if (children.length > 1)
      {
         children[hosts.length - 1].setSpacing(2);
      }
      iconLabel.setName("iconLabel");
      iconLabel.setOpaque(false);
      // The binder links arrayvalue to the icon label through an IconBinding that refers back to
      // this row.
      new ComponentBinder().create(arrayvalue, iconLabel,
                                   new IconBinding(this, arrayvalue));
      nameField.setHighlighted(true);
      nameField.setWidth(235);
      nameField.setCustomName(customName);
      nameField.setName(name);
      nameField.setBaseName(name);
      nameField.setDescription(adjustable);
      typeLabel.setName("typeLabel");
      typeLabel.setFont(UiTheme.getDialogPlain10());
      typeLabel.setOpaque(false);
      // Non-protected rows show an empty type label.
      typeLabel.setText(protectionType == ProtectionType.NON_PROTECTED ? "" : typeText);
      protectionLabel.setName("protectionRole");
      protectionLabel.setFont(UiTheme.getDialogPlain10());
      protectionLabel.setOpaque(false);
      actionPanel.setOpaque(false);
      rowPanel.setOpaque(false);
      rowPanel.add(iconLabel,
                   new LayoutParams(0, 0, 1, 2, 0.0D, 0.0D, 17, 0,
                                    new Insets(2, 0, 0, 3), 0, 0));
      rowPanel.add(nameField,
                   new LayoutParams(1, 0, 1, 1, 0.0D, 1.0D, 17, 1,
                                    new Insets(0, 0, 0, 6), 0, 0));
      // The hidden option changes where the type label goes and leaves the action panel out of the
      // header, so setHeader content then stays off screen.
      if (options.hidden)
      {
         rowPanel.add(typeLabel,
                      new LayoutParams(2, 0, 1, 1,
                                       1.0D, 0.0D, 10, 0, new Insets(0, 0, 0, 0),
                                       0, 0));
      }
      else
      {
         rowPanel.add(typeLabel,
                      new LayoutParams(1, 1, 1, 1,
                                       1.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0),
                                       0, 0));
      }
      if (!options.hidden)
      {
         rowPanel.add(actionPanel,
                      new LayoutParams(2, 0, 1, 2, 0.0D, 0.0D, 13, 0,
                                       new Insets(0, 0, 0, 0), 0, 0));
      }
      // The side panel and primary widget exist only for a non-null binding whose first port is
      // not AUXILIARY; otherwise subPanel and primaryWidget stay null.
      if (binding != null && binding.first.getPrice() != CapacityType.AUXILIARY)
      {
         subPanel = new ToggleablePanel(new ColumnLayout());
         subPanel.setBackground(container.getBackground());
         subPanel.setOpaque(false);
         primaryWidget = new CircuitPanel(protectionType, binding.first, binding.second, options.hidden);
         applyWidgetConfig(primaryWidget, binding);
         subPanel.add(primaryWidget.getView(),
                      new LayoutParams(0, 1, 1, 1,
                                       0.0D, 1.0D, 18, 3, new Insets(0, 0, 0, 0),
                                       0, 0));
      }
      container.setFixedSize(dimension);
      container.setBorder(new RoundedBorder(3));
      container.setOpaque(false);
      // Colours and layout come last, after the header parts and side panel exist, because
      // updateLayout adds them to the container.
      updateColors();
      updateLayout();
   }

   public final CircuitPanel[] getWidgets()
   {
      List list = new ArrayList();
      collectInto(primaryWidget, list);
      collectInto(secondaryWidget, list);
      collectInto(tertiaryWidget, list);
      // Returns the non-null widgets in primary, secondary, tertiary order, so the array holds
      // zero to three entries.
      return (CircuitPanel[])list.toArray( new CircuitPanel[ list.size() ] );
   }

   private static void collectInto(CircuitPanel w, List list)
   {
      if (w != null)
      {
         list.add( w );
      }
   }

   private static void applyWidgetConfig(CircuitPanel w, PortBinding binding)
   {
      w.setBackgroundColor(binding.config.getColor());
      w.getView().setToolTipText(binding.config.getDescription());
   }

   public final void addSecondaryWidget(PortBinding binding)
   {
      // Requires the constructor to have built subPanel; the widget is added only when hidden is
      // off or focusable is on, with options.mode as its gap.
      if (hasOptionalWidgets())
      {
         secondaryWidget = new CircuitPanel(binding.first, binding.second, options.hidden);
         applyWidgetConfig(secondaryWidget, binding);
         subPanel.add(secondaryWidget.getView(),
                      new LayoutParams(0, 0, 1, 1, 0.0D,
                                       0.0D, 18, 0, new Insets(0, 0, options.mode, 0),
                                       0, 0));
      }
   }

   public final void addTertiaryWidget(PortBinding binding)
   {
      if (hasOptionalWidgets())
      {
         tertiaryWidget = new CircuitPanel(binding.first, binding.second, options.hidden);
         applyWidgetConfig(tertiaryWidget, binding);
         subPanel.add(tertiaryWidget.getView(),
                      new LayoutParams(0, 2, 1, 1, 0.0D,
                                       0.0D, 18, 0, new Insets(options.mode, 0, 0, 0),
                                       0, 0));
      }
   }

   private boolean hasOptionalWidgets()
   {
      return !options.hidden || options.focusable;
   }

   public final JComponent getView()
   {
      return container;
   }

   private void updateLayout()
   {
      int column = 0;
      int leftGap = 0;
      int rightGap = 0;
      int row = 0;
      // Style 1 gives row 0; after setSpacing the header row becomes children.length + 1, for
      // example 4 with three children, which is one past the last child row.
      if (layoutStyle == 1)
      {
         row = 0;
         insets = new Insets(-2, 2, 2, 0);
      }
      else
      {
         row = children.length + 1;
         insets = new Insets(2, 2, 0, 0);
      }
      if (gap == 3) {
         rightGap = options.mode;
      } else {
         column = 2;
         leftGap = options.mode;
      }
      // Swing's Container.add first removes a component from its current parent, so rerunning this
      // method moves the header, children and side panel instead of duplicating them.
      container.add(rowPanel,
                    new LayoutParams(0, row, 3, 1,
                                     1.0D, 0.0D, 18, 1, insets, 0, 0));
      for (int child = 0; child < children.length; child++)
      {
         // Children fill rows 1 to n; each child but the first gets options.mode as its top inset.
         container.add(children[ child ].getView(),
                       new LayoutParams(1, child + 1, 1, 1,
                                        1.0D, 0.0D, 18, 2,
                                        new Insets(child != 0 ? options.mode : 0, 0, 0,
                                                   0), 0, 0));
      }

      if (subPanel != null)
      {
         // The side panel spans as many rows as there are children.
         container.add(subPanel,
                       new LayoutParams(column, 1, 1, children.length, 0.0D, 0.0D,
                                        18, 3, new Insets(0, leftGap, 0, rightGap), 0, 0)
         );
      }
      // The protection label's anchor value depends on layoutStyle, so the label is re-added on
      // each relayout.
      rowPanel.add(protectionLabel,
                   new LayoutParams(3, 0, 1, 2, 0.0D, 0.0D, layoutStyle != 1
                                    ? 15 : 11, 0, new Insets(1, 0, 0, 3), 0, 0));
   }

   public final void onSelectionChanged(boolean selected)
   {
      highlighted = selected;
      updateColors();
   }

   public final void onEnabledChanged(boolean enabled)
   {
      secondaryHighlighted = enabled;
      updateColors();
   }

   private void updateColors()
   {
      Color color;
      // Selection takes precedence over the enabled flag; each blends 156/256 of a palette colour
      // into baseColor, so a channel of 176 blended toward 0 gives 176*100/256 = 68.
      if (highlighted)
      {
         color = blendColor(baseColor,
                            ColorPalette.getColor("PrimaryTwo"), 156);
      } else if (secondaryHighlighted)
      {
         color = blendColor(baseColor,
                            ColorPalette.getColor("PrimaryThree"), 156);
      } else
      {
         color = baseColor;
      }
      // The foreground is the chosen colour darkened twice, so it follows the tint.
      container.setForeground(color.darker().darker());
      container.setBackground(color);
   }

   private Color blendColor(Color color, Color tint, int weight)
   {
      // Each channel uses weight 156 regardless of the weight argument.
      return new Color(blendChannel(color.getRed(), tint.getRed(), 156),
                       blendChannel(color.getGreen(), tint.getGreen(), 156),
                       blendChannel(color.getBlue(), tint.getBlue(), 156));
   }

   private static int blendChannel(int from, int to, int weight)
   {
      // Math.min caps the result at 255; with inputs in 0..255, the weighted sum divided by 256
      // already stays in range.
      return Math.min(255,
                      (from * (256 - weight) + to * weight) / 256);
   }

   public final void setIndent(int indent)
   {
      gap = indent;
      // Each child gets the same indent before this row lays itself out again.
      for (int i = 0; i < children.length; i++)
      {
         children[ i ].setIndent(gap);
      }

      updateLayout();
   }

   public final void setSpacing(int spacing)
   {
      layoutStyle = 2;
      updateLayout();
   }

   public final void setHeader(JComponent component)
   {
      actionPanel.removeAll();
      actionPanel.add(component);
   }

   public final void setOptions(AlarmSeverity severity) {}

   public final void setSortable(boolean sortable) {}

   public final void addMouseHandler(MouseListener listener)
   {
      container.addMouseListener(listener);
      container.setCursor(UiTheme.handCursor);
   }

   public final void setTitle(String title)
   {
      protectionLabel.setText(title);
   }

   public final void setValueFor(SelectionGroup group, Object value)
   {
      // Each call adds another PopupMouseListener, then passes the same group and value to every
      // child.
      addMouseHandler(new PopupMouseListener(group, value));
      for (int i = 0; i < children.length; i++)
      {
         ComponentHost host = children[ i ];
         host.setValueFor(group, value);
      }

   }

   public final void setBaseColor(Color color)
   {
      baseColor = color;
      updateColors();
   }

   public final int getIndex()
   {
      return index;
   }

   public final NamedIconLabel getModelBinding()
   {
      return nameField;
   }

   public final ComponentHost asView()
   {
      // Returns the primary widget, or null when the constructor made none.
      return primaryWidget;
   }
}
