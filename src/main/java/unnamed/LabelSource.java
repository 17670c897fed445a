/*
 * Gives per-row labels for true and false values; BooleanCellRenderer passes cell editability as
 * the flag.
 */
package unnamed;

public interface LabelSource {
    public abstract String getTrueLabel(int i, boolean flag);

    public abstract String getFalseLabel(int i, boolean flag);
}
