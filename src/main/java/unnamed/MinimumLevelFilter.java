package unnamed;

public final class MinimumLevelFilter extends StatusSourceValueView {
	private final int minimum;

	public MinimumLevelFilter(DataTable box, int minimum) {
		super(box);
		// The minimum is taken from the constructor argument.
		this.minimum = minimum;
	}

	public final boolean isActive4() {
		return (super.isActive4())
				&& (((DataTable) (getValues())).getRowCount() >= minimum);
	}
}
