/*
 * Builds an AlarmActionPanel on the Swing event thread and records the command of every action its
 * destination listener receives. It fills the panel with a destination, then changes the output
 * combo box as a user would. Filling tells nothing; the one user change tells exactly one
 * DestinationChangedEvent and sets the assigned priority to the chosen output, 3.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.Destination;
import unnamed.Ipv4Address;
import unnamed.SlotId;
import wmt.radiodist.app.ProgramRun;

/** The alarm action destination editor tells an edit of a whole destination, and nothing while it is filled. */
public class AlarmDestinationEditTest {

    @Test
    public void onlyTheUsersEditOfTheOutputIsTold() throws Exception {
        final List commands = new ArrayList();
        // Slot 0 holds the count of events after filling and slot 1 the priority after the edit;
        // the values are copied out of the event-thread run because locals used in the Runnable
        // must be final.
        final int[] told = new int[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AlarmActionPanel panel = new AlarmActionPanel();
                panel.addDestinationListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        commands.add(e.getActionCommand());
                    }
                });
                panel.setAction(new Destination(new Ipv4Address("127.0.0.1"), new SlotId(2), 1));
                // Taken right after setAction, so a non-zero count would mean filling the panel
                // told the listener.
                told[0] = commands.size();
                // The combo is found by its name, destinationOutput; selecting 3 in it is the only
                // user edit in the test.
                ProgramRun.find(panel, JComboBox.class, "destinationOutput", false).setSelectedItem(new Integer(3));
                told[1] = panel.getAssignedState().getPriority();
            }
        });
        assertEquals(0, told[0]);
        assertEquals(1, commands.size());
        assertEquals("DestinationChangedEvent", commands.get(0));
        assertEquals(3, told[1]);
    }
}
