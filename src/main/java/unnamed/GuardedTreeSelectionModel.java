package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Guards against re-entrant calls to TreeSelectionModel.resetRowSelection()
 */
public final class GuardedTreeSelectionModel extends DefaultTreeSelectionModel implements TreeSelectionModel {
    private boolean resetting = false;
    
    /** Constructor */
    public GuardedTreeSelectionModel() {
        super();
        setSelectionMode(SINGLE_TREE_SELECTION);

        // Install a custom list selection model
        listSelectionModel = new NoSelectionModel(this);
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /** Get the list selection model */
    public final ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }
    
    /** Check if the row selection is being reset */
    public final boolean isResetting() {
        return resetting;
    }
    
    /** Set or clear the flag */
    public final void setResetting(boolean resetting) {
        this.resetting = resetting;
    }
    
    /** Recompute the row selection unless a reset is already in progress */
    public final void resetRowSelection() {
        // A call made again while a reset is running is dropped instead of recursing into the
        // superclass.
        if(!resetting) {
            resetting = true;
            try {
                super.resetRowSelection();
            } finally { 
                resetting = false;
            }
        }
    }
    
}
