/*
 * Sets the circuit type source's mode from the standard combo: "ANSI" gives ANSI, and any other
 * selection, including none, gives ETSI. Events from other sources are ignored.
 */
package unnamed;

final class StandardSelectionListener implements ValueListener4 {
   private TributaryPanel2 panel;

   StandardSelectionListener(TributaryPanel2 panel) {
      this.panel = panel;
   }

   public final void onChange(ConfigChangeEvent event) {
      if (event.getSource() == this.panel.standardCombo) {
         if ("ANSI".equals(this.panel.standardCombo.getSelectedItem())) {
            this.panel.circuitTypeSource.setMode(EthernetSpeed2.ANSI);
         } else {
            this.panel.circuitTypeSource.setMode(EthernetSpeed2.ETSI);
         }
      }
   }
}
