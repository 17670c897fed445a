/*
 * Contract for a plug-in in a hierarchy, covering its name, state flags, per-column option values
 * and status providers, children, parent, and the lifecycle calls refresh, reset and start.
 */
package unnamed;

import java.util.List;

public interface ProductPlugin extends ElementListener {
   String getName();

   boolean isReady();

   ArrayValue getOptionValue(ColumnDef p);

   ColorProvider getOptionStatus(ColumnDef b);

   List getChildren();

   void refresh();

   void reset();

   void start();

   boolean isRunning();

   boolean isVisible();

   boolean isSelected();

   ElementListener getParentPlugin();

   boolean isEnabled();
}
