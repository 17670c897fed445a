/*
 * A mouse listener on the report panel that reacts only to clicks. A left double click on an
 * enabled component calls saveReport on the owning ReportPanel; all other mouse events are
 * ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Interpret mouse clicks on the report panel.
 */
final class ReportDoubleClickListener implements MouseListener
   {
   private ReportPanel owner;

   ReportDoubleClickListener(final ReportPanel owner)
      {
      this.owner = owner;
      }

   /**
    * On a double click with button 1 on an enabled component, save the
    * report.
    *
    * @param arg the mouse event describing the click.
    */
   public final void mouseClicked(final MouseEvent arg)
      {
      // Only exactly two clicks count, so triple clicks do not save again. Clicks on disabled
      // components are ignored.
      if ((arg.getButton() == MouseEvent.BUTTON1)
          && (arg.getClickCount() == 2)
          && arg.getComponent().isEnabled())
         {
         // The enabled check uses the component the event came from, so disabling that component
         // turns off saving by double click.
         owner.saveReport();
         }
      }

   /**
    * Other mouse events are not used.
    */
   public final void mousePressed(final MouseEvent arg) { }
   public final void mouseReleased(final MouseEvent arg) { }
   public final void mouseEntered(final MouseEvent arg) { }
   public final void mouseExited(final MouseEvent arg) { }
   } // final class ReportDoubleClickListener
