package portal.diagnostics.ethernet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for the "Load New Snapshot" button, which requests new snapshot data for the MAC address
 * table results.
 *
 */
final class LoadSnapshotListener implements ActionListener
{
   /**
    * snapshotData on the owner is set only by startLoad, so a click must not come before that
    * call.
    */
   private ResultsPanel owner;

   /**
    * Constructor.
    *
    * @param results Results panel whose button this listener serves.
    */
   LoadSnapshotListener(ResultsPanel results)
   {
      owner = results;
   }

   /*
    * (non-Javadoc)
    *
    * @see ActionListener#actionPerformed(ActionEvent)
    */
   public final void actionPerformed(ActionEvent e)
   {
      // Ask for snapshot.
      owner.snapshotData.setValues(new Integer(1));

      // Store flag indicating that we're in the process of loading new snapshot data.
      owner.loading = true;

      // Disable the button while we're loading new data.
      owner.loadButton.setText("Loading...");
      // The button stays disabled until snapshotStatusChanged sees a status other than 1.
      owner.loadButton.setEnabled(false);

      // Clear the list.
      owner.snapshotHost.clearRows();
   }
}
