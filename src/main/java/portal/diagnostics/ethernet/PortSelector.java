package portal.diagnostics.ethernet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import unnamed.Component2;
import unnamed.PortType;
import unnamed.ToggleablePanel;

/**
 * Port Selector class.
 *
 */
public final class PortSelector implements ActionListener, Component2
{
   /** Port checkboxes. */
   private PortCheckBox[] ports;

   /** Port selection panel. */
   private ToggleablePanel panel;

   /** Listener to call when user makes a selection. */
   private ActionListener listener;

   /**
    * Constructor.
    */
   public PortSelector()
   {
      panel = new ToggleablePanel();

      // Array order sets both the display order and the order of the getSelectedPorts results.
      ports = new PortCheckBox[]
            {
               new PortCheckBox(this, "P1", PortType.PORT1),    // NOI18N
               new PortCheckBox(this, "P2", PortType.PORT2),    // NOI18N
               new PortCheckBox(this, "P3", PortType.PORT3),    // NOI18N
               new PortCheckBox(this, "P4", PortType.PORT4),    // NOI18N
               new PortCheckBox(this, "C1", PortType.CHANNEL1), // NOI18N
               new PortCheckBox(this, "C2", PortType.CHANNEL2)  // NOI18N
            };

      addPorts();
   }

   /**
    * Adds the ports to the screen.
    */
   private void addPorts()
   {
      for (int i = 0; i < ports.length; i++)
      {
         // Every checkbox and the panel start disabled, and this class never enables them.
         ports[i].setEnabled(false);
         panel.setEnabled(false);
         panel.add(ports[i]);
      }
   }

   /**
    * Retrieves the selected ports.
    *
    * @return The ports that are selected.
    */
   public final PortType[] getSelectedPorts()
   {
      List list = new ArrayList();
      for (int i = 0; i < ports.length; i++)
         if (ports[i].isSelected())
            list.add(ports[i].getPort());

      // Returns an empty array, not null, when nothing is selected.
      return (PortType[]) list.toArray(new PortType[0]);
   }

   /*
    * (non-Javadoc)
    *
    * @see unnamed.Component2#getComponent()
    */
   public final JComponent getComponent()
   {
      return panel;
   }

   /**
    * Gives the keyboard focus to the port panel.
    */
   public final void requestFocus()
   {
      panel.grabFocus();
   }

   /**
    * Adds the specified action listener to receive action events from this panel.
    *
    * @param newListener Action listener.
    */
   public final void setActionListener(ActionListener newListener)
   {
      // Each call registers this selector on every checkbox again, so after two calls one click is
      // forwarded twice. The action command tells the receiver this is a port member filter.
      for (int i = 0; i < ports.length; i++)
      {
         ports[i].addActionListener(this);
         ports[i].setActionCommand(FilterType.PORT_MEMBERS.getName());
      }
      // Only one listener is kept; a later call replaces it.
      listener = newListener;
   }

   /*
    * (non-Javadoc)
    *
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   public final void actionPerformed(ActionEvent e)
   {
      // The receiver sees the selector as the source, not the checkbox that was clicked.
      e.setSource(this);
      listener.actionPerformed(e);
   }

   /**
    * Sets whether this component should be visible or invisible.
    *
    * @param visible The visible status to set.
    */
   public final void setVisible(boolean visible)
   {
      panel.setVisible(visible);
   }
}
