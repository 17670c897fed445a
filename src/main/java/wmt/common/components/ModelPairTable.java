/*
 * Presents a tributary table backed by a primary and/or a secondary ComponentSelector, each paired
 * with a TributaryConfigTable. Data cells are read and written through the active selector. The
 * primary is used when it is active or when it is the only pair; otherwise the secondary is used.
 * The last column, or the last two when both pairs exist, are read-only status columns that show
 * the final column of each selector's table. Once dependants are ready, the inner ComponentTable
 * is configured from the active selector's table and, when both pairs exist, gets an extra
 * secondary status column.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.DimensionKey;
import unnamed.MuxMode;
import unnamed.Value;

import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Displayable;
import wmt.common.framework.TributaryStatus;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Attributes2;

public final class ModelPairTable extends LifecycleComponent implements DisplayableItem, GridModel {
    
    private final ComponentSelector primaryModel;
    private final ComponentSelector secondaryModel;
    private ComponentTable innerTable = ModelFactory.create(this);
    private final TributaryConfigTable primaryComboModel;
    private final TributaryConfigTable secondaryComboModel;
    /**
     * Returned as the status cell for any selector that is not active.
     */
    private static Displayable[] defaultRenderers = new Displayable[] { TributaryStatus.PRBS_TEST_ACTIVE };
    private final boolean hasPrimary;
    private final boolean hasSecondary;
    
    public ModelPairTable(ComponentSelector primaryModel, ComponentSelector secondaryModel, 
                          TributaryConfigTable primaryComboModel, TributaryConfigTable secondaryComboModel,
                          Descriptor description) {
        super(description);

        // A pair counts only when both its selector and its config table are non-null; a
        // half-supplied pair is dropped and its fields stay null.
        final boolean hasPrimaryCombo = primaryModel != null && primaryComboModel != null;
        final boolean hasSecondaryCombo = secondaryModel != null && secondaryComboModel != null;
        
        if (hasPrimaryCombo) {
            addDependant((ConnectionHandler)primaryModel, true);
            addDependant((ConnectionHandler)primaryComboModel, true);
            addChild((ActivityReporter)primaryModel);
            addChild((ActivityReporter)primaryComboModel);
            
            this.primaryModel = primaryModel;
            this.primaryComboModel = primaryComboModel;
            this.hasPrimary = true;
        } else {
            this.hasPrimary = false;
            this.primaryModel = null;
            this.primaryComboModel = null;
        }
        
        if (hasSecondaryCombo) {
            addDependant((ConnectionHandler)secondaryModel, true);
            addDependant((ConnectionHandler)secondaryComboModel, true);
            addChild((ActivityReporter)secondaryModel);
            addChild((ActivityReporter)secondaryComboModel);
            
            this.secondaryModel = secondaryModel;
            this.secondaryComboModel = secondaryComboModel;
            this.hasSecondary = true;
        } else {
            this.hasSecondary = false;
            this.secondaryModel = null;
            this.secondaryComboModel = null;
        }
        
        // With assertions enabled, supplying neither complete pair fails here.
        assert hasSecondary || hasPrimary : "Must have at least one set of non-null models";
    }
    
    /**
     * Examples: with both pairs and an inactive primary, this returns false and the secondary
     * drives the data; with only the primary pair, it returns true whatever the primary's state;
     * with only the secondary pair, it returns false.
     */
    private boolean usePrimary() {
        if (!hasSecondary) {
            assert hasPrimary;
            
            return true;
        }
        
        if (hasPrimary && primaryModel.isActive6()) {
            return true;
        } else {
            return false;
        }
    }
    
    public TributaryConfigTable getComboModel() {
        if (usePrimary()) {
            return primaryComboModel;
        } else {
            return secondaryComboModel;
        }
    }
    
    protected void onEvent(Attributes2 attributes) {
        mergeEvent(attributes);
    }
    
    private ComponentSelector activeModel() {
        if (usePrimary()) {
            return primaryModel;
        } else {
            return secondaryModel;
        }
    }
    
    protected void onDependantsReady() {
        final boolean isPrimaryReady = hasPrimary && primaryModel.isActive6();
        final boolean isSecondaryReady = hasSecondary && secondaryModel.isActive6();
        
        // If no present selector is active, the component is marked failed and the superclass step
        // is skipped.
        if (!isPrimaryReady && !isSecondaryReady) {
            markFailed();
            
            return;
        }
        
        TableModel activeComboModel = activeModel().getComboBoxModel();
        
        innerTable.configureTable(activeComboModel, activeModel());

        if (hasStatusColumns()) {
            // Only with both pairs: addWarnings gets the active table's last column index, and
            // then a Secondary Status row is added. For example, a 6-column active table passes 5
            // with the Primary Status label.
            innerTable.addWarnings(activeComboModel.getColumnCount() - 1, "Primary Status");
            innerTable.addRow("Secondary Status", false, new DimensionKey(TributaryStatus.TRIBUTARY_OUT_AIS.getPreferredSize(), 5));
        }
        
        // Reached only on success, after the inner table has been configured.
        super.onDependantsReady();
    }

    public ComboBoxModel getModeModel() {
        return new DefaultComboBoxModel();
    }

    public CapacityType getCapacityType() {
        return null;
    }

    public boolean isPaired() {
        return false;
    }

    public String getModeName(MuxMode item) {
        return item.getName2();
    }

    public ComboBoxModel getItemModel() {
        return activeModel().getItemModel();
    }

    public void onOk() {
        innerTable.onOk();
    }
    
    public void hasAllDependantsAvailable() {
        innerTable.hasAllDependantsAvailable();
    }

    public boolean isValidIndex(int index) {
        return innerTable.isValidIndex(index);
    }

    public Value getValueAt2(int modelIndex) {
        return innerTable.getValueAt2(modelIndex);
    }

    public TableModel getComboBoxModel() {
        return innerTable.getComboBoxModel();
    }

    public ListSelectionModel getItems2() {
        return innerTable.getSelectionModel();
    }

    public Object getValueAt3(int row, int column) {
        if (!isStatusColumn(column)) {
            // Non-status cells come straight from the active selector's table at the same row and
            // column.
            return activeModel().getComboBoxModel().getValueAt(row, column);
        } else {
            // With both pairs, the second-to-last column is primary status and the last is
            // secondary; with one pair, the last column belongs to whichever pair exists. For
            // example, with 7 columns and both pairs, column 5 reads the primary and column 6 the
            // secondary.
            final boolean isPrimarySelected = hasPrimary && (hasStatusColumns() ? (column == innerTable.getComboBoxModel().getColumnCount() - 2) : (column == innerTable.getComboBoxModel().getColumnCount() - 1));
            final boolean isSecondarySelected = hasSecondary && (column == innerTable.getComboBoxModel().getColumnCount() - 1);

            if (isPrimarySelected) {
                return readModelValue(row, primaryModel);
            } else if (isSecondarySelected) {
                return readModelValue(row, secondaryModel);
            } else {
                assert false : "Invalid column " + column;
                        
                return null;
            }
        }
    }
    
    private boolean hasStatusColumns() {
        return hasPrimary && hasSecondary;
    }
    
    /**
     * An inactive selector yields the default renderer array; an active one yields its table's
     * last column at that row.
     */
    private static Object readModelValue(int row, ComponentSelector model) {
        if (!model.isActive6()) {
            return defaultRenderers;
        } else {
            return model.getComboBoxModel().getValueAt(row, model.getComboBoxModel().getColumnCount() - 1);
        }
    }

    public void setValueAt2(Object newValue, int row, int column) {
        if (!isStatusColumn(column)) {
            // Only data columns are written, and always to the active selector's table; status
            // columns cannot be set.
            activeModel().getComboBoxModel().setValueAt(newValue, row, column);
        } else {
            assert false : "Unable to set value in row " + row + " column " + column;
        }
    }
    
    public boolean isCellEditable(int row, int column) {
        return true;
    }
    
    /**
     * Status columns are the trailing one or two columns, counted back from the inner table's
     * column count; for example, 7 columns with both pairs makes columns 5 and 6 status columns.
     */
    private boolean isStatusColumn(int column) {
        if (hasStatusColumns()) {
            return column >= innerTable.getComboBoxModel().getColumnCount() - 2;
        } else {
            return column >= innerTable.getComboBoxModel().getColumnCount() - 1;
        }
    }
}
