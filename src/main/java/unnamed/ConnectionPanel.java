/*
 * Draws circuit bundles between registered connectables in a single lane panel and highlights the
 * bundles that touch a chosen set of connections. Endpoints must be registered with addConnectable
 * before setConnections or rebuildLayout is called, because a bundle is laid out only when both
 * its primary and secondary endpoints have a registered Range. Selection state lives in a
 * KeyedEnabler that is shared with the lane panel, so the selection methods only update it and
 * then repaint.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import wmt.common.framework.Connection2;

public final class ConnectionPanel extends JPanel {
	/**
	 * Maps each registered Connection2 to the port Range it was added with, holding one entry per
	 * connectable.
	 */
	private final Map connectableMap = new HashMap();
	private CircuitBundle[] connections = new CircuitBundle[0];
	private MouseAdapter mouseHandler;
	private final KeyedEnabler selection = new KeyedEnabler();
	List items = new ArrayList();

	private final boolean interactive;

	public ConnectionPanel(boolean config) {
		super(new BorderLayout());
		this.mouseHandler = new CircuitPopupListener(this);
		addMouseListener(this.mouseHandler);

		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.interactive = config;
	}

	public final void selectConnectionsFor(Connection2[] conns1) {
		List clist = new ArrayList();
		Set in = new HashSet(Arrays.asList(conns1));
		int itemno;
		int mappings;

		// Collects each bundle whose primary or secondary endpoint is in the given array. An empty
		// array passes an empty bundle array to setEnabledFor, whereas clearSelection calls
		// enableAll.
		if ((itemno = 0) < (mappings = this.connections.length)){
			CircuitBundle cv;
			do {
				cv = this.connections[itemno];
				Connection2 c = cv.getPrimary();
				Connection2 w = cv.getSecondary();

				if ((!in.contains(c)) && (!in.contains(w))) {
					continue;
				}
				clist.add(cv);
			} while (++itemno < mappings);
		}

		this.selection.setEnabledFor((CircuitBundle[]) clist.toArray(new CircuitBundle[clist.size()]));

		repaint();
	}

	public final void clearSelection() {
		this.selection.enableAll();
		repaint();
	}

	public final void clearConnectables() {
		this.connectableMap.clear();
	}

	public final void addConnectable(
		Connection2 connectable,
		boolean hasPort,
		int portMin,
		int portMax) {
		// Adding the same connectable twice trips this assertion when assertions are enabled; when
		// they are not, the new Range replaces the old one.
		assert !this.connectableMap.containsKey(connectable)
			: "Can't add connectable " + connectable + " as it has already been added! " + connectableMap.keySet();
		this.connectableMap.put(connectable, new Range(hasPort, portMin, portMax));
	}

	public final void rebuildLayout() {
		ConnectionPanel rawbuff = this;

		// A null bundle array leaves the panel's current contents in place.
		if (this.connections != null) {
			rawbuff.removeAll();
			Rectangle size;
			CircuitLanePanel circuitLane;

			circuitLane =
				new CircuitLanePanel(
					rawbuff.selection,
					rawbuff.mouseHandler,
					rawbuff.interactive);

			Range fromSlot;

			int mappingindex = 0;
			int mappinglimit;
			if ((mappinglimit = rawbuff.connections.length) > 0) {
				do {
					CircuitBundle conn;
					
					Connection2 fromNode = (conn = rawbuff.connections[mappingindex]).getPrimary();
					Connection2 toNode = conn.getSecondary();

					{ Range r;
					

					// Bundles with an unregistered endpoint are skipped silently, so calling
					// addConnectable after a rebuild has no effect until the next rebuildLayout.
					if (((fromSlot =
								(Range) rawbuff.connectableMap.get(
									fromNode)) != null)
						&& ((r =
								(Range) rawbuff.connectableMap.get(
									toNode)) != null)) {
						circuitLane.addSegment(
							conn,
							fromSlot,
							r);
					}
					}
				} while (++mappingindex < mappinglimit);
			}

			circuitLane.layout((size = rawbuff.getBounds()));
			rawbuff.add(circuitLane.getPanel(), "Center");
		}
	}

	/**
	 * @param ca The connections to set.
	 */
	public final void setConnections(CircuitBundle[] ca) {
		this.connections = ca;

		rebuildLayout();
	}

	/**
	 * @param srcdevlist The items to set.
	 */
	public final void setItems(List srcdevlist) {
		this.items = srcdevlist;

	}

}
