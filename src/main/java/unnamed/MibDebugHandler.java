/*
 * A debug response handler that takes a snapshot of every object definition, sorts it, and shows
 * it in a new table window whose title carries the definitions version.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows the object definitions the program uses, sorted by id: id, name, type, size and the
 * definitions file version.
 */
final class MibDebugHandler implements ResponseHandler {
    MibDebugHandler(MenuBarBuilder builder) {
    }

    public final void handle(Object argument) {
        ObjectDefinitions definitions = ObjectDefinitions.getInstance();
        // Copying into a new list lets the sort run without reordering the collection that
        // ObjectDefinitions returns.
        List objects = new ArrayList(definitions.getAllObjects());
        // The sort uses each element's own compareTo, so every object must be Comparable.
        Collections.sort(objects);
        Object[][] rows = new Object[objects.size()][];
        for (int i = 0; i < rows.length; i++) {
            ProfileKey object = (ProfileKey) objects.get(i);
            // Each row holds the id, name, type and level, with the level shown under the Size
            // header; the numbers are boxed for JTable.
            rows[i] = new Object[] {new Integer(object.getId()), object.getName(),
                new Integer(object.getType()), new Integer(object.getLevel())};
        }
        JFrame frame = new JFrame("MIB debug - object definitions " + definitions.getVersion());
        frame.getContentPane().add(new JScrollPane(new JTable(rows, new Object[] {"Id", "Name", "Type", "Size"})));
        // Each call opens a new 600 by 600 window, and windows from earlier calls stay open.
        frame.setSize(600, 600);
        frame.setVisible(true);
    }
}
