package unnamed;

/** Index translator that delegates to the circuit of a panel.
  */

final
class ColumnWidthProvider implements IndexMapper {

   private CircuitConnectionPanel panel;


   ColumnWidthProvider (CircuitConnectionPanel panel) {
      this.panel = panel;
   }

   final public 
   int forward (int i) {
      // Ignores the index and always returns the circuit's first port.
      return panel.circuit.getSelectionLimit();
   }

   final public 
   int backward (int i) {
      // Maps an index back to a port index through the panel's circuit.
      return panel.circuit.getRowTypeId(i);
   }

}

// ColumnWidthProvider
