/*
 * Frame that shows a sorted table of sessions built from packets, with counts of open and total
 * sessions and a button that clears idle ones. showSessions makes the frame visible and loads the
 * packets. After that, addOrUpdateSession adds each packet as a waiter on a matching or new
 * session, and pushUpdate removes a packet from every session. Updates arriving while the frame is
 * hidden are dropped. Each update posts a label refresh to the event queue, and a 50 ms timer runs
 * only while the frame is visible.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

final class EventTableFrame extends JFrame {
    private JLabel openCountLabel = new JLabel();
    private JLabel totalCountLabel = new JLabel();
    /**
     * ResourceSlot elements that refreshLabels sorts, so they must be mutually Comparable. The
     * list is package-private so that the clear listener and other classes in the package can
     * reach it.
     */
    List sessions = new ArrayList();
    private SessionTableModel tableModel;
    /**
     * Started and stopped in setVisible, so it ticks only while the frame is shown.
     */
    private Timer refreshTimer = new Timer(50, new EventTableLabelRefresher(this));
    private JButton clearButton = new JButton("Clear closed sessions");
    private static Class objectClass;

    public EventTableFrame() {
        this.getContentPane().setLayout(new ColumnLayout());
        this.tableModel = new SessionTableModel(this);
        JTable table = new JTable(this.tableModel);
        // Resolves Object.class once and caches it as the default renderer type.
        Class objectClass = EventTableFrame.objectClass;
        if (objectClass == null) {
            objectClass = new Object[0].getClass().getComponentType();
            EventTableFrame.objectClass = objectClass;
        }

        table.setDefaultRenderer(objectClass, new SessionCellRenderer());
        this.clearButton.addActionListener(new ClearIdleSessionsListener(this));
        this.getContentPane().add(new JScrollPane(table), new GridBagHelper(0, 0).span(3, 1).weightBoth().fillHorizontal().build());
        this.getContentPane().add(this.openCountLabel, new GridBagHelper(0, 1)
                .insets(new Insets(6, 6, 6, 6)).anchorWest().build());
        this.getContentPane().add(this.totalCountLabel, new GridBagHelper(1, 1)
                .insets(new Insets(6, 6, 6, 6)).anchorWest().build());
        this.getContentPane().add(this.clearButton, new GridBagHelper(2, 1)
                .insets(new Insets(6, 6, 6, 6)).anchorEast().build());
        this.setSize(600, 600);
    }

    /**
     * Takes the packet off every session's waiters. Sessions themselves stay in the list until the
     * clear button removes the idle ones.
     */
    public final void pushUpdate(Packet packet) {
        if (this.isVisible()) {
            Iterator iterator = this.sessions.iterator();

            while (iterator.hasNext()) {
                ResourceSlot session = (ResourceSlot) iterator.next();
                session.removeWaiter(packet);
            }

            this.scheduleRefresh();
        }
    }

    public final void addOrUpdateSession(Packet packet) {
        if (this.isVisible()) {
            // Used only as an equality probe against the existing sessions.
            ResourceSlot candidate = toSession(packet);
            ResourceSlot existing = null;
            Iterator iterator = this.sessions.iterator();

            while (iterator.hasNext()) {
                ResourceSlot session = (ResourceSlot) iterator.next();
                if (candidate.equals(session)) {
                    existing = session;
                    break;
                }
            }

            ResourceSlot target = existing;
            // On a miss, a new slot is appended. Either way the packet ends up as a waiter on the
            // matching slot.
            if (existing == null) {
                target = toSession(packet);
                this.sessions.add(target);
            }

            target.addWaiter(packet);
            this.scheduleRefresh();
        }
    }

    public final void showSessions(Collection packets) {
        // Only acts when the frame is hidden. setVisible runs first because addOrUpdateSession
        // ignores packets while the frame is invisible.
        if (!this.isVisible()) {
            this.setVisible(true);
            Iterator iterator = packets.iterator();

            while (iterator.hasNext()) {
                Packet packet = (Packet) iterator.next();
                this.addOrUpdateSession(packet);
            }

        }
    }

    /**
     * sessionState must not be empty, since context and instance are taken from the first object;
     * definitions come from all of them. For example, a mode of 5 maps to NAMED_GET, and any mode
     * not listed throws IllegalArgumentException.
     */
    private static ResourceSlot toSession(Packet packet) {
        Object[] objects = packet.sessionState.toArray();
        ProfileKey[] definitions = new ProfileKey[objects.length];
        SlotContext context = ((BaseObject) objects[0]).getContext();
        DottedNumber instance = ((BaseObject) objects[0]).getInstance();

        for (int i = 0; i < objects.length; ++i) {
            definitions[i] = ((BaseObject) objects[i]).getDefinition();
        }

        int mode = packet.mode;
        OperationType kind;
        switch (mode) {
            case 2:
                kind = OperationType.GROUP_GET;
                break;
            case 4:
                kind = OperationType.GROUP_GET_NEXT;
                break;
            case 5:
                kind = OperationType.NAMED_GET;
                break;
            case 6:
                kind = OperationType.NAMED_GET_NEXT;
                break;
            case 8:
                kind = OperationType.GROUP_SET;
                break;
            default:
                throw new IllegalArgumentException(new StringBuffer().append("We shouldn't be using type: ").append(mode).toString());
        }

        // The version recorded is the packet's own version.
        return new ResourceSlot(kind, context, instance, definitions, packet.getVersion());
    }

    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            this.refreshTimer.start();
        } else {
            this.refreshTimer.stop();
        }

    }

    private void scheduleRefresh() {
        EventQueue.invokeLater(new LabelRefreshTask(this));
    }

    final void refreshLabels() {
        // Sorting in place here also changes the row order the table shows. For example, 3
        // sessions with waiters on one of them give "Open sessions: 1" and "Total sessions: 3".
        Collections.sort(this.sessions);
        int count = 0;
        Iterator iterator = this.sessions.iterator();

        while (iterator.hasNext()) {
            ResourceSlot session = (ResourceSlot) iterator.next();
            if (session.hasWaiters()) {
                ++count;
            }
        }

        this.openCountLabel.setText(new StringBuffer().append("Open sessions: ").append(count).toString());
        this.tableModel.fireTableDataChanged();
        this.totalCountLabel.setText(new StringBuffer().append("Total sessions: ").append(this.sessions.size()).toString());
    }

    // Drops sessions that have no waiters left, then refreshes the labels.
    static void removeIdleSessions(EventTableFrame frame) {
        Iterator iterator = frame.sessions.iterator();

        while (iterator.hasNext()) {
            ResourceSlot session = (ResourceSlot) iterator.next();
            if (!session.hasWaiters()) {
                // Removing through the iterator avoids ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }

        frame.refreshLabels();
    }
}
