package unnamed;

/**
 * The grid layout under the name that the dialogs use; it places components exactly as
 * ColumnLayout does, from GridConstraints or LayoutParams.
 */
public class GridBagLayoutManager extends ColumnLayout {
}
