package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

import unnamed.ArrayValue;
import unnamed.Component2;
import unnamed.ComponentBinder;
import unnamed.Icons;
import unnamed.MacAddressTablePanel;
import unnamed.ToggleablePanel;

/**
 * Contains the components that show the results of the MAC address table search to the user.
 *
 */
public final class ResultsPanel implements Component2
{
   /** Snapshot data host panel that manages the row data. */
   MacAddressTablePanel snapshotHost = null;

   /** Button to click in order to load new data. */
   JButton loadButton = new JButton();

   /** Handle to snapshot data value. */
   ArrayValue snapshotData;

   /** Component binder to create updaters. */
   private ComponentBinder binder = new ComponentBinder();

   /** The main panel. */
   private ToggleablePanel panel;

   /** Flag indicating whether new data is loading. */
   boolean loading = false;

   /**
    * Constructor.
    *
    * @param snapshotTablePanel MAC table panel instance.
    */
   public ResultsPanel(MacAddressTablePanel snapshotTablePanel)
   {
      panel = new ToggleablePanel(new BorderLayout());

      snapshotHost = snapshotTablePanel;

      loadButton.setIcon(Icons.refresh16Icon.getIcon());
      loadButton.setName("button"); // NOI18N
      // The mnemonic matches the N of "New" in the button text.
      loadButton.setMnemonic('N');
      // Fixing both the minimum and the preferred size keeps the button the same size when its
      // text changes to "Loading...".
      Dimension d = new Dimension(180, 30);
      loadButton.setMinimumSize(d);
      loadButton.setPreferredSize(d);
      loadButton.addActionListener(new LoadSnapshotListener(this));
      panel.add(loadButton, BorderLayout.CENTER);
      // The initial state is the same one restored after each load.
      resetLoadButton();
   }

   /**
    * Resets the loader button into a state that will allow it to commit a new search.
    */
   final void resetLoadButton()
   {
      loadButton.setText("Load New Snapshot");
      loadButton.setEnabled(true);
   }

   /**
    * {@inheritDoc}
    */
   public final JComponent getComponent()
   {
      return panel;
   }

   /**
    * Starts loading data.
    *
    * @param snapshotData Snapshot data.
    * @param vlanId VLAN ID.
    */
   public final void startLoad(ArrayValue snapshotData, ArrayValue vlanId)
   {
      // Each call replaces the value that LoadSnapshotListener writes to.
      this.snapshotData = snapshotData;
      binder.create(vlanId, panel, new VlanSelectionUpdater(this, vlanId));
   }

   /**
    * Restores the load button once loading is in progress and the status is no longer the "load requested" value.
    *
    * @param status The new status value.
    */
   final void snapshotStatusChanged(int status)
   {
      // 1 is the request value written by LoadSnapshotListener, so a status of 1 means the load is
      // still pending. loading is never cleared, so any later status other than 1 resets the
      // button again.
      if (loading && status != 1)
      {
         resetLoadButton();
         snapshotHost.setBusy(false);
      }
   }
}
