/*
 * Registered with the repeating Swing timer of a ToggleOwner; each tick calls toggle on the
 * owner's Indicator, which inverts the check box's selection, so repeated ticks make it blink.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that attaches to the button to toggle the associated field.
 */
final class ToggleBlinkTimerListener implements ActionListener
   {
   /**
    * The toggle is looked up on this owner at each click.
    */
   private ToggleOwner owner;

   /**
    * Create the listener for the given owner.
    */
   ToggleBlinkTimerListener(final ToggleOwner owner)
      {
      this.owner = owner;
      } // ToggleBlinkTimerListener()

   /**
    * Execute the button toggle.
    */
   public final void actionPerformed(final ActionEvent event)
      {
      // The event itself is ignored; every click toggles once.
      owner.toggle.toggle();
      } // actionPerformed()
   } // ToggleBlinkTimerListener
