/*
 * Swing panel that lists the connections of a CircuitModel in a filterable, single-selection table
 * and lets the user bind one by name to a text holder for a loopback. An event from the point
 * model rebuilds the list and filter. It then checks that the bound name still resolves to exactly
 * one circuit whose endpoints match the remembered ones, in either orientation, and clears the
 * binding if not. An event from the name holder refreshes the status editor and remembers that
 * circuit's endpoints. validateLoopback turns the selected row into a status message, and that
 * status gates onOk, which writes the selected circuit's name into the holder.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import wmt.common.components.ComponentTable;
import wmt.common.components.ModelFactory;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Connection;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class LoopbackPanel2 extends LifecycleComponent implements ViewComponent
{
    private final NamedValueHolder circuitModel;
    private final CircuitModel pointModel;
    /**
     * Last full list taken from pointModel.getItems(); releaseDependants compares it with equals
     * and skips all rebuilding when nothing changed.
     */
    List circuits = new ArrayList();
    /**
     * Filter matches from circuits, sorted by CircuitComparator; table row and selection indices
     * refer to this list, not to circuits.
     */
    List filteredCircuits = new ArrayList();
    ComponentTable circuitTable = ModelFactory.create(new TableModelAdapter(this));
    /**
     * Placeholder content passed to setRows, once per filtered circuit.
     */
    private static Object[] EMPTY_ROW = new Object[] { "", "", "", "" };

    private final SearchFilterPanel filterComponent;
    private final LoopbackStatusPanel loopbackEditor;
    private final JLabel statusLabel;
    private final SelectionChangeListener2 selectionListener;

    /**
     * Result of the last setStatus call; onOk writes a name only while it is true.
     */
    private boolean applyEnabled;

    // remember last good circuit
    private String savedNameA;
    private int savedPortA;
    private String savedNameB;
    private int savedPortB;


    /**
     * The constructor's unnamedLabel argument becomes the circuitModel field, and its circuitModel
     * argument becomes pointModel. Both are passed to Preconditions.check and registered with
     * addDependant, and the table is set to single selection.
     */
    public LoopbackPanel2(
            NamedValueHolder unnamedLabel,
            CircuitModel circuitModel,
            Descriptor info)
    {
        super(info);
        filterComponent = new SearchFilterPanel(new SearchActionHandler(this));
        loopbackEditor = new LoopbackStatusPanel(new LoopbackClearListener(this));
        statusLabel = new JLabel();
        selectionListener = new SelectionChangeListener2(this);
        applyEnabled = false;
        Preconditions.check(unnamedLabel, circuitModel);
        this.circuitModel = unnamedLabel;
        this.pointModel = circuitModel;
        circuitTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDependant(this.circuitModel);
        addDependant(this.pointModel);
        addChild(this.circuitModel);
        addEntry(this.pointModel, false);
        // Column order must match the cases in getCellValue: 0 name, 1 point A, 2 point B, 3 type.
        circuitTable.addColumn("Circuit Name", false, null);
        circuitTable.addColumn("Point A", false, null);
        circuitTable.addColumn("Point B", false, null);
        circuitTable.addColumn("Circuit Type", false, null);
    }

    public final JComponent getFirstRange()
    {
        return loopbackEditor;
    }

    /**
     * Does nothing without a selection; with one, it writes the selected filtered circuit's name
     * and activates it, but only while the last validation passed.
     */
    public final void onOk()
    {
        int selectedIndex;
        if((selectedIndex = circuitTable.getSelectedIndex()) < 0)
            return;
        Connection connection = (Connection) filteredCircuits.get(selectedIndex);
        if(applyEnabled)
        {
            circuitModel.setText(connection.getName());
            circuitModel.getText().setActive(true);
            notifyUpdate();
        }
    }

    /** Sets the status text.  If <em>ok</em> is false, text is drawn in red. */
    private void setStatus(boolean ok, String text)
    {
        applyEnabled = ok;
        if(!ok) {
            statusLabel.setForeground(Color.RED);
            statusLabel.setText(text);
            statusLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
        } else {
            // On success any earlier warning text and icon are cleared and the text argument is
            // ignored, which is why callers pass null.
            statusLabel.setText("");
            statusLabel.setIcon(null);
        }
    }

    /**
     * Exposes the status label that setStatus updates.
     */
    public final JComponent reset()
    {
        return statusLabel;
    }

    /**
     * Empties the bound name and deactivates it; onEvent calls this when the bound circuit no
     * longer resolves to the remembered endpoints.
     */
    final void clearRegistrations()
    {
        circuitModel.setText("");
        circuitModel.getText().setActive(false);
    }

    public final JComponent getFilterComponent()
    {
        return filterComponent;
    }

    public final TableModel getComboBoxModel()
    {
        return circuitTable.getModel();
    }

    public final ListSelectionModel getItems2()
    {
        return circuitTable.getSelectionModel();
    }

    public final boolean isValidIndex(int row)
    {
        return circuitTable.isRowValid(row);
    }

    public final Value getValueAt2(int row)
    {
        return circuitTable.getRow(row);
    }

    protected final void onEvent(Attributes2 event)
    {
        // A name change refreshes the list, the editor and the saved endpoints, but does not
        // revalidate the binding.
        if(event.getSource() == circuitModel) {
            releaseDependants();
            updateSelection();
            return;
        }

        // Events from any other source are ignored.
        if(event.getSource() != pointModel)
            return;

        // check for proper circuit
        // clear registrations if bad circuit
        boolean circuitBad = false;
        // The list is refreshed first so findCircuit below searches the point model's current
        // connections.
        releaseDependants();
        // Only an active binding is checked. It survives only if exactly one connection has that
        // name, findCircuit finds it, and its endpoints equal the saved ones directly or swapped.
        if(circuitModel.getText().isActive()) {
            if(pointModel.hasConnectionNamed(circuitModel.getItems2()))
            {
                if(!pointModel.hasMultipleConnectionsNamed(circuitModel.getItems2()))
                {
                    Connection connection = findCircuit(circuitModel.getItems2());
                    if(connection == null)
                    {
                        circuitBad = true;
                    } else
                    {
                        String nameA = connection.getFromNode();
                        int portA = connection.getFromPort();
                        String nameB = connection.getToNode();
                        int portB = connection.getToPort();
                        // the same circuit may be reported with its ends swapped
                        boolean sameCircuit = Objects.equals(nameA, savedNameA) && Objects.equals(nameB, savedNameB) && portA == savedPortA && portB == savedPortB
                            || Objects.equals(nameB, savedNameA) && Objects.equals(nameA, savedNameB) && portB == savedPortA && portA == savedPortB;
                        circuitBad = !sameCircuit;
                    }
                } else
                {
                    circuitBad = true;
                }
            } else
            {
                circuitBad = true;
            }
            if(circuitBad)
                clearRegistrations();
        }
        // Validation runs on every point-model event, whether a binding is active or not.
        validateLoopback();
    }

    /**
     * Formats one end as the pole name, two spaces, "port" and the port number; for example, pole
     * P1 at port 3 gives "P1  port 3".
     */
    private static String describePort(boolean fromNode, Connection c)
    {
        if(fromNode)
        {
            return (new StringBuffer()).append(c.getFromPole().getName()).append("  port ").append(c.getFromPort()).toString();
        } else
        {
            return (new StringBuffer()).append(c.getToPole().getName()).append("  port ").append(c.getToPort()).toString();
        }
    }

    private void releaseDependants()
    {
        List circuits;
        // When the items equal the previous list, the filter names, filtered rows and selection
        // are all left untouched.
        if((circuits = Arrays.asList(pointModel.getItems())).equals(this.circuits))
            return;
        this.circuits = circuits;
        // A set removes duplicates, because a pole can appear as an end of many circuits.
        HashSet components = new HashSet();
        for(int i = 0; i < this.circuits.size(); i++)
        {
            Connection connection = (Connection)this.circuits.get(i);
            components.add(connection.getFromPole().getName());
            components.add(connection.getToPole().getName());
        }

        filterComponent.setComponentNames((String[])components.toArray(new String[components.size()]));
        // New component names can change which circuits match, so filtering is redone.
        notifyManager();
    }

    /**
     * Rebuilds filteredCircuits from the filter's matches, sorts it, resizes the table to match
     * and reports how many matched out of the total.
     */
    final void notifyManager()
    {
        ArrayList filteredCircuits = new ArrayList();
        for(int i = 0; i < circuits.size(); i++)
        {
            Connection connection = (Connection)circuits.get(i);
            if(filterComponent.matches(connection.getName(), new String [] {
                        connection.getFromPole().getName(), connection.getToPole().getName()
                    }))
            {
                filteredCircuits.add(connection);
            }
        }

        this.filteredCircuits = filteredCircuits;
        // Sorting happens before the rows are reset, so the row indices used by onOk,
        // validateLoopback and getCellValue follow the sorted order.
        Collections.sort(this.filteredCircuits, new CircuitComparator(this));
        circuitTable.clearRows();
        circuitTable.setRows(this.filteredCircuits.size(), EMPTY_ROW);
        // Row 0 is selected; an empty list is left with nothing selected.
        circuitTable.selectRowSafely(0);
        filterComponent.updateResultText(filteredCircuits.size(), circuits.size());
    }

    /**
     * Shows the bound circuit and records its endpoints as the reference for later point-model
     * checks. When the binding is inactive or names no known circuit, it shows the inactive state
     * instead. Either way it ends with notifyUpdate.
     */
    private void updateSelection()
    {
        Connection connection = findCircuit(circuitModel.getItems2());
        if(circuitModel.getText().isActive() && connection != null)
        {
            loopbackEditor.showCircuit(connection);
            if(connection != null)
            {
                savedNameA = connection.getFromNode();
                savedPortA = connection.getFromPort();
                savedNameB = connection.getToNode();
                savedPortB = connection.getToPort();
            } else
            {
                savedNameA = "";
                savedPortA = 0;
                savedNameB = "";
                savedPortB = 0;
            }
        } else
        {
            loopbackEditor.showInactive();
        }
        notifyUpdate();
    }

    /** Returns the circuit with <i>name</i>, or null if none. */
    private Connection findCircuit(String name)
    {
        // This is a linear scan of the full list, not the filtered one, matching names
        // case-insensitively. The first match wins when names repeat, and a null name matches
        // nothing, so the method returns null.
        Connection connection = null;
        for(int i = 0; i < circuits.size(); i++)
        {
            Connection candidate;
            if((candidate = (Connection)circuits.get(i)).getName().equalsIgnoreCase(name))
            {
                connection = candidate;
                break;
            }
        }
        return connection;
    }

    protected final void onDependantsReady()
    {
        super.onDependantsReady();
        // The listener is attached before the list is built and the binding is shown for the first
        // time.
        circuitTable.getSelectionModel().addListSelectionListener(selectionListener);
        releaseDependants();
        updateSelection();
    }

    protected final void onStopped()
    {
        super.onStopped();
        // Detaches the listener added in onDependantsReady so a stopped panel receives no
        // selection events.
        circuitTable.getSelectionModel().removeListSelectionListener(selectionListener);
    }

    /**
     * No selection counts as valid; otherwise the selected filtered circuit must have a non-empty
     * name that pointModel does not report as shared by several connections.
     */
    final void validateLoopback()
    {
        int selectedIndex;
        if((selectedIndex = circuitTable.getSelectedIndex()) == -1)
        {
            setStatus(true, null);
            return;
        }
        Connection connection;
        if((connection = (Connection)filteredCircuits.get(selectedIndex)).getName().length() == 0)
        {
            setStatus(false, "Cannot apply loopback.  Circuit must have a name.");
            return;
        }
        if(pointModel.hasMultipleConnectionsNamed(connection.getName()))
        {
            setStatus(false, (new StringBuffer()).append("Cannot apply loopback.  Circuit name \"").append(connection.getName()).append("\" is not unique.").toString());
            return;
        } else
        {
            setStatus(true, null);
            return;
        }
    }

    /** Returns the table cell of the filtered circuit in <i>row</i> for <i>column</i>. */
    static Object getCellValue(LoopbackPanel2 panel, int row, int column)
    {
        // Row indices address filteredCircuits, so a row at or past its size throws from List.get.
        Connection connection = (Connection)panel.filteredCircuits.get(row);
        Object value;
        switch(column)
        {
            case 0:
                value = connection.getName();
                break;
            case 1:
                value = describePort(true, connection);
                break;
            case 2:
                value = describePort(false, connection);
                break;
            case 3:
                value = connection.getType();
                break;
            // Only columns 0 to 3 exist, matching the four columns added in the constructor.
            default:
                throw new IndexOutOfBoundsException((new StringBuffer()).append("Column ").append(column).append(" is not valid for this table").toString());
        }
        return value;
    }

    /**
     * Every edit attempt throws, so the table stays read-only.
     */
    static void setCellValue(LoopbackPanel2 panel, Object value, int row, int column)
    {
        throw new IllegalArgumentException("Table not editable!!");
    }
}
