package unnamed;

import javax.swing.Icon;

import wmt.common.framework.AlarmSet;

/**
 * Encapsulates a single menu option in a dynamic context menu.
 */
public final class MenuEntry
{
   private final String label;
   private final String description;
   private final Object value;
   private final AlarmSet handler;
   private final Icon icon;

   /**
    * Creates a new menu option.
    *
    * @param value the object that produced this action object
    * @param label the display description string
    * @param handler the listener to receive notifications when this
    * action occurs
    */
   public MenuEntry(Object value, String label, AlarmSet handler)
   {
      this(value, label, null, null, handler);
   }

   /**
    * Creates a new menu option.
    *
    * @param value the object that produced this action object
    * @param label the display description string
    * @param description the tooltip description for this menu option
    * @param handler the listener to receive notifications when this
    * action occurs
    */
   public MenuEntry(Object value, String label, String description,
                    AlarmSet handler)
   {
      this(value, label, description, null, handler);
   }

   private MenuEntry(Object value, String label, String description, Icon icon,
                     AlarmSet handler)
   {
      // Checks value, handler and label in that order; the description is not checked.
      Preconditions.check(value, handler, label);

      this.value = value;
      this.handler = handler;
      this.label = label;
      this.description = description;

      // the icon argument is ignored
      this.icon = null;
   }

   /**
    * The value that was attached to this menu item.
    */
   public final Object getValue()
   {
      return this.value;
   }

   /**
    * The listener that wants to know when this menu option is selected.
    */
   public final AlarmSet getHandler()
   {
      return this.handler;
   }

   /**
    * The graphic associated with this menu option.
    */
   public final Icon getIcon()
   {
      return this.icon;
   }

   /**
    * Tests to see if this MenuOption should have an icon.
    */
   public final boolean hasNoIcon()
   {
      return this.icon == null;
   }

   /**
    * The description for this menu option used for tooltips.  May be null.
    */
   public final String getDescription()
   {
      return this.description;
   }

   /**
    * Returns the label for this menu item.
    */
   public final String toString()
   {
      // Menus display the label through toString.
      return this.label;
   }
}
