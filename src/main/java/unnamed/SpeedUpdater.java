/*
 * Builds a label text from a port count and a CapacityType each time getItems2 runs, and reports
 * both sources through getDependencies. The base text always comes from Messages under ETH_MBPS.
 * The count and type part is appended only while both sources are active.
 */
package unnamed;

import javax.swing.JLabel;

import wmt.common.framework.CapacityType;

/**
 * Updates a label with the Ethernet speed from the port type and the number of ports.
 */
public final class SpeedUpdater implements Callback2 {
   private final JLabel label;
   private final ArrayValue typeSource;
   private final ArrayValue countSource;

   /**
    * Creates a new updater with given components.
    * @param label label to update.
    * @param aggAName source of the port type.
    * @param aggBName source of the aggregated port count.
    */
   public SpeedUpdater(final JLabel label, final ArrayValue aggAName, final ArrayValue aggBName) {
      // Neither source is checked for null here; a null source fails at the first getItems2.
      this.label = label;
      this.typeSource = aggAName;
      this.countSource = aggBName;
   }

   public final void getItems2() {
      // Without both values active the label shows only the base speed text.
      if (!typeSource.isActive4() || !countSource.isActive4()) {
         label.setText(Messages.getText("ETH_MBPS"));
      }
      else {
         // The count must be a BigNumber and the type a CapacityType, or the casts throw.
         final int aggPorts = ((BigNumber) countSource.getValues()).intValue();
         final CapacityType ability = (CapacityType) typeSource.getValues();
         final String speed = Messages.getText("ETH_MBPS");
         // The result has the form "speed (Nxsuffix)", e.g. 2 ports give "(2x" then the suffix.
         final StringBuffer buffer = new StringBuffer().append(speed).append(" (").append(aggPorts).append("x")
               .append(ability.getLabel()).append(")");
         label.setText(buffer.toString());
      }
   }

   public final ElementListener[] getDependencies() {
      // The label must be refreshed when either source changes.
      final ElementListener[] deps = new ElementListener[]{typeSource, countSource};
      // A new array is built on each call, so a caller may change it without affecting the
      // updater.
      return deps;
   }

}
