/*
 * Builds a view whose one panel holds a ModulationPanel made from the menu's panel layout and a
 * status node created from the mapper. getItems2 returns that panel, and getText returns the
 * model's label.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

public final class ContentPanelView extends wmt.common.framework.LifecycleComponent implements ViewDescriptor
{
   private ModulationPanel grid;
   private wmt.common.framework.Component2 model;
   private final JPanel panel = new ToggleablePanel(new ColumnLayout());
   

   public ContentPanelView(wmt.common.framework.Descriptor descriptor, 
                    ComboSource selector, 
                    wmt.common.framework.Component2 model, 
                    SessionPanel menu, 
                    wmt.common.framework.Element2 xmtMapper)
   {
      super(descriptor);
      this.model = model;
      // The selector must also be an ActivityReporter, or this cast throws ClassCastException.
      addReporter((wmt.common.framework.ActivityReporter) selector);

      initialize();

      grid = new ModulationPanel(menu.getPanelLayout(), StatusNodeFactory.createStatusNode(xmtMapper));

      // Puts the grid at column 0, row 1, in a single cell. Its weights of 1.0 and BOTH fill make
      // it take all extra space, anchored top-left with no insets.
      panel.add(grid.getPanel(), new LayoutParams(0, 1, 1, 1,
                                          		  1.0, 1.0, GridBagConstraints.NORTHWEST,
                                          		  GridBagConstraints.BOTH,
                                          		  new Insets(0, 0, 0, 0),
                                          		  0, 0));
   }

   
   public final Component getItems2()
   {
      return(panel);
   }

   
   public final String getText()
   {
      return(model.getLabel());
   }


   protected final void onDependantsReady()
   {
      super.onDependantsReady();
   }
}
