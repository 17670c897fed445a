/*
 * Chooses a cell editor and renderer for each table column from the class of the value the source
 * reports for that column. Columns are sized using a per-class count kept in a map that the
 * constructor fills. installEditors walks every column: columns with a valid index get a
 * class-specific editor/renderer pair, and the others are sized by the table's own column class.
 * setEditorForClass is a static helper that puts one shared editor on every column whose value is
 * an instance of a given class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import wmt.common.framework.Named;

public final class ColumnEditorRegistry {
    /**
     * Maps a value class to the count passed to autoSizeColumn. Only the three classes registered
     * in the constructor are present, so columns of any other class are never auto-sized.
     */
    private Map<Class, Integer> renderers = new HashMap<Class, Integer>();
    private static boolean assertionsDisabled = !ColumnEditorRegistry.class.desiredAssertionStatus();
    
    public ColumnEditorRegistry() {
        registerWidth(TypedKey.class, 5);
        registerWidth(PairWrapper.class, 0);
        registerWidth(DimensionKey.class, 5);
    }
    
    private void registerWidth(Class c, int lines) {
        renderers.put(c, new Integer(lines));
    }
    
    // Install editors
    public final void installEditors(IndexedValueSource ff, AutoSizeTable cw) {
        Value value;
        TypedKey range;
        FlaggedArray array;
        DimensionKey dim;
        PairWrapper sf;
        NullProvider cfv;
        Class acc = null;
        boolean isCfb;
        for(int col = 0; col < cw.getColumnCount(); col++) {
            if(ff.isValidIndex(col)) {
                final TableColumn tc = cw.getColumnModel().getColumn(col);
                
                // apply the renderers
                if((value = ff.getValueAt2(col)) instanceof TypedKey) {
                    range = (TypedKey)value;
                    tc.setCellEditor(new RangeCellEditor(range.getType(), range.getName()));
                    tc.setCellRenderer(new RangeTableCellRenderer(range.getType(), range.getName()));
                    acc = TypedKey.class;
                    isCfb = true;
                } else if(value instanceof FlaggedArray) {
                    array = (FlaggedArray)value;
                    tc.setCellEditor(new OptionComboCellEditor(array.getElements()));
                    tc.setCellRenderer(new ComboCellRenderer(array.isOrdered(), array.isShared()));
                    acc = FlaggedArray.class;
                    isCfb = true;
                } else if(value instanceof DimensionKey) {
                    dim = (DimensionKey)value;
                    tc.setCellRenderer(new EnumerationSetRenderer(dim.getSize(), dim.getMode(), 1, 1, 2, 0, 1));
                    acc = DimensionKey.class;
                    isCfb = true;
                } else if(value instanceof PairWrapper) {
                    sf = (PairWrapper)value;
                    tc.setCellEditor(new CheckBoxCellEditor());
                    tc.setCellRenderer(new BooleanCellRenderer(sf));
                    acc = PairWrapper.class;
                    isCfb = true;
                } else if(value instanceof Named) {
                    final Named si = null;
                    tc.setCellEditor(new ValueCellEditor());
                    tc.setCellRenderer(new TooltipCellRenderer());
                    acc = Named.class;
                    isCfb = true;
                } else if(value instanceof Index) {
                    final Index kp = (Index)value;
                    tc.setCellEditor(new TextCellEditor(kp.getValue()));
                    tc.setCellRenderer(new StringCellRenderer());
                    acc = Index.class;
                    isCfb = true;
                } else if(value instanceof NullProvider) {
                    cfv = (NullProvider)value;
                    tc.setCellRenderer(new ButtonCellRenderer(null));
                    tc.setCellEditor(new ButtonCellEditor(null));
                    // The null-provider and wrapper branches leave acc null, so these columns get
                    // no auto-sizing.
                    acc = null;
                    isCfb = false;
                } else if(value instanceof ValueWrapper) {
                    // add renderer/editor
                    PanelHost host = ((ValueWrapper)value).getSource();
                    tc.setCellRenderer(new IpAddressRenderer(host));
                    tc.setCellEditor(new PanelCellEditor(host));
                    acc = null;
                    isCfb = false;
                } else {
                    // An unrecognised value type raises AssertionError when assertions are
                    // enabled. Otherwise the column is skipped with no editor, renderer or sizing.
                    if(!assertionsDisabled)
                        throw new AssertionError();
                    continue;
                }
                if(acc != null && isCfb)
                    applyWidth(cw, col, acc);
            } else applyWidth(cw, col, cw.getColumnClass(col));
        }
    }
    
    /**
     * The same editor instance is installed on every matching column, so all of them share its
     * state.
     */
    public static void setEditorForClass(AutoSizeTable cw, IndexedValueSource ff, Class clazz, TableCellEditor ctr) {
        for(int i = 0; i < cw.getColumnCount(); i++) {
            if(clazz.isInstance(ff.getValueAt2(i))) {
                TableColumn col = cw.getColumnModel().getColumn(i);
                
                col.setCellEditor(ctr);
            }
        }
    }
    
    private void applyWidth(AutoSizeTable cw, int col, Class clazz) {
        // A class missing from the map leaves the column at its current width.
        if(renderers.containsKey(clazz))
            cw.autoSizeColumn(col, 0, renderers.get(clazz).intValue(), true);
    }
}
