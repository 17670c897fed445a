package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import wmt.common.framework.Component2;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

/**
 * Manages a set of devices that can be displayed either as a hierarchy
 * when a device is selected at the top of containing panel or can be listed
 * in a scrolled list.
 */
public final class ItemSelectorPanel extends ToggleablePanel
{
   final ListPanel topView;
   final ListPanel menuView;
   final JPopupMenu popupMenu;

   Component2 selected;

   public ItemSelectorPanel(NodeMatcher filter)
   {
      super(new ColumnLayout());

      // set up logical component panel
      this.viewOptions = new ViewOptions(true);
      this.filter = filter;
      this.dropHandler = new MouseActivationHandler();

      // The drop handler begins with disable(false), before any context menu handler is attached.
      this.dropHandler.disable(false);

      this.topView = new ListPanel(false, true, false, this.viewOptions);
      this.topView.setTitle("Right click for menu");
      this.topView.setBorder(null);
      this.topView.addListener(new RefreshHandler(this));
      this.topView.addFilter(this.dropHandler);

      this.menuView = new ListPanel(false, true, false, this.viewOptions);
      this.menuView.addListener(new SelectionHandler(this));

      this.scrollPane = new JScrollPane(this.menuView);
      // Horizontal scrolling is off, so the popup width follows the list's preferred width.
      this.scrollPane.setHorizontalScrollBarPolicy(
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      this.scrollPane.getVerticalScrollBar().setUnitIncrement(30);
      this.scrollPane.setBorder(null);

      this.popupMenu = new JPopupMenu();
      this.popupMenu.add(this.scrollPane);

      // create button
      this.selectButton = new JButton("Select new module (F9)");
      this.selectButton.setIcon(Icons.down16Icon.loadIcon(this, false));
      this.selectButton.setHorizontalTextPosition(SwingConstants.LEFT);
      this.selectButton.addActionListener(new RunActionListener(this));

      this.blankPanel.setBackground(ColorPalette.getColor("SecondaryTwo"));

      RoundedBorder blankBorder = new RoundedBorder(3);
      blankBorder.setColor(Color.GRAY);
      this.blankPanel.setBorder(blankBorder);
      this.blankPanel.setEnabled(false);
      this.blankPanel.setPreferredSize(ViewOptions.WIDE_SIZE);

      this.cardPanel.setLayout(this.cardLayout);
      // The card names must match those shown in setEnabled.
      this.cardPanel.add(this.topView, "TopContainer");
      this.cardPanel.add(this.blankPanel, "BlankComponent");

      this.add(
            this.cardPanel,
            new LayoutParams(
                  0,
                  0,
                  1,
                  1,
                  0.0,
                  0.0,
                  GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0),
                  0,
                  0));

      this.add(
            this.selectButton,
            new LayoutParams(
                  1,
                  0,
                  1,
                  1,
                  0.0,
                  0.0,
                  GridBagConstraints.SOUTHEAST,
                  GridBagConstraints.NONE,
                  new Insets(0, 12, 0, 0),
                  0,
                  0));

      // bind the F9 key
      WindowUtils.bindKey(this, KeyEvent.VK_F9, new ToggleActionListener(this));
   }

   public final void showMenu()
   {
      // force focus to list
      this.requestFocusInWindow();

      // grab preferred size from list and apply to scroller
      int width = (int)this.menuView.getPreferredSize().getWidth();
      // The popup is capped at 500 pixels tall, and longer lists scroll.
      int height = Math.min(500, (int)this.menuView.getPreferredSize().getHeight());

      // don't select current line
      Component2 currentObject = null;
      // Clears the list's selection so no row is highlighted when the popup opens.
      this.menuView.setSelected(currentObject);

      // size the scroller
      this.scrollPane.getViewport().setPreferredSize(new Dimension(width, height));

      // place the popup

      // push it to the left if its shifted beyond the right edge
      int popupWidth = (int)this.popupMenu.getPreferredSize().getWidth();

      // The x offset lines the popup's right edge up with the button's right edge: a 40-pixel
      // button with a 100-pixel popup gives -60.
      this.popupMenu.show(
            this.selectButton,
            this.selectButton.getWidth() - popupWidth,
            this.selectButton.getHeight());
   }

   public final void setItems(Component2[] newItems)
   {
      this.menuView.setItems(Arrays.asList(newItems),
                             new SelectionGroup(),
                             this.filter);

      // Prevent two versions of the same object from being selected.
      if (this.selected != null)
      {
         // The old selection is cleared first, so it stays null when no item or descendant equals
         // it.
         Component2 currentItem = selected;

         this.selected = null;

         // preserver the same object reference if its present in the new list
         for (int i = 0; i < newItems.length; i++)
         {
            // Searches each new item's whole subtree and keeps the new list's object, not the old
            // reference.
            Component2 next = findMatch(currentItem, newItems[i]);

            if (next != null)
            {
               this.selected = next;
               break;
            }
         }

         // its possible the selected node might be hidden under the current
         // filter.  Resolve such differences by force.
         if (this.selected != null)
         {
            Component2 match = this.selected;

            // If the filter would hide the match, the filter's substitute is used instead.
            if (!this.filter.matches(match))
            {
               match = this.filter.findMatch(match);
            }

            assert (match != null);

            // if a new version of the object has been found
            if ((this.selected != match) ||
                (this.lastSelected == null))
            {
               // mark the match as the official selected copy
               this.selected = match;
               this.lastSelected = this.selected;

               // update any view and notify listeners
               this.updateView();
               this.notifyListeners();
            }
         }
      }

      // if we don't have a selected module, use the root of the first item
      if ((this.selected == null) && (newItems.length > 0))
      {
         // Refreshes the list when nothing is selected but the new list has items.
         this.menuView.refresh();
      }

      this.updateView();
   }

   public final void addListener(SelectionListener listener)
   {
      // Duplicate listeners are ignored, so each one is notified once per change.
      if (!this.listeners.contains(listener))
      {
         this.listeners.add(listener);
      }
   }

   public final void removeListener(SelectionListener listener)
   {
      this.listeners.remove(listener);
   }

   public final void setSelectedItem(Component2 item)
   {
      // assume no notification of change need occur because this
      // is probably the result of getting the same selection notify
      // from an update.
      this.lastSelected = item;

      if (item != null)
      {
         this.selected = item;
      }
   }

   public final Component2 getSelected()
   {
      return this.selected;
   }

   public final void setFilterText(RemoteLaunchMenu filter)
   {
      // create context menu builder
      ContextMenu menu = new ContextMenu(ContextMenu.menuItemNames, false);

      menu.addProvider(filter);

      this.dropHandler.setHandler(menu);
   }

   public final void setModel(StatusIndicatorModel deviceModel,
                              RadioSensorDataModel logicalModel,
                              ModeComponent connectionModel)
   {
      // Each view gets its own adapter over the same three models.
      this.topView.setLabelProvider(
            new DeviceModelAdapter(
                  deviceModel, logicalModel, connectionModel));

      this.menuView.setLabelProvider(
            new DeviceModelAdapter(
                  deviceModel, logicalModel, connectionModel));
   }

   /**
    * Checks to see if ITEM exists in the subtree of BASE.
    *
    * @return the object in the tree if present; null otherwise.
    */
   private static Component2 findMatch(Component2 search, Component2 base)
   {
      // see if match at this level
      if (search.equals(base))
      {
         return base;
      }
      else
      {
         // check each child...?
         for (int i = 0; i < base.getChildren().length; i++)
         {
            Component2 child = base.getChildren()[i];

            Component2 childMatch = findMatch(search, child);

            // propgate the child
            if (childMatch != null)
            {
               return childMatch;
            }
         }

         // match not found
         return null;
      }
   }

   /**
    * Traverses upward to find the root component of this hierarchy.
    */
   private static Component2 rootOf(Component2 element)
   {
      Component2 result = element;

      // Assumes the parent chain ends and contains no cycle.
      while (result.getParent() != null)
      {
         result = result.getParent();
      }

      return result;
   }

   /**
    * Updates the hierachial view to show SELECTED and all of its parents.
    *
    */
   final void updateView()
   {
      // update the top view
      if ((this.selected != null) &&
          (rootOf(this.selected) != null))
      {
         SelectionGroup group = new SelectionGroup();

         Component2 root = rootOf(this.selected);

         ArrayList modules = new ArrayList();

         modules.add(root);

         this.topView.setItems(modules, group, this.filter);
         this.topView.setSelected(this.selected);
      }
   }

   /**
    * Notifies all listeners that the selected component has changed.
    */
   final void notifyListeners()
   {
      Iterator i = this.listeners.iterator();

      while (i.hasNext())
      {
         ((SelectionListener)i.next()).onSelectionChanged();
      }
   }

   public final void setEnabled(boolean newState)
   {
      super.setEnabled(newState);

      if (newState)
      {
         // When disabled, a blank placeholder card replaces the top view.
         this.cardLayout.show(this.cardPanel, "TopContainer");
      }
      else
      {
         this.cardLayout.show(this.cardPanel, "BlankComponent");
      }
   }

   // selects ITEM and notifies listeners if it differs from the current selection
   static void selectItem(ItemSelectorPanel panel, Component2 item)
   {
      // Compares by reference, so selecting an equal but different object still notifies
      // listeners.
      if (panel.selected != item)
      {
         panel.selected = item;
         panel.updateView();
         panel.notifyListeners();
      }
   }

   static void hidePopup(ItemSelectorPanel panel)
   {
      panel.popupMenu.setVisible(false);
   }

   static boolean isPopupVisible(ItemSelectorPanel panel)
   {
      return panel.popupMenu.isVisible();
   }

   // filter
   private final NodeMatcher filter;

   // listeners
   private final List listeners = new ArrayList();

   // drop handler
   private MouseActivationHandler dropHandler;

   // view settings for the heirarchial view
   private final ViewOptions viewOptions;

   // panels used to hold views

   private final JScrollPane scrollPane;

   private final JButton selectButton;

   private Component2 lastSelected;

   private JPanel cardPanel = new JPanel();

   private CardLayout cardLayout = new CardLayout();

   private JComponent blankPanel = new JPanel();
}
