/*
 * Forwards every action event to applyCode on the configuration state machine with the index fixed
 * at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IndexedActionListener
   implements ActionListener
{
   IndexedActionListener(ConfigurationStateMachine config, int index)
   {
      this.container = config;
      this.index = index;
   }

   public final void actionPerformed(ActionEvent event)
   {
      container.applyCode(index);
   }

   private ConfigurationStateMachine container;
   private int index;
}
